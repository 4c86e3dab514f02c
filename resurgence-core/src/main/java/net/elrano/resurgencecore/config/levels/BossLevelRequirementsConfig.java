/*
 * Configures the level a player needs for each boss entity and what happens when that level is not
 * met. The settings cover damage reduction in both directions, warning messages and their
 * cooldown, a glow highlight with colour, radius and update rate, and a creative-tab toggle. The
 * constructor seeds boss_requirements with tiered defaults and then reorders the map by required
 * level; the lookup methods read that map by entity id. getFile names boss_levels.json5 under the
 * levels folder, and INSTANCE is the static field marked with SlimesConfig.
 */
package net.elrano.resurgencecore.config.levels;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

public class BossLevelRequirementsConfig {

    public static String getFile() {
        return ConfigLoader.getNestedFile("boss_levels.json5", "levels");
    }

    /**
     * Starts as a HashMap, but the constructor replaces it with a LinkedHashMap in ascending level
     * order. Iteration through getAllBossIds therefore runs from the lowest to the highest
     * requirement, as long as nothing is put into the map afterwards.
     */
    @Comment("Define level requirements for bosses. Key = entity ID (eg minecraft:wither), Value = required level")
    public Map<String, Integer> boss_requirements = new HashMap<>();

    @Comment("Damage reduction percentage when player is under-levelled (0.0 - 1.0) Default: 0.90 (90% reduction)")
    public double underLeveledDamageReduction = 0.9;

    @Comment("If true, show warning message when attacking under-leveled boss")
    public boolean showWarningMessage = true;

    @Comment("If true, show warning message in action bar instead of chat")
    public boolean useActionBar = true;

    @Comment("Cooldown in ticks between warning messages to prevent spam. Default: 100 (5 seconds)")
    public int warningCooldownTicks = 100;

    @Comment("If true, log when players attack under-leveled bosses")
    public boolean logUnderLeveledAttacks = false;

    @Comment("If true, also reduce damage FROM under-leveled bosses TO the player")
    public boolean reduceBossDamageToPlayer = false;

    @Comment("Damage reduction for damage FROM boss TO player when under-leveled (0.0 to 1.0). Default: 0.50 (50% reduction)")
    public double bossDamageReduction = 0.5;

    @Comment("If true, apply a visual effect (glowing) to bosses that are too high level for the player")
    public boolean highlightUnattackableBosses = true;

    /**
     * Stored as a plain string; this class does not check it against the listed names.
     */
    @Comments({
            @Comment("Color of the glow effect for unattackable bosses"),
            @Comment("Available colors: RED, YELLOW, ORANGE, DARK_RED, GOLD, GREEN, BLUE, PURPLE, WHITE")
    })
    public String glowColor = "RED";

    @Comment("Search radius for bosses to apply glow effect (in blocks). Default: 64")
    public double glowSearchRadius = 64.0;

    @Comment("How often to update glow effects (in ticks). Lower = more responsive but more CPU. Default: 10 (0.5s)")
    public int glowUpdateInterval = 10;

    @Comment("Should boss icons be displayed in a creative tab?")
    public boolean iconTabEnabled = false;

    /**
     * Each new instance starts with the full default table already sorted.
     */
    public BossLevelRequirementsConfig() {
        addDefaultBossRequirements();
    }

    @SlimesConfig
    public static BossLevelRequirementsConfig INSTANCE;

    /**
     * -1 means no entry. Every default level is positive, so callers can tell the two cases apart
     * without calling hasRequirement.
     */
    public int getRequiredLevel(String entityId) {
        return boss_requirements.getOrDefault(entityId, -1);
    }

    public boolean hasRequirement(String entityId) {
        return boss_requirements.containsKey(entityId);
    }

    /**
     * Returns the map's live key set, not a copy. Removing through it removes the boss from the
     * map, and reassigning boss_requirements leaves an older view tied to the old map.
     */
    public Iterable<String> getAllBossIds() {
        return boss_requirements.keySet();
    }

