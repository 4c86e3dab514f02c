/*
 * Keeps the client's copy of the player's level and total XP, fed by updateFromServer and
 * setMaxAllowedLevel, and renders an XP progress bar from it. XP_PER_LEVEL holds the cost of each
 * level step and is summed once into XP_TABLE, whose index i holds the total XP needed to reach
 * level i + 1. Both calculateLevelFromXP and getProgressBar read that table. updateFromServer
 * fires level-up effects only after a first update has been seen, and every level result is held
 * to MAX_LEVEL.
 */
package net.elrano.resurgencecore.data.client;

import net.elrano.resurgencecore.client.gui.LevelUpClientEffects;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side cache for level and XP data.
 * Only the server should modify this through update methods.
 */
public class ClientLevelData {
    private static final Logger LOGGER = LoggerFactory.getLogger("ResurgenceCore/ClientLevelData");
    private static int level = 1;
    private static int xp = 0;
    /**
     * Only setMaxAllowedLevel changes this. Once the level reaches it, getProgressBar shows the
     * full MAX LEVEL bar.
     */
    private static int maxAllowedLevel = 99; // Default to max, server will update this
    /**
     * Stays false until the first updateFromServer finishes, so the initial sync never fires
     * level-up effects.
     */
    private static boolean initialized = false;

    // XP required for each level
    private static final int[] XP_PER_LEVEL = {
            0, 83, 92, 102, 113, 125, 138, 152, 167, 183,        // 1-10
            201, 220, 240, 262, 285, 310, 336, 364, 394, 426,    // 11-20
            460, 496, 534, 575, 618, 664, 713, 764, 819, 876,    // 21-30
            937, 1001, 1069, 1140, 1215, 1293, 1376, 1462, 1553, 1649, // 31-40
            1750, 1856, 1968, 2085, 2208, 2337, 2473, 2615, 2764, 2920, // 41-50
            3083, 3254, 3433, 3621, 3816, 4022, 4236, 4460, 4694, 4938, // 51-60
            5193, 5459, 5737, 6027, 6329, 6645, 6974, 7318, 7676, 8050, // 61-70
            8439, 8844, 9266, 9705, 10162, 10638, 11133, 11648, 12184, 12741, // 71-80
            13321, 13923, 14549, 15199, 15874, 16575, 17302, 18057, 18840, 19653, // 81-90
            20496, 21370, 22276, 23215, 24188, 25196, 26240, 27320, 28438, 29594, // 91-100
            30790, 32027, 33305, 34626, 35991, 37399, 38853, 40354, 41902, 43500  // 101-110
    };

    /**
     * calculateLevelFromXP, updateFromServer, getLevel and setMaxAllowedLevel all cap levels at
     * this value, even though the tables hold 110 entries.
     */
    private static final int MAX_LEVEL = 99; // Absolute maximum

    /**
     * Cumulative XP needed to reach each level.
     * Index is level - 1, value is total XP needed.
     */
    private static final int[] XP_TABLE = buildCumulativeTable();

    /**
     * Builds a running sum of XP_PER_LEVEL, so the first entries 0, 83, 92 become 0, 83, 175.
     */
    private static int[] buildCumulativeTable() {
        int[] cumulative = new int[XP_PER_LEVEL.length];
        int sum = 0;
        for (int i = 0; i < XP_PER_LEVEL.length; i++) {
            sum += XP_PER_LEVEL[i];
            cumulative[i] = sum;
        }
        return cumulative;
    }

    /**
     * Calculate level from XP
     */
    public static int calculateLevelFromXP(int currentXP) {
        int calculatedLevel = 1;
        // Scans upward until a threshold is not reached. For example, 100 XP passes XP_TABLE[1] =
        // 83 but not XP_TABLE[2] = 175, giving level 2. Starting at 1 skips the zero threshold of
        // level 1.
        for (int i = 1; i < XP_TABLE.length; i++) {
            if (currentXP >= XP_TABLE[i]) {
                calculatedLevel = i + 1;
            } else {
                break;
            }
        }
        // XP at or past XP_TABLE[99] would give level 100 or more, so the result is cut to 99.
        return Math.min(calculatedLevel, MAX_LEVEL);
    }

    /**
     * Updates level/XP from server packet
     */
    public static void updateFromServer(int serverLevel, int serverXP, boolean isLevelUp) {
        LOGGER.info("Received server update - Level: {}, XP: {}, MaxAllowed: {}", serverLevel, serverXP, maxAllowedLevel);
        LOGGER.info("Current client state before update - Level: {}, XP: {}", level, xp);

        // Update XP
        int newXP = Math.max(0, serverXP);
        // The server's level is clamped to 1..MAX_LEVEL as sent and is not recomputed from XP.
        int newLevel = Math.max(1, Math.min(serverLevel, MAX_LEVEL));

        int oldLevel = level;
        xp = newXP;
        level = newLevel;

        LOGGER.info("Updated client state - Level: {}, XP: {}, OldLevel: {}, LevelUp: {}",
                level, xp, oldLevel, isLevelUp);

        // Trigger level up effects if leveling up
        if (isLevelUp && initialized && newLevel > oldLevel) {
            LOGGER.info("Triggering level up effects from {} to {}", oldLevel, newLevel);
            // Fires one trigger per level gained, so going from 5 to 7 calls trigger(6) then
            // trigger(7).
            for (int lvl = oldLevel + 1; lvl <= newLevel; lvl++) {
                LevelUpClientEffects.trigger(lvl);
            }
        } else {
            LOGGER.info("No level up triggered (initialized: {}, newLevel: {}, oldLevel: {}, levelDiff: {})",
                    initialized, newLevel, oldLevel, newLevel - oldLevel);
        }

        // Set last so that the check above still sees false during the very first update.
        initialized = true;
    }

