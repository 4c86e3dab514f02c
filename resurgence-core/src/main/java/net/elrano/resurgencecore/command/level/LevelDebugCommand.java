/*
 * Builds an operator-only /leveldebug command with four subcommands that read or change level data
 * for the player running it, through PlayerLevelData and LevelRequirement. setlevel turns a target
 * level into an XP total from the XP table and stores that XP. setrequirement writes a required
 * level for the item in hand. check and info compare the player's level with that requirement and
 * report the result in chat. Each executor returns 1 on success and 0 when there is no player or
 * no held item.
 */
package net.elrano.resurgencecore.command.level;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Debug commands for testing the level requirement system
 * Only available to operators
 */
public class LevelDebugCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, 
                                class_7157 registryAccess, 
                                class_2170.class_5364 environment) {
        
        // The requires predicate sits on the root literal, so it gates every subcommand. Brigadier
        // rejects level arguments outside 1 to 99 before any executor runs.
        dispatcher.register(class_2170.method_9247("leveldebug")
            .requires(source -> source.method_9259(2)) // OP level 2
            .then(class_2170.method_9247("setlevel")
                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                    .executes(LevelDebugCommand::setLevel)))
            .then(class_2170.method_9247("setrequirement")
                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                    .executes(LevelDebugCommand::setRequirement)))
            .then(class_2170.method_9247("check")
                .executes(LevelDebugCommand::checkRequirement))
            .then(class_2170.method_9247("info")
                .executes(LevelDebugCommand::showInfo))
        );
    }
    
    /**
     * Set player's level directly
     */
    private static int setLevel(CommandContext<class_2168> ctx) {
        // When the source has no player, this and every other executor returns 0 without sending a
        // message.
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;
        
        int targetLevel = IntegerArgumentType.getInteger(ctx, "level");
        
        // Calculate XP needed for this level
        int[] xpTable = PlayerLevelData.getXpTable();
        // Level L maps to table index L-1, clamped to the table bounds. Level 1 reads xpTable[0];
        // with a 10-entry table, level 50 would read xpTable[9] while the message still says 50.
        int levelIndex = Math.max(0, Math.min(targetLevel - 1, xpTable.length - 1));
        int xpNeeded = xpTable[levelIndex];
        
        // Set player XP (which will set the level)
        PlayerLevelData.setXP(player, xpNeeded);
        
        // The message echoes the requested level rather than reading the level back from
        // PlayerLevelData.
        player.method_7353(class_2561.method_43470("§aSet your level to " + targetLevel + " (XP: " + xpNeeded + ")"), false);
        return 1;
    }
    
    /**
     * Set level requirement on held item
     */
    private static int setRequirement(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;
        
        class_1799 held = player.method_6047();
        // An empty stack ends the command with 0 after an error message, before any requirement is
        // written.
        if (held.method_7960()) {
            player.method_7353(class_2561.method_43470("§cYou must be holding an item!"), false);
            return 0;
        }
        
        int level = IntegerArgumentType.getInteger(ctx, "level");
        // Only the requirement for this stack changes; the player's own level and XP are left as
        // they are.
        LevelRequirement.setRequiredLevel(held, level);
        
        player.method_7353(class_2561.method_43470("§aSet requirement to level " + level + " for " + held.method_7964().getString()), false);
        return 1;
    }
    
    /**
     * Check if player meets requirement for held item
     */
    private static int checkRequirement(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;
        
        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            player.method_7353(class_2561.method_43470("§cYou must be holding an item!"), false);
            return 0;
        }
        
        int playerLevel = PlayerLevelData.getLevel(player);
        int required = LevelRequirement.getRequiredLevel(held);
        // required is only shown when hasReq is true, so its value for items without a requirement
        // never reaches the player.
        boolean hasReq = LevelRequirement.hasRequirement(held);
        
        if (!hasReq) {
            player.method_7353(class_2561.method_43470("§eThis item has no level requirement"), false);
        } else if (playerLevel >= required) {
            player.method_7353(class_2561.method_43470("§aYou meet the requirement! (Level " + playerLevel + " >= " + required + ")"), false);
        } else {
            player.method_7353(class_2561.method_43470("§cYou don't meet the requirement! (Level " + playerLevel + " < " + required + ")"), false);
        }
        
        return 1;
    }
    
    /**
     * Show comprehensive level information
     */
    private static int showInfo(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;
        
        class_1799 held = player.method_6047();
        int playerLevel = PlayerLevelData.getLevel(player);
        int xp = PlayerLevelData.getXP(player);
        int[] xpTable = PlayerLevelData.getXpTable();
        
        // Get XP thresholds
        int currentLevelIndex = Math.max(0, playerLevel - 1);
        // The current threshold is at index level-1, clamped at 0, and the next is at index level,
        // clamped to the last entry. At level 3, progress is xp minus xpTable[2], out of
        // xpTable[3] minus xpTable[2].
        int nextLevelIndex = Math.min(playerLevel, xpTable.length - 1);
        int currentLevelXP = xpTable[currentLevelIndex];
        int nextLevelXP = xpTable[nextLevelIndex];
        int requiredXP = nextLevelXP - currentLevelXP;
        int progressXP = xp - currentLevelXP;
        
        player.method_7353(class_2561.method_43470("§6=== Level Information ==="), false);
        player.method_7353(class_2561.method_43470("§eYour Level: §a" + playerLevel), false);
        player.method_7353(class_2561.method_43470("§eTotal XP: §a" + xp), false);
        
        // Level 99 is the top of the command's range, so that level shows the max-level line
        // instead of progress.
        if (playerLevel < 99) {
            player.method_7353(class_2561.method_43470("§eCurrent Level XP Threshold: §a" + currentLevelXP), false);
            player.method_7353(class_2561.method_43470("§eNext Level XP Threshold: §a" + nextLevelXP), false);
            player.method_7353(class_2561.method_43470("§eProgress: §a" + progressXP + "/" + requiredXP + " XP"), false);
            // The cast makes this floating-point division: 50 of 200 XP gives 25.0%, where integer
            // division would give 0.
            float percentage = (float) progressXP / requiredXP * 100;
            player.method_7353(class_2561.method_43470("§ePercentage: §a" + String.format("%.1f%%", percentage)), false);
        } else {
            player.method_7353(class_2561.method_43470("§a§lMAX LEVEL REACHED!"), false);
        }
        
        // The held-item section is skipped for an empty hand, unlike check, which fails in that
        // case. The empty message below adds a blank line before the section.
        if (!held.method_7960()) {
            int required = LevelRequirement.getRequiredLevel(held);
            boolean hasReq = LevelRequirement.hasRequirement(held);
            
            player.method_7353(class_2561.method_43470(""), false);
            player.method_7353(class_2561.method_43470("§eHeld Item: §a" + held.method_7964().getString()), false);
            
            if (hasReq) {
                player.method_7353(class_2561.method_43470("§eRequired Level: §a" + required), false);
                // Uses the same inclusive comparison as check.
                player.method_7353(class_2561.method_43470("§eCan Use: " + (playerLevel >= required ? "§aYes" : "§cNo")), false);
            } else {
                player.method_7353(class_2561.method_43470("§eRequired Level: §7None"), false);
            }
        }
        
        return 1;
    }
}
