package net.elrano.resurgencecore.levels;

import net.elrano.resurgencecore.config.levels.ItemLevelRequirementsConfig;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public interface LevelRequirement {
    String REQUIRED_LEVEL_KEY = "required_level";
    String COMBAT_STYLE_KEY = "combat_style";
    ItemLevelRequirementsConfig CONFIG = ItemLevelRequirementsConfig.INSTANCE;

    /**
     * Values below 1 are stored as 1, so 0 or -5 both become 1.
     */
    static void setRequiredLevel(class_1799 stack, int level) {
        stack.method_7948().method_10569(REQUIRED_LEVEL_KEY, Math.max(1, level));
    }

    /**
     * A level stored on the stack wins over the config, so a stack that already carries the key
     * ignores later config changes.
     */
    static int getRequiredLevel(class_1799 stack) {
        // First check if item has manually set requirement via NBT
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545(REQUIRED_LEVEL_KEY)) {
            return nbt.method_10550(REQUIRED_LEVEL_KEY);
        }

        // If config is available, check for default requirement
        if (CONFIG != null) {
            int configLevel = CONFIG.getRequiredLevel(stack.method_7909());
            // Config values of 0 or below mean no requirement and fall through to 1.
            if (configLevel > 0) {
                // If auto-apply is enabled, automatically set the NBT
                if (CONFIG.auto_apply_requirements) {
                    // Writes to the stack during a read; after this, the stored value answers
                    // every later call.
                    setRequiredLevel(stack, configLevel);

                    // Log that we applied a requirement
                    if (CONFIG.log_requirement_application) {
                        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                        System.out.println("[Resurgence Core] Applied Level " + configLevel + " to " + id);
                    }
                }
                return configLevel;
            }
        }

        // Default to level 1 (no requirement)
        return 1;
    }

    /**
     * Returns true when the key is stored on the stack, even if the stored level is 1.
     */
    static boolean hasRequirement(class_1799 stack) {
        // Check if item has requirement set in NBT
        if (stack.method_7985() && stack.method_7969().method_10545(REQUIRED_LEVEL_KEY)) {
            return true;
        }

        // Check if config has a default requirement
        if (CONFIG != null) {
            int configLevel = CONFIG.getRequiredLevel(stack.method_7909());
            return configLevel > 0;
        }

        return false;
    }

    static void removeRequirement(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            nbt.method_10551(REQUIRED_LEVEL_KEY);
        }
    }

    /**
     * Stored style first, then the config default, then NONE.
     */
    static CombatStyle getCombatStyle(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545(COMBAT_STYLE_KEY)) {
            return CombatStyle.fromString(nbt.method_10558(COMBAT_STYLE_KEY));
        }

        // Check config for default style
        if (CONFIG != null) {
            return CONFIG.getCombatStyle(stack.method_7909());
        }

        return CombatStyle.NONE;
    }

    static void setCombatStyle(class_1799 stack, CombatStyle style) {
        // Stores the enum constant name, the form read back through CombatStyle.fromString.
        stack.method_7948().method_10582(COMBAT_STYLE_KEY, style.name());
    }
}
