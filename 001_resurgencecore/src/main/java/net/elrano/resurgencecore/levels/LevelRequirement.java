package net.elrano.resurgencecore.levels;

import net.elrano.resurgencecore.config.levels.ItemLevelRequirementsConfig;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Utility interface for managing item level requirements via NBT tags and config.
 * Supports both manual NBT application and automatic config-based requirements.
 */
public interface LevelRequirement {
    /**
     * Read once, when the interface is first initialized. If INSTANCE is assigned later, CONFIG
     * keeps the value it saw then.
     */
    ItemLevelRequirementsConfig CONFIG = ItemLevelRequirementsConfig.INSTANCE;
    String REQUIRED_LEVEL_KEY = "required_level";

    /**
     * Sets the required level for an item stack.
     */
    static void setRequiredLevel(class_1799 stack, int level) {
        // Levels below 1 are stored as 1, so 0 and -5 both become 1.
        stack.method_7948().method_10569(REQUIRED_LEVEL_KEY, Math.max(1, level));
    }

    /**
     * Gets the required level for an item stack.
     * First checks NBT, then falls back to config-based requirements.
     */
    static int getRequiredLevel(class_1799 stack) {
        // First check NBT (highest priority)
        class_2487 nbt = stack.method_7969();
        // An NBT value overrides the config, even when it is lower than the configured level.
        if (nbt != null && nbt.method_10545(REQUIRED_LEVEL_KEY)) {
            return nbt.method_10550(REQUIRED_LEVEL_KEY);
        }

        // Then check config for automatic requirements
        if (CONFIG != null) {
            int configLevel = CONFIG.getRequiredLevel(stack.method_7909());
            // A config value of 0 or less means there is no requirement.
            if (configLevel > 0) {
                // If auto_apply is enabled, add to NBT for persistence
                if (CONFIG.auto_apply_requirements) {
                    // Reading writes the tag, so from then on the NBT branch answers and later
                    // config changes no longer reach this stack.
                    setRequiredLevel(stack, configLevel);

                    if (CONFIG.log_requirement_application) {
                        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                        System.out.println("[Resurgence Core] Applied Level " + configLevel + " to " + id);
                    }
                }
                return configLevel;
            }
        }

        // Default: no requirement
        return 1;
    }

    /**
     * Checks if an item has a level requirement.
     */
    static boolean hasRequirement(class_1799 stack) {
        // Unlike getRequiredLevel, this never writes NBT.
        if (stack.method_7985() && stack.method_7969().method_10545(REQUIRED_LEVEL_KEY)) {
            return true;
        }

        if (CONFIG != null) {
            int configLevel = CONFIG.getRequiredLevel(stack.method_7909());
            return configLevel > 0;
        }

        return false;
    }

    /**
     * Removes the level requirement from an item.
     */
    static void removeRequirement(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            // Only removes the tag. A config requirement for the item still applies, and with
            // auto-apply on the next read writes the tag back.
            nbt.method_10551(REQUIRED_LEVEL_KEY);
        }
    }
}
