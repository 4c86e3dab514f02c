package net.elrano.resurgencecore.levels;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server-side level gating for items. The fail checks return true when the player is
 * under-leveled, so callers block the action on true.
 */
public class RequirementChecks {

    /**
     * Checks if a player meets the level requirement for an item.
     * Displays a message to the player if they don't meet the requirement.
     *
     * @param player The player attempting to use the item
     * @param stack The item being used
     * @return true if the player DOESN'T meet the requirement (should fail)
     */
    public static boolean failsRequirement(class_3222 player, class_1799 stack) {
        // No stack or no requirement
        if (stack.method_7960()) {
            // An empty stack never carries a requirement.
            return false;
        }

        // Check if item has a level requirement
        if (!LevelRequirement.hasRequirement(stack)) {
            return false;
        }

        // With auto-apply enabled, this can write the config level into the stack's NBT.
        int required = LevelRequirement.getRequiredLevel(stack);
        int level = PlayerLevelData.getLevel(player);

        if (level < required) {
            String action = getActionForItem(stack.method_7909());

            // The section-sign codes give the level number a different colour from the rest of the
            // message.
            player.method_7353(
                    class_2561.method_43470("You need level \u00a7e" + required + " \u00a7cto " + action + " this!")
                            .method_27692(class_124.field_1061),
                    true
            );
            return true; // Fails requirement
        }

        return false; // Passes requirement
    }

    /**
     * Checks if a player meets the level requirement WITHOUT sending a message.
     * Useful for checks that don't want to spam the player with messages.
     *
     * @param player The player
     * @param stack The item stack
     * @return true if player DOESN'T meet requirement
     */
    public static boolean failsRequirementSilent(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        if (!LevelRequirement.hasRequirement(stack)) {
            return false;
        }

        int required = LevelRequirement.getRequiredLevel(stack);
        int level = PlayerLevelData.getLevel(player);

        // Same rule as failsRequirement: with a required level of 10, level 9 fails and level 10
        // passes.
        return level < required;
    }

    /**
     * Checks if a player meets the level requirement, without sending a message.
     */
    public static boolean meetsRequirement(class_3222 player, class_1799 stack) {
        // Uses the silent check, so the player is never sent a message from here.
        return !failsRequirementSilent(player, stack);
    }

    /**
     * Gets a human-readable action string based on item type.
     */
    private static String getActionForItem(class_1792 item) {
        // The first matching type picks the verb, so class_1743 gets "mine with" even though
        // isWeapon also counts it. Types not listed fall back to "use".
        if (item instanceof class_1810 || item instanceof class_1743 ||
                item instanceof class_1821 || item instanceof class_1794) {
            return "mine with";
        } else if (item instanceof class_1829) {
            return "wield";
        } else if (item instanceof class_1738) {
            return "equip";
        } else if (item instanceof class_1753 || item instanceof class_1764) {
            return "use";
        } else if (item instanceof class_1819) {
            return "wield";
        } else {
            return "use";
        }
    }

    /**
     * Checks if an item is a mining tool.
     */
    public static boolean isMiningTool(class_1792 item) {
        // Lists the same types as the first branch of getActionForItem, so the verb and this test
        // agree.
        return item instanceof class_1810 || item instanceof class_1743 ||
                item instanceof class_1821 || item instanceof class_1794;
    }

    /**
     * Checks if an item is a weapon.
     */
    public static boolean isWeapon(class_1792 item) {
        // class_1743 appears here and in isMiningTool, so it counts as both.
        return item instanceof class_1829 || item instanceof class_1743 ||
                item instanceof class_1753 || item instanceof class_1764 ||
                item instanceof class_1835;
    }
}
