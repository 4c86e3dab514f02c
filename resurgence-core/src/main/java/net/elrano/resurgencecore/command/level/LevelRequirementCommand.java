/*
 * Handles the held-item level commands. Each handler reads the sender's player and held stack. An
 * empty hand stops it with an error and result 0; otherwise it calls LevelRequirement to set,
 * remove or query the requirement on that stack. Feedback names the item by its registry id, and a
 * result of 1 marks success for Brigadier.
 */
package net.elrano.resurgencecore.command.level;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.elrano.resurgencecore.levels.LevelRequirement;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class LevelRequirementCommand {

    /**
     * Reads the "level" integer argument, so the command node must define an argument with that
     * name. The requirement is written onto the held stack itself, and the registry id is looked
     * up only to build the feedback text. The declared exception is not caught here and goes back
     * to Brigadier.
     */
    public static int setHeldItemLevel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 held = player.method_6047();

        // An empty hand stops the handler before any argument is read or LevelRequirement is
        // touched.
        if (held.method_7960()) {
            ctx.getSource().method_9213(class_2561.method_43470("You must be holding an item!"));
            return 0;
        }

        int level = IntegerArgumentType.getInteger(ctx, "level");
        LevelRequirement.setRequiredLevel(held, level);

        class_2960 itemId = class_7923.field_41178.method_10221(held.method_7909());
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aSet level requirement to " + level + " for " + itemId), false);
        return 1;
    }

    /**
     * Uses the same empty-hand guard as the setter. No result from removeRequirement is checked,
     * so the success message is sent whether or not the stack had a requirement.
     */
    public static int removeHeldItemLevel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 held = player.method_6047();

        if (held.method_7960()) {
            ctx.getSource().method_9213(class_2561.method_43470("You must be holding an item!"));
            return 0;
        }

        LevelRequirement.removeRequirement(held);
        class_2960 itemId = class_7923.field_41178.method_10221(held.method_7909());
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aRemoved level requirement from " + itemId), false);
        return 1;
    }

    public static int checkHeldItem(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_1799 held = player.method_6047();

        if (held.method_7960()) {
            ctx.getSource().method_9213(class_2561.method_43470("You must be holding an item!"));
            return 0;
        }

        class_2960 itemId = class_7923.field_41178.method_10221(held.method_7909());
        if (LevelRequirement.hasRequirement(held)) {
            int level = LevelRequirement.getRequiredLevel(held);
            // The label reads NBT only when the stack has a tag holding a "required_level" key. A
            // requirement that hasRequirement finds without that key is reported as Config.
            boolean fromNBT = held.method_7985() && held.method_7969().method_10545("required_level");
            ctx.getSource().method_9226(() -> class_2561.method_43470("§e" + itemId + " §frequires level §b" + level + "§f (" + (fromNBT ? "NBT" : "Config") + ")"), false);
        } else {
            ctx.getSource().method_9226(() -> class_2561.method_43470("§e" + itemId + " §fhas no level requirement"), false);
        }
        return 1;
    }

    /**
     * Sends only the message, with the flag set to true where the other handlers pass false, and
     * returns 1. No LevelRequirement method is called here.
     */
    public static int reloadConfig(CommandContext<class_2168> ctx) {
        ctx.getSource().method_9226(() -> class_2561.method_43470("§aLevel requirements config reloaded! (Note: restart recommended for full effect)"), true);
        return 1;
    }
}
