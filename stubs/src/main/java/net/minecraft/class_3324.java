package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/** Stand-in for the game's player list (PlayerManager): the joined players, their operator levels, broadcasts. */
public class class_3324 {
    private final MinecraftServer server;
    /** Joined players, in join order (the server adds and removes them). */
    public final List<class_3222> players = new ArrayList<>();
    /** Operator level by player UUID (absent = 0). */
    public final Map<UUID, Integer> opLevels = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    /** The joined player with this name (case-insensitive), or null. */
    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5820().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Sends the message to every player (action bar when overlay) and logs it to the console. */
    public void method_43514(class_2561 message, boolean overlay) {
        server.log(message.getString());
        for (class_3222 p : new ArrayList<>(players)) p.method_7353(message, overlay);
    }

    /** Puts a respawned player object in the old one's place. */
    public void replacePlayer(class_3222 oldPlayer, class_3222 newPlayer) {
        int i = players.indexOf(oldPlayer);
        if (i >= 0) players.set(i, newPlayer); else players.add(newPlayer);
    }

    /**
     * Levels come only from the opLevels map, unlike the game, which reads the server's operator
     * list.
     */
    public int getOpLevel(class_3222 player) { return opLevels.getOrDefault(player.method_5667(), 0); }
}
