package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's server world (ServerWorld): the server side world and its tick. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26();
    /** World spawn point. */
    public class_2338 spawnPos = new class_2338(0, 64, 0);

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(false, registryKey);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        return spawnPos;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** spawnParticles: recorded; returns how many were sent. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        record(particles, particle + "x" + count + "@" + x + "," + y + "," + z);
        // This returns the count that was asked for. The game returns how many nearby players the
        // particle packet was sent to.
        return count;
    }

    /** One server tick: time, entities (dead and removed ones leave), block entities, item pickup. */
    public void tick() {
        time++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(e -> e.method_31481() || (!e.method_5805() && !(e instanceof class_1657)));
        tickBlockEntities();
        for (class_3222 player : method_18456()) {
            if (!player.method_5805()) continue;
            // The pickup box grows by 1 on every axis here. The game's player picks up items
            // within its box grown by 1, 0.5 and 1.
            class_238 reach = player.method_5829().method_1014(1.0);
            for (class_1297 e : new ArrayList<>(entities)) {
                if (e instanceof class_1542 item && !item.method_31481() && item.method_5829().method_994(reach)) {
                    item.method_5694(player);
                }
            }
        }
    }
}
