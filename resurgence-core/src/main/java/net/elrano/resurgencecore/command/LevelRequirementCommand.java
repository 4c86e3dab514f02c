/*
 * Registers an operator-only /levelreq command tree whose subcommands read or change the level
 * requirement on the item in the executing player's main hand. The set, remove and check handlers
 * each get the player and held stack from the command source and reject an empty hand with an
 * error and a result of 0. Otherwise they delegate to LevelRequirement and report the item's
 * registry id back to the sender. Handlers return 1 on success, which Brigadier hands back as the
 * command result.
 */
package net.elrano.resurgencecore.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

/**
 * Commands for managing level requirements on held items
 * 
 * Usage:
 * - /levelreq set <level> - Set requirement on held item
 * - /levelreq remove - Remove requirement from held item
 * - /levelreq check - Check requirement of held item
 * - /levelreq reload - Announce a config reload
 */
public class LevelRequirementCommand {
    
    /**
     * Called with the dispatcher during command registration; registryAccess and environment are
     * accepted but not read, so the same tree is built in every environment.
     */
    public static void register(
        CommandDispatcher<class_2168> dispatcher,
        class_7157 registryAccess,
        class_2170.class_5364 environment
    ) {
        // Brigadier checks the 1 to 99 range on the level argument before any handler runs, so a
        // value such as 0 or 100 fails parsing and setHeldItemLevel never sees it.
        dispatcher.register(
            class_2170.method_9247("levelreq")
                .requires(source -> source.method_9259(2)) // Requires OP level 2
                
                // /levelreq set <level>
                .then(
                    class_2170.method_9247("set")
                        .then(
                            class_2170.method_9244("level", IntegerArgumentType.integer(1, 99))
                                .executes(ctx -> setHeldItemLevel(ctx, IntegerArgumentType.getInteger(ctx, "level")))
                        )
                )
                
                // /levelreq remove
                .then(
                    class_2170.method_9247("remove")
                        .executes(LevelRequirementCommand::removeHeldItemLevel)
                )
                
                // /levelreq check
                .then(
                    class_2170.method_9247("check")
                        .executes(LevelRequirementCommand::checkHeldItem)
                )
                
                // /levelreq reload
                .then(
                    class_2170.method_9247("reload")
                        .executes(LevelRequirementCommand::reloadConfig)
                )
        );
    }
    
    private static int setHeldItemLevel(CommandContext<class_2168> ctx, int level) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 heldItem = player.method_6047();
        
        // An empty hand is reported as an error and returns 0, so the command counts as failed and
        // no requirement is written.
        if (heldItem.method_7960()) {
            ctx.getSource().method_9213(
                class_2561.method_43470("You must be holding an item!")
            );
            return 0;
        }
        
        // Receives the same stack that passed the emptiness check, so a level is never applied to
        // an empty hand.
        LevelRequirement.setRequiredLevel(heldItem, level);
        
        // The id is resolved from the stack's item through the registry, so the message names the
        // item kind rather than the individual stack.
        class_2960 itemId = class_7923.field_41178.method_10221(heldItem.method_7909());
        // Feedback is passed as a supplier with false as the second argument, as in every success
        // message here except reload.
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("§aSet level requirement to " + level + " for " + itemId),
            false
        );
        return 1;
    }
    
    private static int removeHeldItemLevel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 heldItem = player.method_6047();
        
        if (heldItem.method_7960()) {
            ctx.getSource().method_9213(
                class_2561.method_43470("You must be holding an item!")
            );
            return 0;
        }
        
        // Called without first checking hasRequirement, so this reports success even when the item
        // had no requirement.
        LevelRequirement.removeRequirement(heldItem);
        
        class_2960 itemId = class_7923.field_41178.method_10221(heldItem.method_7909());
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("§aRemoved level requirement from " + itemId),
            false
        );
        return 1;
    }
    
    private static int checkHeldItem(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 heldItem = player.method_6047();
        
        if (heldItem.method_7960()) {
            ctx.getSource().method_9213(
                class_2561.method_43470("You must be holding an item!")
            );
            return 0;
        }
        
        // Looked up before the branch because both messages include it.
        class_2960 itemId = class_7923.field_41178.method_10221(heldItem.method_7909());
        
        if (LevelRequirement.hasRequirement(heldItem)) {
            int level = LevelRequirement.getRequiredLevel(heldItem);
            // The && short-circuits, so the tag is read only when the stack has one; a requirement
            // with no required_level tag on the stack is labelled Config, while a stack tagged
            // with level 5 shows (NBT).
            boolean fromNBT = heldItem.method_7985() && 
                              heldItem.method_7969().method_10545("required_level");
            
            ctx.getSource().method_9226(
                () -> class_2561.method_43470(
                    "§e" + itemId + " §frequires level §b" + level + "§f " +
                    "(" + (fromNBT ? "NBT" : "Config") + ")"
                ),
                false
            );
        } else {
            ctx.getSource().method_9226(
                () -> class_2561.method_43470(
                    "§e" + itemId + " §fhas no level requirement"
                ),
                false
            );
        }
        
        return 1;
    }
    
    /**
     * Needs no player or held item, so it runs from any source and declares no checked exception;
     * it passes true as the second feedback argument where the other handlers pass false.
     */
    private static int reloadConfig(CommandContext<class_2168> ctx) {
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("§aLevel requirements config reloaded! (Note: restart recommended for full effect)"),
            true
        );
        return 1;
    }
}