    /**
     * Gets current level
     */
    public static int getLevel() {
        int result = Math.min(level, MAX_LEVEL);
        LOGGER.debug("getLevel() called - returning: {} (raw level: {})", result, level);
        return result;
    }

    /**
     * Gets current XP
     */
    public static int getXP() {
        int result = Math.max(0, xp);
        LOGGER.debug("getXP() called - returning: {} (raw xp: {})", result, xp);
        return result;
    }

    /**
     * Sets the maximum level allowed by the server
     */
    public static void setMaxAllowedLevel(int newMaxLevel) {
        int oldMax = maxAllowedLevel;
        // Only an upper cap is applied. A value at or below the current level makes getProgressBar
        // show the MAX LEVEL bar.
        maxAllowedLevel = Math.min(newMaxLevel, MAX_LEVEL);
        LOGGER.info("Max allowed level updated: {} -> {}", oldMax, maxAllowedLevel);
    }

    /**
     * Gets the maximum allowed level
     */
    public static int getMaxAllowedLevel() {
        return maxAllowedLevel;
    }

    /**
     * Gets XP progress bar for current level with the max level cap logic.
     */
    public static class_2561 getProgressBar(int size) {
        int currentLevel = Math.min(level, MAX_LEVEL);

        LOGGER.debug("Building progress bar - Level: {}, XP: {}, MaxAllowed: {}", currentLevel, xp, maxAllowedLevel);

        // If player is at or beyond the maximum allowed level, show max
        if (currentLevel >= maxAllowedLevel) {
            LOGGER.debug("At max allowed level, showing MAX LEVEL bar");
            // Every segment is drawn filled and no XP count is shown.
            class_5250 maxBar = class_2561.method_43470("");
            for (int i = 0; i < size; i++) {
                maxBar.method_10852(class_2561.method_43470("█")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            }
            maxBar.method_10852(class_2561.method_43470(" MAX LEVEL")
                    .method_10862(class_2583.field_24360.method_36139(0xFFFF55)));
            return maxBar;
        }

        // Use cumulative XP table for calculation
        int currentLevelIndex = Math.max(0, currentLevel - 1); // Convert to 0-based index
        // Level n spans XP_TABLE[n-1] to XP_TABLE[n]. Since level is at most 99 and the table has
        // 110 entries, both indices stay in range.
        int nextLevelIndex = Math.min(currentLevel, XP_TABLE.length - 1);

        int currentLevelTotalXP = XP_TABLE[currentLevelIndex];
        int nextLevelTotalXP = XP_TABLE[nextLevelIndex];
        int xpNeededForLevel = nextLevelTotalXP - currentLevelTotalXP;

        LOGGER.debug("XP calculation - CurrentLevelXP: {}, NextLevelXP: {}, Needed: {}",
                currentLevelTotalXP, nextLevelTotalXP, xpNeededForLevel);

        // Guards the division below and returns the same full bar as the max-level case.
        if (xpNeededForLevel <= 0) {
            LOGGER.warn("XP needed is <= 0, showing MAX LEVEL bar");
            class_5250 maxBar = class_2561.method_43470("");
            for (int i = 0; i < size; i++) {
                maxBar.method_10852(class_2561.method_43470("█")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            }
            maxBar.method_10852(class_2561.method_43470(" MAX LEVEL")
                    .method_10862(class_2583.field_24360.method_36139(0xFFFF55)));
            return maxBar;
        }

        // Calculate XP progress within current level
        int currentProgressXP = Math.max(0, Math.min(xp - currentLevelTotalXP, xpNeededForLevel));
        LOGGER.debug("Progress XP: {} / {}", currentProgressXP, xpNeededForLevel);

        float progress = Math.max(0f, Math.min(1f, (float) currentProgressXP / xpNeededForLevel));
        // With size 10, 17/92 ≈ 0.185 gives 1.85, which rounds to 2 filled segments.
        int filled = Math.round(size * progress);

        class_5250 bar = class_2561.method_43470("");
        for (int i = 0; i < size; i++) {
            if (i < filled) {
                bar.method_10852(class_2561.method_43470("█")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            } else {
                bar.method_10852(class_2561.method_43470("█")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1063)));
            }
        }
        bar.method_10852(class_2561.method_43470(String.format(" %d/%d XP", currentProgressXP, xpNeededForLevel))
                .method_10862(class_2583.field_24360.method_36139(0xFFFF55))); // 0xFFFF55 is YELLOW

        return bar;
    }
}