    /**
     * Rebuilds the map, sorted by value, into a LinkedHashMap, which keeps insertion order. For
     * example, minor_templar 5, wither 30 and warden 40 come out in that order. Bosses with equal
     * levels keep the order they had in the HashMap, because the stream sort is stable, and that
     * order is not defined. The HashMap::putAll combiner is only called for parallel streams.
     */
    private void sortByLevel() {
        boss_requirements = boss_requirements.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .collect(LinkedHashMap::new,
                        (m, e) -> m.put(e.getKey(), e.getValue()),
                        HashMap::putAll);
    }

    /**
     * put replaces the value for an id that is already present, so listing an id twice keeps the
     * later level. The tier headers are only comments. The order of the puts does not affect the
     * final order, because sortByLevel sorts everything at the end.
     */
    private void addDefaultBossRequirements() {
        // ---------- Tier 1 (Level 5) ----------
        boss_requirements.put("rpg-minibosses:minor_archmage_fire", 5);
        boss_requirements.put("rpg-minibosses:minor_juggernaut",    5);
        boss_requirements.put("rpg-minibosses:minor_mercenary",     5);
        boss_requirements.put("rpg-minibosses:minor_templar",       5);
        boss_requirements.put("rpg-minibosses:minor_trickster",     5);

        // ---------- Tier 2 (Level 10) ----------
        boss_requirements.put("minecraft:elder_guardian",   10);
        boss_requirements.put("mobs_of_mythology:automaton", 10);
        boss_requirements.put("rpg-minibosses:archmage_fire", 10);
        boss_requirements.put("rpg-minibosses:juggernaut",    10);
        boss_requirements.put("rpg-minibosses:mercenary",     10);
        boss_requirements.put("rpg-minibosses:templar",       10);
        boss_requirements.put("rpg-minibosses:trickster",     10);

        // ---------- Tier 3 (Level 15) ----------
        boss_requirements.put("wetlands:elder_gear_golem",        15);
        boss_requirements.put("bosses_of_mass_destruction:lich",  15);

        // ---------- Tier 4 (Level 20) ----------
        boss_requirements.put("rpg-minibosses:magus", 20);

        // ---------- Tier 5 (Level 25) ----------
        boss_requirements.put("soulsweapons:accursed_lord_boss", 25);

        // ---------- Tier 6 (Level 30) ----------
        boss_requirements.put("minecraft:wither", 30);

        // ---------- Tier 7 (Level 32) ----------
        boss_requirements.put("adventurez:blackstone_golem",      32);

        // ---------- Tier 8 (Level 35) ----------
        boss_requirements.put("bosses_of_mass_destruction:gauntlet", 35);
        boss_requirements.put("soulsweapons:draugr_boss",            35);

        // ---------- Tier 9 (Level 40) ----------
        boss_requirements.put("graveyard:lich",        40);
        boss_requirements.put("minecraft:warden",      40);
        boss_requirements.put("minecraft:ender_dragon",40);

        // ---------- Tier 10 (Level 45) ----------
        boss_requirements.put("knightquest:netherman",          45);
        boss_requirements.put("aquamirae:captain_cornelia",     45);

        // ---------- Tier 11 (Level 50) ----------
        boss_requirements.put("companions:sacred_pontiff",            50);
        boss_requirements.put("bosses_of_mass_destruction:void_blossom", 50);
        boss_requirements.put("dungeonnowloading:chaos_spawner",      50);

        // ---------- Tier 12 (Level 55) ----------
        boss_requirements.put("soulsweapons:chaos_monarch", 55);

        // ---------- Tier 13 (Level 60) ----------
        boss_requirements.put("dungeonnowloading:fairkeeper_ouros", 60);
        boss_requirements.put("dungeonnowloading:fairkeeper_boros", 60);

        // ---------- Tier 14 (Level 65) ----------
        boss_requirements.put("minecells:conjunctivius", 65);

        // ---------- Tier 15 (Level 70) ----------
        boss_requirements.put("minecells:concierge", 70);

        // ---------- Tier 16 (Level 80) ----------
        boss_requirements.put("spellbladenext:magus", 80);
        // Must stay the last step: a put after it would append the entry to the end of the
        // LinkedHashMap, out of level order.
        sortByLevel();
    }
}
