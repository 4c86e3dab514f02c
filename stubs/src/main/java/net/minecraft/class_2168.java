package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's who runs a command (ServerCommandSource): a player or the console, with a permission level. */
public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_1297 entity, int level, String name) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }

    public boolean method_9259(int required) { return level >= required; }

    /** The player running the command, or an error when it is not a player. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** The player running the command, or null. */
    public class_3222 method_44023() { return entity instanceof class_3222 player ? player : null; }

    public MinecraftServer method_9211() { return server; }

    public class_1297 getEntity() { return entity; }

    /** The source's position: its entity's position, else the overworld spawn. */
    public class_243 getPosition() {
        if (entity != null) return entity.method_19538();
        class_2338 spawn = server.method_30002().method_43126();
        return new class_243(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
    }

    /** Sends feedback to the source; when broadcastToOps, other operators see "[name: text]" and the console logs it. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        send(text);
        if (!broadcastToOps) return;
        // Operators are told whatever the game rules say, where the game checks its
        // command-feedback and admin-logging rules first.
        class_2561 note = class_2561.method_43470("[" + name + ": " + text.getString() + "]");
        for (class_3222 op : server.method_3760().method_14571()) {
            // Level-1 operators are skipped here, where the game tells every operator.
            if (op != entity && server.method_3760().getOpLevel(op) >= 2) op.method_43496(note);
        }
        if (entity != null) server.log(note.getString());
    }

    /** Sends an error message to the source. */
    public void method_9213(class_2561 message) { send(message); }

    /**
     * Messages go out unstyled, errors included, where the game shows errors in red.
     */
    private void send(class_2561 text) {
        if (entity instanceof class_3222 player) player.method_43496(text);
        else if (entity == null) server.log(text.getString());
    }
}
