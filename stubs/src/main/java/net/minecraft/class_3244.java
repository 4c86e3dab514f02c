package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's server play network handler (ServerPlayNetworkHandler): links a joined player to the server. */
public class class_3244 {
    public final MinecraftServer server;
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** The player this connection belongs to. */
    public class_3222 method_32311() { return field_14140; }
}
