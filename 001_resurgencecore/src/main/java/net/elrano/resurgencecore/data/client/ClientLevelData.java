/*
 * Keeps the client's copy of the player's level and total XP, takes new values from the server,
 * and turns them into a coloured text progress bar. XP_PER_LEVEL holds the cost of each level and
 * is summed once, during class loading, into the cumulative XP_TABLE, which calculateLevelFromXP
 * and getProgressBar both read. All state is static and shared: updateFromServer writes level and
 * xp, and setMaxAllowedLevel writes the cap the bar checks. The first updateFromServer call only
 * seeds the values, while later calls can fire level-up effects.
 */
package net.elrano.resurgencecore.data.client;

import net.elrano.resurgencecore.client.gui.LevelUpClientEffects;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientLevelData {
    private static final Logger LOGGER = LoggerFactory.getLogger("ResurgenceCore/ClientLevelData");

    private static int level = 1;
    private static int xp = 0;
    /**
     * Level at which getProgressBar switches to the MAX LEVEL form. Only setMaxAllowedLevel
     * changes it; updateFromServer logs it but does not clamp to it.
     */
    private static int maxAllowedLevel = 99;
    /**
     * Stays false until the first server update has been applied, so that first update is never
     * treated as a level-up.
     */
    private static boolean initialized = false;

    // XP required to advance into each level
    private static final int[] XP_PER_LEVEL = {
            0,
            83,
            92,
            102,
            113,
            125,
            138,
            152,
            167,
            183,
            201,
            220,
            240,
            262,
            285,
            310,
            336,
            364,
            394,
            426,
            460,
            496,
            534,
            575,
            618,
            664,
            713,
            764,
            819,
            876,
            937,
            1001,
            1069,
            1140,
            1215,
            1293,
            1376,
            1462,
            1553,
            1649,
            1750,
            1856,
            1968,
            2085,
            2208,
            2337,
            2473,
            2615,
            2764,
            2920,
            3083,
            3254,
            3433,
            3621,
            3816,
            4022,
            4236,
            4460,
            4694,
            4938,
            5193,
            5459,
            5737,
            6027,
            6329,
            6645,
            6974,
            7318,
            7676,
            8050,
            8439,
            8844,
            9266,
            9705,
            10162,
            10638,
            11133,
            11648,
            12184,
            12741,
            13321,
            13923,
            14549,
            15199,
            15874,
            16575,
            17302,
            18057,
            18840,
            19653,
            20496,
            21370,
            22276,
            23215,
            24188,
            25196,
            26240,
            27320,
            28438,
            29594,
            30790,
            32027,
            33305,
            34626,
            35991,
            37399,
            38853,
            40354,
            41902,
            43500
    };
    private static final int MAX_LEVEL = 99;
    /**
     * Entry i is the total XP needed to reach level i + 1: index 0 is 0, index 1 is 83, and index
     * 2 is 83 + 92 = 175. It is declared after XP_PER_LEVEL so that array is already set when the
     * builder runs during static initialisation.
     */
    private static final int[] XP_TABLE = buildCumulativeTable();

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
     * Scans the thresholds upward and stops at the first one not reached, which relies on the
     * table being ascending; it is, because every cost is non-negative. For example, 100 XP passes
     * XP_TABLE[1] = 83 (level 2) but not XP_TABLE[2] = 175, giving 2. Zero or negative XP gives 1.
     */
    public static int calculateLevelFromXP(int currentXP) {
        // Find the highest level where currentXP >= XP needed for that level
        int calculatedLevel = 1; // Start at level 1

        for (int i = 1; i < XP_TABLE.length; i++) {
            if (currentXP >= XP_TABLE[i]) {
                calculatedLevel = i + 1; // +1 because XP_TABLE[0] = level 1 requirement
            } else {
                break;
            }
        }

        // Cap at maximum level (99)
        return Math.min(calculatedLevel, MAX_LEVEL);
    }

    public static void updateFromServer(int serverLevel, int serverXP) {
        LOGGER.info("Received server update - Level: {}, XP: {}, MaxAllowed: {}",
                serverLevel, serverXP, maxAllowedLevel);
        LOGGER.info("Current client state before update - Level: {}, XP: {}", level, xp);

        // Runtime safety checks only
        int newXP = Math.max(0, serverXP);
        // Out-of-range server values are clamped rather than rejected: level 150 becomes 99, level
        // 0 becomes 1, and XP -5 becomes 0.
        int newLevel = Math.max(1, Math.min(serverLevel, MAX_LEVEL));

        int oldLevel = level;
        int oldXP = xp;

        xp = newXP;
        level = newLevel;

        LOGGER.info("Updated client state - Level: {}, XP: {}, OldLevel: {}", level, xp, oldLevel);

        // Trigger level up effects if leveled up during gameplay
        boolean isLevelUp = initialized && newLevel > oldLevel && (newLevel - oldLevel) <= 5;
        // Effects fire once per level gained, in ascending order, so going from 3 to 5 triggers
        // levels 4 and 5. The first update, a drop, no change, or a jump of more than 5 (for
        // example 3 to 10) triggers nothing.
        if (isLevelUp) {
            LOGGER.info("Triggering level up effects from {} to {}", oldLevel, newLevel);
            for (int lvl = oldLevel + 1; lvl <= newLevel; lvl++) {
                LevelUpClientEffects.trigger(lvl);
            }
        } else {
            LOGGER.info("No level up triggered (initialized: {}, newLevel: {}, oldLevel: {}, levelDiff: {})",
                    initialized, newLevel, oldLevel, (newLevel - oldLevel));
        }

        // Set last so the very first update is judged while initialized is still false.
        initialized = true;
    }

    public static int getLevel() {
        int result = Math.min(level, MAX_LEVEL);
        LOGGER.debug("getLevel() called - returning: {} (raw level: {})", result, level);
        return result;
    }

    public static int getXP() {
        int result = Math.max(0, xp);
        LOGGER.debug("getXP() called - returning: {} (raw xp: {})", result, xp);
        return result;
    }

    public static void setMaxAllowedLevel(int newMaxLevel) {
        int oldMax = maxAllowedLevel;
        // Only the upper bound is enforced. A value of 0 or less is stored as given, and then
        // every level counts as maxed in getProgressBar.
        maxAllowedLevel = Math.min(newMaxLevel, MAX_LEVEL);
        LOGGER.info("Max allowed level updated: {} -> {}", oldMax, maxAllowedLevel);
    }


    public static int getMaxAllowedLevel() {
        return maxAllowedLevel;
    }

    /**
     * size is the number of block characters; a size of 0 or less yields only the trailing text.
     * xp is treated as a total and measured against the cumulative thresholds around the current
     * level.
     */
    public static class_2561 getProgressBar(int size) {
        int currentLevel = Math.min(level, MAX_LEVEL);

        LOGGER.debug("Building progress bar - Level: {}, XP: {}, MaxAllowed: {}",
                currentLevel, xp, maxAllowedLevel);

        // Check if at maximum allowed level
        if (currentLevel >= maxAllowedLevel) {
            LOGGER.debug("At max allowed level, showing MAX LEVEL bar");
            class_5250 maxBar = class_2561.method_43470("");
            for (int i = 0; i < size; i++) {
                maxBar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            }
            maxBar.method_10852(class_2561.method_43470(" MAX LEVEL").method_10862(class_2583.field_24360.method_36139(0xFFFF55)));
            return maxBar;
        }

        // Calculate XP progress based on level thresholds
        int currentLevelIndex = Math.max(0, currentLevel - 1);
        // Level L spans XP_TABLE[L-1] up to XP_TABLE[L]. The min keeps the upper index inside the
        // table.
        int nextLevelIndex = Math.min(currentLevel, XP_TABLE.length - 1);

        int currentLevelTotalXP = XP_TABLE[currentLevelIndex];
        int nextLevelTotalXP = XP_TABLE[nextLevelIndex];
        int xpNeededForLevel = nextLevelTotalXP - currentLevelTotalXP;

        LOGGER.debug("XP calculation - CurrentLevelXP: {}, NextLevelXP: {}, Needed: {}",
                currentLevelTotalXP, nextLevelTotalXP, xpNeededForLevel);

        if (xpNeededForLevel <= 0) {
            LOGGER.warn("XP needed is <= 0, showing MAX LEVEL bar");
            // Edge case - same XP thresholds, show as maxed
            class_5250 maxBar = class_2561.method_43470("");
            for (int i = 0; i < size; i++) {
                maxBar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            }
            maxBar.method_10852(class_2561.method_43470(" MAX LEVEL").method_10862(class_2583.field_24360.method_36139(0xFFFF55)));
            return maxBar;
        }

        // Progress inside the current level is clamped to 0..needed, so xp that does not match the
        // level cannot push the bar past either end. For example, level 2 with xp 100 gives 100 -
        // 83 = 17 out of 175 - 83 = 92.
        int currentProgressXP = Math.max(0, Math.min(xp - currentLevelTotalXP, xpNeededForLevel));
        LOGGER.debug("Progress XP: {} / {}", currentProgressXP, xpNeededForLevel);

        // Create progress bar
        float progress = Math.max(0f, Math.min(1f, (float) currentProgressXP / xpNeededForLevel));

        // Continuing the example with size 10: 17 / 92 is about 0.18, and round(1.85) = 2, so 2
        // cells get the filled style and 8 the other style, followed by " 17/92 XP".
        int filled = Math.round(size * progress);
        class_5250 bar = class_2561.method_43470("");

        for (int i = 0; i < size; i++) {
            if (i < filled) {
                bar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)));
            } else {
                bar.method_10852(class_2561.method_43470("█").method_10862(class_2583.field_24360.method_10977(class_124.field_1063)));
            }
        }

        bar.method_10852(class_2561.method_43470(String.format(" %d/%d XP", currentProgressXP, xpNeededForLevel))
                .method_10862(class_2583.field_24360.method_36139(0xFFFF55)));

        return bar;
    }
}
