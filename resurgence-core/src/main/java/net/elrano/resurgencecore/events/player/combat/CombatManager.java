/*
 * At startup, stops Waystone interaction when Fabric Waystones is loaded, then appends default ids
 * to three CombatConfig lists: effects to apply, a block-breaking whitelist and a damage-dealt
 * blacklist.
 */
package net.elrano.resurgencecore.events.player.combat;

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

        if (CONFIG.setDefaultLists) {

            // Each local holds the config's own list rather than a copy, so these add calls change
            // the config directly.
            List<String> effectsList = CONFIG.applyEffects;
            effectsList.add("minecraft:wither");
            effectsList.add("minecraft:poison");
            effectsList.add("minecraft:weakness");

            List<String> blockBreakingList = CONFIG.blockBreakingWhitelist;
            blockBreakingList.add("bosses_of_mass_destruction:void_blossom");
            blockBreakingList.add("bosses_of_mass_destruction:obsidilith_rune");

            List<String> damageDealtList = CONFIG.damageDealtBlacklist;
            damageDealtList.add("dummmmmmy:target_dummy");

            // Clearing the flag makes any later call skip this block; otherwise each call would
            // append the same ids again, as a List keeps duplicates.
            CONFIG.setDefaultLists = false;
        }
    }
}
