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
import net.spell_engine.api.item.weapon.SpellSwordItem;
import net.spell_engine.api.item.weapon.StaffItem;

/**
 * Level checks shared by the message-sending and silent paths; both use the same rules.
 */
public class RequirementChecks {

    /**
     * Checks if a player fails the level requirement for an item and sends message if so
     */
    public static boolean failsRequirement(class_3222 player, class_1799 stack) {
        // Empty stacks and stacks without a requirement never fail.
        if (stack.method_7960()) return false;
        if (!LevelRequirement.hasRequirement(stack)) return false;

        // Can write the config level onto the stack when auto-apply is on.
        int required = LevelRequirement.getRequiredLevel(stack);
        int level = PlayerLevelData.getLevel(player);

        // Strict comparison: level 4 against required 5 fails, level 5 passes.
        if (level < required) {
            String action = getActionForItem(stack.method_7909());
            // The § codes recolour only the number, then switch back for the rest of the message.
            player.method_7353(
                    class_2561.method_43470("You need level §e" + required + " §cto " + action + " this!")
                            .method_27692(class_124.field_1061),
                    true
            );
            return true;
        }

        return false;
    }

    /**
     * Checks if a player fails the level requirement for an item (silent version - no messages)
     */
    public static boolean failsRequirementSilent(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return false;
        if (!LevelRequirement.hasRequirement(stack)) return false;

        int required = LevelRequirement.getRequiredLevel(stack);
        int level = PlayerLevelData.getLevel(player);

        return level < required;
    }

    /**
     * Checks if a player can use an item (returns true if allowed)
     */
    public static boolean meetsRequirement(class_3222 player, class_1799 stack) {
        // The exact negation of the silent check, so empty stacks and unrestricted items always
        // pass.
        return !failsRequirementSilent(player, stack);
    }

    /**
     * Gets appropriate action verb for item type
     */
    private static String getActionForItem(class_1792 item) {
        // First match wins, so an item that appears in both the mining and weapon lists gets "mine
        // with".
        if (item instanceof class_1810 || item instanceof class_1743 || item instanceof class_1821 || item instanceof class_1794) {
            return "mine with";
        } else if (item instanceof class_1829 || item instanceof StaffItem || item instanceof SpellSwordItem) {
            return "wield";
        } else if (item instanceof class_1738) {
            return "equip";
        } else if (item instanceof class_1753 || item instanceof class_1764) {
            return "use";
        } else if (item instanceof class_1819) {
            return "wield";
        }
        return "use";
    }

    /**
     * Checks if an item is considered a mining tool
     */
    public static boolean isMiningTool(class_1792 item) {
        return item instanceof class_1810 ||
                item instanceof class_1743 ||
                item instanceof class_1821 ||
                item instanceof class_1794;
    }

    /**
     * Checks if an item is considered a weapon
     */
    public static boolean isWeapon(class_1792 item) {
        // Overlaps with isMiningTool on class_1743, so one item can count as both.
        return item instanceof class_1829 ||
                item instanceof class_1743 ||
                item instanceof class_1753 ||
                item instanceof class_1764 ||
                item instanceof class_1835;
    }
}
