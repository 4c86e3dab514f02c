package net.elrano.resurgenceaffinities.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

/** Stand-in for resurgence-affinities' reputation store: per player UUID, per god id, in memory (0 by default). */
public final class AffinityData {
    public static final int MAX_REPUTATION = 100;
    private static final Map<UUID, Map<String, Integer>> REPUTATION = new HashMap<>();

    private AffinityData() {}

    public static int getReputation(class_3222 player, String godId) {
        return REPUTATION.getOrDefault(player.method_5667(), Map.of()).getOrDefault(godId, 0);
    }

    /** Sets the reputation, as the affinities mod's own play (offerings, quests) changes it. */
    public static void setReputation(class_3222 player, String godId, int value) {
        REPUTATION.computeIfAbsent(player.method_5667(), k -> new HashMap<>()).put(godId, value);
    }

    public static boolean hasMaxReputation(class_3222 player, String godId) {
        return getReputation(player, godId) >= MAX_REPUTATION;
    }
}
