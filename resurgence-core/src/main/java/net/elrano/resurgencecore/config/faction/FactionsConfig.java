/*
 * Defines the reputation system's settings: shared numeric rules in GlobalSettings, plus a map of
 * FactionEntry definitions keyed by faction id. The constructor seeds three factions: elves,
 * dwarves and humans. All three use the same eight tier thresholds and tier names and can all be
 * chosen at the start. getFaction looks up a definition by id. FactionEntry lists are matched by
 * position, so tier_thresholds, tier_names and tier_titles keys all refer to the same tier index.
 */
package net.elrano.resurgencecore.config.faction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

/**
 * Faction definitions for the Velmoria reputation system.
 * Each faction defines its allies, enemies, tier thresholds,
 * and the god it aligns with.
 */
public class FactionsConfig {

    @SlimesConfig
    public static FactionsConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("factions.json5", "factions");
    }

    @Comment("Global faction settings")
    public GlobalSettings global = new GlobalSettings();

    @Comment("Faction definitions. Each key is a unique faction ID.")
    public Map<String, FactionEntry> factions = new HashMap<>();

    /**
     * Runs addDefaults on every construction, so a new instance always holds the three preset
     * factions.
     */
    public FactionsConfig() {
        addDefaults();
    }

    private void addDefaults() {
        FactionEntry elves = new FactionEntry();
        elves.display_name = "The Elves";
        elves.icon = "\uE600";
        elves.description = "Ancient keepers of nature and wisdom, swift and attuned to the magic of the world.";
        elves.color = "#44FF88";
        elves.allied_god = "ithren";
        // Paired with tier_names by index: 0 is Stranger, 1500 (index 3) is Honored, and 10000
        // (index 7) is Ascendant. Both lists must keep the same length and order.
        elves.tier_thresholds = List.of(0, 100, 500, 1500, 3000, 5000, 7500, 10000);
        elves.tier_names = List.of("Stranger", "Known", "Respected", "Honored", "Revered", "Champion", "Exalted", "Ascendant");
        // List.of returns an immutable list, so adding to allies, tier_thresholds or tier_names
        // here throws UnsupportedOperationException. The enemies lists are ArrayLists and can be
        // changed.
        elves.allies = List.of("dwarves");
        elves.enemies = new ArrayList<>();
        elves.mortal_enemies = new ArrayList<>();
        elves.unlock_level = 0;
        elves.available_at_start = true;
        factions.put("elves", elves);

        FactionEntry dwarves = new FactionEntry();
        dwarves.display_name = "The Dwarves";
        dwarves.icon = "\uE601";
        dwarves.description = "Stout and resilient mountain dwellers, masters of stone and forge.";
        dwarves.color = "#CC8844";
        dwarves.allied_god = "orveth";
        dwarves.tier_thresholds = List.of(0, 100, 500, 1500, 3000, 5000, 7500, 10000);
        dwarves.tier_names = List.of("Stranger", "Known", "Respected", "Honored", "Revered", "Champion", "Exalted", "Ascendant");
        dwarves.allies = List.of("elves");
        dwarves.enemies = new ArrayList<>();
        dwarves.mortal_enemies = new ArrayList<>();
        dwarves.unlock_level = 0;
        dwarves.available_at_start = true;
        factions.put("dwarves", dwarves);

        FactionEntry humans = new FactionEntry();
        humans.display_name = "The Humans";
        humans.icon = "\uE602";
        humans.description = "Adaptable and ambitious, humans build kingdoms and forge alliances across Velmoria.";
        humans.color = "#DDDDAA";
        humans.allied_god = "aureon";
        humans.tier_thresholds = List.of(0, 100, 500, 1500, 3000, 5000, 7500, 10000);
        humans.tier_names = List.of("Stranger", "Known", "Respected", "Honored", "Revered", "Champion", "Exalted", "Ascendant");
        humans.allies = new ArrayList<>();
        humans.enemies = new ArrayList<>();
        humans.mortal_enemies = new ArrayList<>();
        humans.unlock_level = 0;
        humans.available_at_start = true;
        factions.put("humans", humans);
    }

    /**
     * Returns null for an id that is not in factions.
     */
    public FactionEntry getFaction(String id) {
        return factions.get(id);
    }

    // ══════════════════════════════════════════════════════════════
    // GLOBAL SETTINGS
    // ══════════════════════════════════════════════════════════════

    public static class GlobalSettings {
        /**
         * The cap of 10000 equals the top tier threshold, so Ascendant is reached exactly at the
         * maximum.
         */
        @Comment("Maximum reputation a player can have with any faction")
        public int max_reputation = 10000;

        @Comment("Minimum reputation (negative = hostile)")
        public int min_reputation = -5000;

        @Comment("Whether gaining rep with a faction reduces rep with its enemies")
        public boolean enable_opposing_loss = true;

        /**
         * For example, with a ratio of 0.3, a gain of 100 corresponds to a loss of 30 with an
         * opposing faction.
         */
        @Comment("Ratio of rep lost with opposing factions when gaining rep")
        public double opposing_loss_ratio = 0.3;

        @Comment("Minimum reputation required to pledge to a faction")
        public int pledge_min_reputation = 100;

        /**
         * For example, with a penalty of 0.5, a player holding 1000 rep stands to lose 500 when
         * switching.
         */
        @Comment("Fraction of rep lost when switching pledged faction (0.0-1.0)")
        public double pledge_switch_penalty = 0.5;

        @Comment("Whether to show reputation change messages to the player")
        public boolean show_rep_changes = true;

        /**
         * Stored as a fraction despite the word percentage: 0.15 of a god change of 200 is 30.
         */
        @Comment("When god rep changes, allied faction gets this percentage of the change")
        public double god_spillover_ratio = 0.15;

        /**
         * Equals pledge_min_reputation (100), so a newly pledged player starts exactly at the
         * pledge threshold and at the Known tier.
         */
        @Comment("Starting reputation granted when a player first pledges to a faction")
        public int starting_pledge_rep = 100;
    }

    // ══════════════════════════════════════════════════════════════
    // FACTION ENTRY
    // ══════════════════════════════════════════════════════════════

    public static class FactionEntry {
        public String display_name = "";
        public String icon = "";
        public String description = "";
        public String color = "#FFFFFF";
        public String allied_god = "";
        public List<Integer> tier_thresholds = new ArrayList<>();
        public List<String> tier_names = new ArrayList<>();
        public List<String> allies = new ArrayList<>();
        public List<String> enemies = new ArrayList<>();
        public List<String> mortal_enemies = new ArrayList<>();
        @Comment("Player level required to interact with or join this faction. 0 = no requirement.")
        public int unlock_level = 0;

        @Comment("Whether this faction can be chosen during initial faction selection")
        public boolean available_at_start = true;

        @Comment("Faction-specific titles unlocked at each tier. Map of tier index -> title ID.")
        public Map<Integer, String> tier_titles = new HashMap<>();
    }
}
