package net.elrano.resurgencecore.levels;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.events.bosses.BossLevelDamageHandler;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Main initialization class for the Boss Level System.
 * Also provides queries for boss level requirements.
 */
public class BossLevels {
    /**
     * Guards init() so repeated calls don't register the damage handler or the disconnect listener
     * a second time.
     */
    private static boolean initialized = false;

    /**
     * Initialize the Boss Level System.
     * This should be called during mod initialization after configs are loaded.
     */
    public static void init() {
        if (initialized) {
            return;
        }

        // Ensure boss config is loaded
        if (BossLevelRequirementsConfig.INSTANCE == null) {
            // Only a warning: init continues, and the query methods below fall back to their
            // defaults for as long as INSTANCE is null.
            System.out.println("[Resurgence Core] Warning: Boss Config not loaded. Make sure it is initialized.");
        }

        // Initialize the damage handler
        BossLevelDamageHandler.init();

        // Register disconnect cleanup
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Clear player damage modifier cache
            BossLevelDamageHandler.clearPlayerCache(handler.method_32311().method_5667());
        });

        // Set only after both registrations have run.
        initialized = true;
        System.out.println("[Resurgence Core] Boss Level System initialized successfully.");
    }

    /**
     * Check whether a player of the given level meets a boss's level requirement.
     *
     * @param playerLevel Player's current level
     * @param bossEntityId Boss entity type ID
     * @return true if there is no requirement or the player's level meets it
     */
    public static boolean canDamageBoss(int playerLevel, String bossEntityId) {
        // With no config loaded, every boss can be damaged by anyone.
        if (BossLevelRequirementsConfig.INSTANCE == null) {
            return true;
        }

        int requiredLevel = BossLevelRequirementsConfig.INSTANCE.getRequiredLevel(bossEntityId);

        // No requirement = anyone can damage
        if (requiredLevel == -1) {
            return true;
        }

        // For example, with a required level of 30, level 30 passes and level 29 fails.
        return playerLevel >= requiredLevel;
    }

    /**
     * Get the level requirement for a boss.
     *
     * @param bossEntityId Boss entity type ID
     * @return Required level, or -1 if no requirement
     */
    public static int getBossLevelRequirement(String bossEntityId) {
        if (BossLevelRequirementsConfig.INSTANCE == null) {
            return -1;
        }

        return BossLevelRequirementsConfig.INSTANCE.getRequiredLevel(bossEntityId);
    }

    /**
     * Get the damage reduction percentage for under-leveled players.
     *
     * @return Damage reduction (e.g., 0.9 = 90% reduction)
     */
    public static double getDamageReductionPercentage() {
        if (BossLevelRequirementsConfig.INSTANCE == null) {
            // 0.9 means an under-leveled player's hits keep 10% of their damage.
            return 0.9; // Default 90% reduction
        }

        return BossLevelRequirementsConfig.INSTANCE.underLeveledDamageReduction;
    }
}
