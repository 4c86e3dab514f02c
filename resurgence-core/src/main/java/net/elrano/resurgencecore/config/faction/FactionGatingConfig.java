/*
 * Maps item ids to the faction standing a player needs for each item. Each FactionRequirement
 * names a faction and three optional checks: minimum reputation, minimum tier and pledge. A
 * default-built requirement has every check turned off. getRequirement looks up an item's entry by
 * its id.
 */
package net.elrano.resurgencecore.config.faction;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class FactionGatingConfig {
    @SlimesConfig public static FactionGatingConfig INSTANCE;
    public static String getFile() {
        return ConfigLoader.getNestedFile("faction_gating.json5", "factions");
    }

    @Comment("Item requirements. Key is 'modid:item_name', value defines the faction requirement.")
    public Map<String, FactionRequirement> item_requirements = new HashMap<>();

    /**
     * Returns null for any item id without an entry. Since item_requirements starts empty, that
     * covers every item until entries are added.
     */
    public FactionRequirement getRequirement(String itemId) {
        return item_requirements.get(itemId);
    }

    public static class FactionRequirement {
        @Comment("Faction ID required (e.g., 'elves', 'dwarves')")
        public String faction = "";

        @Comment("Minimum reputation required. -1 to disable rep check.")
        public int min_rep = -1;

        @Comment("Minimum tier name required (e.g., 'Honored'). Empty to disable tier check.")
        public String min_tier = "";

        @Comment("Whether the player must be pledged to this faction")
        public boolean require_pledge = false;
    }
}
