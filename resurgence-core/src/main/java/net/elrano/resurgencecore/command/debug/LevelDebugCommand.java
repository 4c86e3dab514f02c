/*
 * Debug handlers for the custom levelling system, each taking a command context plus a resolved
 * target player and returning 0 when the player is null or a precondition fails, 1 otherwise. XP
 * is read and written through PlayerLevelData, whose XP table is treated as total-XP thresholds
 * with level N at index N−1; setLevel and showInfo both index it directly. Item level requirements
 * are read and written on the target's main-hand stack through LevelRequirement. All output goes
 * to the command source as feedback, not to the target player.
 */
package net.elrano.resurgencecore.command.debug;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LevelDebugCommand {

    /**
     * Clamps the requested level into the table, so a level of 0 or below uses index 0 and
     * anything past the end uses the last entry; with 10 entries, level 15 sets XP to xpTable[9].
     * The feedback still echoes the unclamped level.
     */
    public static int setLevel(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        int targetLevel = IntegerArgumentType.getInteger(ctx, "level");

        // Get the XP table and ensure we're setting XP to the exact threshold for this level
        int[] xpTable = PlayerLevelData.getXpTable();
        int levelIndex = Math.max(0, Math.min(targetLevel - 1, xpTable.length - 1));
        int xpNeeded = xpTable[levelIndex];

        PlayerLevelData.setXP(player, xpNeeded);

        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§aSet " + player.method_5477().getString() + " to level " + targetLevel), false);

        return 1;
    }

    /**
     * Passes the amount argument unchanged to PlayerLevelData.addXP and echoes it back.
     */
    public static int addXP(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        PlayerLevelData.addXP(player, amount);
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§aAdded " + amount + " XP to " + player.method_5477().getString()), false);
        return 1;
    }

    public static int setRequirement(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        class_1799 held = player.method_6047();
        // An empty hand aborts with 0, so no requirement is written to an empty stack.
        if (held.method_7960()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§cTarget player is not holding an item"), false);
            return 0;
        }

        int level = IntegerArgumentType.getInteger(ctx, "level");
        LevelRequirement.setRequiredLevel(held, level);
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§aSet requirement to level " + level + " for " + held.method_7964().getString()), false);
        return 1;
    }

    public static int checkRequirement(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§cTarget player is not holding an item"), false);
            return 0;
        }

        int playerLevel = PlayerLevelData.getLevel(player);
        int required = LevelRequirement.getRequiredLevel(held);
        // Checks hasRequirement before comparing; the comparison uses >=, so a level equal to the
        // requirement counts as met, for example 20 >= 20.
        boolean hasReq = LevelRequirement.hasRequirement(held);

        if (!hasReq) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eThis item has no level requirement"), false);
        } else if (playerLevel >= required) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "§aRequirement met (" + playerLevel + " >= " + required + ")"), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "§cRequirement not met (" + playerLevel + " < " + required + ")"), false);
        }
        return 1;
    }

    public static int showInfo(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        class_1799 held = player.method_6047();
        int playerLevel = PlayerLevelData.getLevel(player);
        int xp = PlayerLevelData.getXP(player);

        // Get the XP table for accurate calculations
        int[] xpTable = PlayerLevelData.getXpTable();
        // Derives progress within the current level. At playerLevel 5 the current threshold is
        // xpTable[4] and the next is xpTable[5], clamped to the last index, so progress is xp −
        // xpTable[4] out of xpTable[5] − xpTable[4]. Level 0 clamps to index 0.
        int currentLevelIndex = Math.max(0, playerLevel - 1);
        int nextLevelIndex = Math.min(playerLevel, xpTable.length - 1);
        int currentLevelXP = xpTable[currentLevelIndex];
        int nextLevelXP = xpTable[nextLevelIndex];
        int requiredXP = nextLevelXP - currentLevelXP;
        int progressXP = xp - currentLevelXP;

        // Player level info
        ctx.getSource().method_9226(() -> class_2561.method_43470("§6=== Level Information: " + player.method_5477().getString() + " ==="), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§eLevel: §a" + playerLevel), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("§eTotal XP: §a" + xp), false);

        // Threshold, progress and percentage lines appear only while the level is below the cap
        // from getMaxAllowedLevel; at or above the cap, only the max-level banner is shown.
        if (playerLevel < PlayerLevelData.getMaxAllowedLevel(player)) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eCurrent Level XP Threshold: §a" + currentLevelXP), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eNext Level XP Threshold: §a" + nextLevelXP), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eProgress: §a" + progressXP + "/" + requiredXP + " XP"), false);

            float percentage = (float) progressXP / (float) requiredXP * 100f;
            ctx.getSource().method_9226(() -> class_2561.method_43470("§ePercentage: §a" + String.format("%.1f%%", percentage)), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§a§lMAX LEVEL REACHED!"), false);
        }

        // Held item info
        if (!held.method_7960()) {
            int required = LevelRequirement.getRequiredLevel(held);
            boolean hasReq = LevelRequirement.hasRequirement(held);

            ctx.getSource().method_9226(() -> class_2561.method_43470(" "), false);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eHeld Item: §a" + held.method_7964().getString()), false);

            if (hasReq) {
                ctx.getSource().method_9226(() -> class_2561.method_43470("§eRequired Level: §a" + required), false);
                ctx.getSource().method_9226(() -> class_2561.method_43470("§eCan Use: " + ((playerLevel >= required) ? "§aYes" : "§cNo")), false);
            } else {
                ctx.getSource().method_9226(() -> class_2561.method_43470("§eRequired Level: §7None"), false);
            }
        }

        return 1;
    }

    /**
     * Prints the current level and cap, then each line of PlayerLevelData's debug breakdown in
     * grey, then a hint for what unlocks the next cap.
     */
    public static int showLevelCap(CommandContext<class_2168> ctx, class_3222 player) {
        if (player == null) return 0;

        int maxAllowedLevel = PlayerLevelData.getMaxAllowedLevel(player);
        int currentLevel = PlayerLevelData.getLevel(player);

        // Header
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§6=== Level Cap Information: " + player.method_5477().getString() + " ==="), false);

        // Current status
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§eCurrent Level: §a" + currentLevel), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "§eMax Allowed Level: §a" + maxAllowedLevel), false);

        ctx.getSource().method_9226(() -> class_2561.method_43470(" "), false);

        // Detailed breakdown
        String debugInfo = PlayerLevelData.getMaxAllowedLevelDebug(player);
        // The breakdown arrives as one string and is split on newlines, so each part becomes its
        // own feedback message.
        String[] lines = debugInfo.split("\n");

        for (String line : lines) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§7" + line), false);
        }

        // Next cap info
        if (maxAllowedLevel < 99) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(" "), false);

            String nextCapInfo;
            switch (maxAllowedLevel) {
                case 20 -> nextCapInfo = "§7Defeat the §eForsaken Magus§7 to unlock level 21–35";
                case 35 -> nextCapInfo = "§7Defeat the §cGauntlet§7 to unlock level 36–40";
                case 40 -> nextCapInfo = "§7Slay the §dDragon§7 to unlock level 41–65";
                case 65 -> nextCapInfo = "§7Defeat §bConjunctivius§7 to unlock level 66–99";
                default -> nextCapInfo = "§7Unknown requirement";
            }

            ctx.getSource().method_9226(() -> class_2561.method_43470("§eNext Cap Unlock: " + nextCapInfo), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§a§lAll level caps unlocked!"), false);
        }

        return 1;
    }
}
