package net.fabricmc.fabric.api.networking.v1;

import java.util.Objects;
import net.fabricmc.fabric.impl.Loopback;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's server networking (ServerPlayNetworking), over the in-memory Loopback. */
public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return Loopback.registerServer(channel, handler);
    }

    /** Copies the buffer's readable bytes and hands them to the client of that player, if it has one here; no player is refused. */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        Objects.requireNonNull(player, "no player to send " + channel + " to");
        Loopback.toClient(player, channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
