/*
 * Registers a custom player-level stat and offers a setter that writes an absolute value through
 * the player's additive stat update.
 */
package net.elrano.resurgencecore.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_7923;

public class StatsRegistry {
    public static final class_2960 PLAYER_LEVEL = stat("player_level");

    public static void register() {
        // Statics only
    }

    public static void setPlayerLevelStat(class_3222 player, int newValue) {
        setAbsoluteStat(player, PLAYER_LEVEL, newValue);
    }

    /**
     * The update only adds, so this reads the current value and applies the difference. With
     * current 5, newValue 8 gives delta 3 and newValue 2 gives -3; an equal value skips the call.
     * The stat is looked up for PLAYER_LEVEL.
     */
    private static void setAbsoluteStat(class_3222 player, class_2960 id, int newValue) {
        class_3445<class_2960> stat = class_3468.field_15419.method_14956(StatsRegistry.PLAYER_LEVEL);
        int current = player.method_14248().method_15025(stat);
        int delta = newValue - current;
        if (delta != 0) {
            player.method_7342(stat, delta);
        }
    }

    /**
     * Registers the id in class_7923.field_41183 keyed by the bare path, then passes it to
     * class_3468.field_15419.method_14956 before returning it.
     */
    private static class_2960 stat(String path) {
        class_2960 id = new class_2960("resurgence-core", path);
        class_2378.method_10226(class_7923.field_41183, path, id);
        class_3468.field_15419.method_14956(id);
        return id;
    }
}
