/*
 * Prepares combat handling at startup. It blocks waystone interaction when Fabric Waystones is
 * loaded, and it seeds CombatConfig's effect list, block-breaking whitelist and damage blacklist
 * with default entries once.
 */
package net.elrano.resurgencecore.events.player;

import java.util.List;

import net.elrano.resurgencecore.addon.fwaystones.FabricWaystonesCompat;
import net.elrano.resurgencecore.config.events.CombatConfig;
import net.elrano.resurgencecore.util.DependenciesLoaded;

public class CombatManager {
    public static final CombatConfig CONFIG = CombatConfig.INSTANCE;

    public static void init() {
        if (DependenciesLoaded.isFabricWaystonesLoaded()) {
            FabricWaystonesCompat.stopWaystoneInteraction();
        }
        // Entries are appended to the existing lists, not replacing them, so an id already there
        // ends up listed twice. Clearing setDefaultLists afterwards means a second init on the
        // same config adds nothing more.
        if (CONFIG.setDefaultLists) {
            List<String> effectsList = CONFIG.applyEffects;
            effectsList.add("minecraft:wither");
            effectsList.add("minecraft:poison");
            effectsList.add("minecraft:weakness");

            List<String> blockBreakingList = CONFIG.blockBreakingWhitelist;
            blockBreakingList.add("bosses_of_mass_destruction:void_blossom");
            blockBreakingList.add("bosses_of_mass_destruction:obsidilith_rune");

            List<String> damageDealtList = CONFIG.damageDealtBlacklist;
            damageDealtList.add("dummmmmmy:target_dummy");

            CONFIG.setDefaultLists = false;
        }

    }

}
