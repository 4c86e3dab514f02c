/*
 * Keeps per-item level requirements and combat styles in six mutable maps, fills them with
 * built-in defaults on construction, and answers lookups against them. Each lookup tries the
 * exact-ID map first, then walks the matching pattern map in insertion order and returns the first
 * wildcard hit. The class_1792 overloads turn the item into an ID string, reuse the string lookup,
 * and only when that misses walk the tag map, whose keys must start with '#'. A miss ends in -1
 * for levels and CombatStyle.NONE for styles. Defaults come from one long method that ends by
 * re-sorting the exact-ID requirement map by ascending level.
 */
package net.elrano.resurgencecore.config.levels;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.levels.CombatStyle;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

/**
 * Instances are plain holders: every map and flag is a public field that the lookup methods read
 * on each call, so a change to a map after construction applies from the next lookup without any
 * rebuild step.
 */
public class ItemLevelRequirementsConfig {
    /**
     * Marked with the config library's annotation; nothing in this class assigns or reads it, and
     * every lookup method here works on the instance it is called on.
     */
    @SlimesConfig
    public static ItemLevelRequirementsConfig INSTANCE;

    /**
     * Returns whatever ConfigLoader.getNestedFile builds from the name "item_levels.json5" and the
     * extra "levels" argument; this class does no path handling of its own.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("item_levels.json5", "levels");
    }

    /**
     * Exact-ID levels, consulted before any pattern or tag. The map is only read by key, so its
     * order affects iteration alone; sortByLevel replaces it at the end of construction with a new
     * LinkedHashMap in ascending level order.
     */
    @Comment("Define level requirements for items. Key = item ID (e.g., 'minecraft:diamond_sword'), Value = required level")
    public Map<String, Integer> item_requirements = new LinkedHashMap<>();

    /**
     * Empty by default. Only the class_1792 overload of getRequiredLevel reads it, after both the
     * exact and the pattern step miss; keys without a leading '#' are skipped, and entries are
     * tried in insertion order with the first matching tag winning.
     */
    @Comment("Define level requirements by item tags. Key = tag ID (e.g., '#minecraft:swords'), Value = required level")
    public Map<String, Integer> tag_requirements = new LinkedHashMap<>();

    /**
     * Wildcard keys translated by matchesPattern, where '*' matches any run of characters (':' and
     * '/' included), '?' matches one character, and the whole ID must match. Insertion order is
     * priority order: the loop returns the first hit, so for an ID two patterns both match, the
     * one added earlier decides.
     */
    @Comment("Define level requirements by pattern matching. Key = pattern (e.g., 'minecraft:*_sword'), Value = required level")
    public Map<String, Integer> pattern_requirements = new LinkedHashMap<>();

    /**
     * Exact-ID style names stored as raw strings; they are converted with CombatStyle.fromString
     * on every lookup, not when inserted. An exact entry beats every pattern, which is how single
     * items are pulled out of a broader pattern's style.
     */
    @Comment("Define combat styles for items. Key = item ID, Value = combat style (MELEE, RANGED, MAGIC, HYBRID, NONE)")
    public Map<String, String> item_combat_styles = new LinkedHashMap<>();

    /**
     * Same rules as tag_requirements: empty by default, read only by the class_1792 overload of
     * getCombatStyle after the exact and pattern steps return NONE, '#' prefix required, first
     * match in insertion order wins.
     */
    @Comment("Define combat styles by item tags. Key = tag ID (e.g., '#minecraft:swords'), Value = combat style")
    public Map<String, String> tag_combat_styles = new LinkedHashMap<>();

    /**
     * Unlike the requirement patterns, several default keys here carry no namespace, such as
     * "*_sword", so they match IDs in any namespace; they are inserted first, so they are tried
     * before every namespaced style pattern added later in addDefaultRequirements.
     */
    @Comment("Define combat styles by pattern matching. Key = pattern (e.g., 'minecraft:*_sword'), Value = combat style")
    public Map<String, String> pattern_combat_styles = new LinkedHashMap<>();

    @Comment("If true, items will automatically have their level requirement set when first held/equipped")
    public boolean auto_apply_requirements = true;

    @Comment("If true, log when level requirements are applied to items")
    public boolean log_requirement_application = false;

    /**
     * Field initializers run before this body, so all six maps already exist when the defaults are
     * added, and every new instance starts with the full default tables rather than empty maps.
     */
    public ItemLevelRequirementsConfig() {
        addDefaultRequirements();
    }

    /**
     * Two-step lookup on an ID string: exact key, then patterns in insertion order; tags are not
     * checked because a bare string carries no tag membership. Example: "minecraft:iron_sword"
     * hits the exact map and returns 5, while "simplyswords:iron_longsword" has no exact key,
     * fails "simplymore:copper_*", then matches "simplyswords:iron_*" and also returns 5.
     */
    public int getRequiredLevel(String itemId) {
        // Check exact item match first
        if (item_requirements.containsKey(itemId)) {
            // Values must be non-null, since the Integer from get is unboxed to int here.
            return item_requirements.get(itemId);
        }

        // Check pattern matches
        for (Map.Entry<String, Integer> entry : pattern_requirements.entrySet()) {
            // matchesPattern runs once per entry until one matches, so every ID without an exact
            // key pays for each pattern ahead of its match, or for all of them on a miss.
            if (matchesPattern(itemId, entry.getKey())) {
                return entry.getValue();
            }
        }

        // A configured level of -1 cannot be told apart from having no entry at all.
        return -1; // No requirement set
    }

    /**
     * Resolves an item instance: its class_2960 ID comes from class_7923.field_41178.method_10221,
     * the string form goes through the exact and pattern steps, and only if both miss are the '#'
     * tag keys tried against the item itself.
     */
    public int getRequiredLevel(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        // A null ID ends the lookup with the same -1 as a miss, before toString could be called on
        // it.
        if (id == null) return -1;

        // Map keys are matched against this string, so exact and pattern keys must be written in
        // the same form, such as "minecraft:diamond_sword".
        String itemId = id.toString();
        int directLevel = getRequiredLevel(itemId);
        // Any value other than -1, including 0 or another negative number, ends the search here,
        // so tags only decide levels for items with neither an exact nor a pattern entry.
        if (directLevel != -1) return directLevel;

        // Tag entries are walked in insertion order and the first tag the item belongs to supplies
        // the level; an earlier entry therefore takes priority over a later one the same item also
        // belongs to.
        for (Map.Entry<String, Integer> entry : tag_requirements.entrySet()) {
            String tagKey = entry.getKey();
            // Keys without '#' are ignored here rather than read as item IDs; an ID-style key only
            // takes effect in item_requirements or pattern_requirements.
            if (tagKey.startsWith("#")) {
                // substring(1) drops the '#', so "#minecraft:swords" becomes a class_2960 built
                // from "minecraft:swords". The construction happens here, outside itemMatchesTag's
                // try block, so anything it throws is not caught by that method.
                class_2960 tagId = new class_2960(tagKey.substring(1));
                if (itemMatchesTag(item, tagId)) {
                    return entry.getValue();
                }
            }
        }

        // Reached when no exact, pattern or tag entry applies, which includes every item not
        // covered by the first two steps while tag_requirements is empty, as it is by default.
        return -1; // No requirement set
    }

    /**
     * Mirrors getRequiredLevel(String) with NONE as the miss value. Example:
     * "minecraft:diamond_sword" is not an exact style key, so patterns are tried and "*_sword",
     * the first one inserted, matches as ".*_sword" and gives MELEE; "minecraft:iron_pickaxe"
     * matches no default pattern and yields NONE.
     */
    public CombatStyle getCombatStyle(String itemId) {
        // Check exact item match first
        if (item_combat_styles.containsKey(itemId)) {
            // The exact entry wins before any pattern is examined; for instance
            // "simplyswords:magispear" returns its stored "HYBRID" without the pattern loop
            // running.
            return CombatStyle.fromString(item_combat_styles.get(itemId));
        }

        // Check pattern matches
        for (Map.Entry<String, String> entry : pattern_combat_styles.entrySet()) {
            // Order matters more here than in the level patterns, because global keys such as
            // "*_shield" and namespaced keys such as "knightquest:*_helmet" can both match one ID,
            // and only the earliest inserted one is used.
            if (matchesPattern(itemId, entry.getKey())) {
                return CombatStyle.fromString(entry.getValue());
            }
        }

        // NONE doubles as the miss marker, and the class_1792 overload relies on it to decide
        // whether to try tags.
        return CombatStyle.NONE;
    }

    /**
     * Same three stages as getRequiredLevel(class_1792), returning NONE for a null ID or when no
     * stage matches.
     */
    public CombatStyle getCombatStyle(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        if (id == null) return CombatStyle.NONE;

        String itemId = id.toString();
        CombatStyle direct = getCombatStyle(itemId);
        // Since NONE is the miss marker, an exact or pattern entry whose string converts to NONE
        // does not stop the search, and a tag entry can still supply a style for that item.
        if (direct != CombatStyle.NONE) return direct;

        for (Map.Entry<String, String> entry : tag_combat_styles.entrySet()) {
            String tagKey = entry.getKey();
            // Keys lacking '#' are skipped, exactly as in the level lookup.
            if (tagKey.startsWith("#")) {
                class_2960 tagId = new class_2960(tagKey.substring(1));
                if (itemMatchesTag(item, tagId)) {
                    // The first tag the item belongs to wins, and its string is converted the same
                    // way as exact and pattern values.
                    return CombatStyle.fromString(entry.getValue());
                }
            }
        }

        return CombatStyle.NONE;
    }

    /**
     * Tag membership check shared by both class_1792 overloads; it takes a tagId already stripped
     * of its '#' and answers only true or false.
     */
    private boolean itemMatchesTag(class_1792 item, class_2960 tagId) {
        try {
            // Builds a class_6862 with class_6862.method_40092 from
            // class_7923.field_41178.method_30517() and tagId, then passes it to method_31573 on
            // the value returned by item.method_7854().
            return item.method_7854()
                    .method_31573(class_6862.method_40092(class_7923.field_41178.method_30517(), tagId));
        } catch (Exception e) {
            // Every exception in the chain is turned into false, so a tag check that fails behaves
            // exactly like the item not being in the tag, and the caller moves on to the next tag
            // entry.
            return false;
        }
    }

    /**
     * Converts a wildcard key into a Java regex. The replacement order matters: '.' is escaped
     * first so that the ".*" and "." inserted for '*' and '?' keep their regex meaning; escaping
     * dots last would turn ".*" into "\.*" and break every wildcard.
     */
    private boolean matchesPattern(String itemId, String pattern) {
        // Equal strings match without building a regex, so a plain ID placed in a pattern map
        // behaves like an exact key there.
        if (pattern.equals(itemId)) return true;

        // Convert pattern to regex - dots are literal, '*' matches any run, '?' any single character
        String regex = pattern
                .replace(".", "\\.")
                .replace("*", ".*")
                .replace("?", ".");

        return itemId.matches(regex);
    }

    /**
     * Rebuilds item_requirements as a new LinkedHashMap in ascending level order. Stream.sorted on
     * this ordered entry set is stable, so keys with equal levels keep their insertion order:
     * "betternether:cincinnasite_sword" and "mythicmetals:legendary_banglum_sword", both 25, stay
     * in that order. Key lookups are unaffected; the pattern and tag maps are not sorted, because
     * their order decides which entry matches.
     */
    private void sortByLevel() {
        // The three-argument collect supplies an explicit LinkedHashMap so the sorted order
        // survives. HashMap::putAll is the combiner, which runs only when partial results are
        // merged, and this sequential stream does not merge any.
        item_requirements = item_requirements.entrySet().stream()
                .sorted(Map.Entry.comparingByValue())
                .collect(LinkedHashMap::new, (m, e) -> m.put(e.getKey(), e.getValue()), HashMap::putAll);
    }

    /**
     * Fills the requirement and style maps with built-in values and ends by sorting
     * item_requirements. A put on an existing key replaces its value but keeps the key's first
     * position in the LinkedHashMap, so adding a pattern key again later does not change its
     * priority. Pattern keys are interleaved with exact keys here only in the source; the maps are
     * separate, and every lookup in this class checks exact keys first.
     */
    private void addDefaultRequirements() {
        // Melee weapons
        item_requirements.put("minecraft:wooden_sword", 1);
        // The lowest level any default entry carries is 1, so a returned 0 never comes from these
        // defaults.
        item_requirements.put("paladins:wooden_great_hammer", 1);
        item_requirements.put("rogues:flint_dagger", 1);
        item_requirements.put("minecraft:stone_sword", 1);
        item_requirements.put("paladins:stone_claymore", 1);
        item_requirements.put("paladins:stone_great_hammer", 1);
        item_requirements.put("rogues:stone_double_axe", 1);
        item_requirements.put("minecraft:copper_sword", 3);
        item_requirements.put("minecraft:copper_axe", 3);
        // First entry put into pattern_requirements, so it is the first pattern tried for every ID
        // without an exact key; "simplymore:copper_sword" is tested against the regex
        // "simplymore:copper_.*" and gets 3.
        pattern_requirements.put("simplymore:copper_*", 3);
        // Only IDs beginning exactly with "simplyswords:iron_" match, because the namespace is
        // part of the literal text; "minecraft:iron_sword" has its own exact entry below.
        pattern_requirements.put("simplyswords:iron_*", 5);
        item_requirements.put("minecraft:iron_sword", 5);
        item_requirements.put("paladins:iron_claymore", 5);
        item_requirements.put("paladins:iron_great_hammer", 5);
        item_requirements.put("paladins:iron_mace", 5);
        item_requirements.put("rogues:iron_dagger", 5);
        item_requirements.put("rogues:iron_sickle", 5);
        item_requirements.put("rogues:iron_double_axe", 5);
        item_requirements.put("rogues:iron_glaive", 5);
        // Patterns compare literal text, so this "gold_" prefix does not cover "golden_" names;
        // each spelling needs its own key.
        pattern_requirements.put("simplyswords:gold_*", 5);
        item_requirements.put("minecraft:golden_sword", 5);
        item_requirements.put("paladins:golden_claymore", 5);
        item_requirements.put("paladins:golden_great_hammer", 5);
        item_requirements.put("paladins:golden_mace", 5);
        item_requirements.put("rogues:golden_dagger", 5);
        item_requirements.put("rogues:golden_sickle", 5);
        item_requirements.put("rogues:golden_double_axe", 5);
        item_requirements.put("rogues:golden_glaive", 5);
        // This simplyswords ID starts with neither "iron_" nor "gold_", so no pattern covers it
        // and it gets its level 5 from this exact key.
        item_requirements.put("simplyswords:sword_on_a_stick", 5);

        // Mythic Metals
        item_requirements.put("mythicmetals:bronze_sword", 5);
        // The '/' is ordinary text in the regex, so only IDs whose path continues under
        // "mythicmetals_compat/bronze/" match and get 5; the other metal folders below follow the
        // same shape with their own levels.
        pattern_requirements.put("simplyswords:mythicmetals_compat/bronze/*", 5);
        // Any ID beginning "phantasm:crystalline_" gets 7; the same prefix reappears among the
        // style patterns as MELEE.
        pattern_requirements.put("phantasm:crystalline_*", 7);
        item_requirements.put("knightquest:steel_sword", 7);
        item_requirements.put("mythicmetals:steel_sword", 7);
        item_requirements.put("knightquest:steel_axe", 7);
        pattern_requirements.put("simplyswords:mythicmetals_compat/steel/*", 7);
        item_requirements.put("mythicmetals:quadrillum_sword", 7);
        pattern_requirements.put("simplyswords:mythicmetals_compat/quadrillum/*", 7);
        item_requirements.put("deeperdarker:resonarium_sword", 8);
        item_requirements.put("graveyard:bone_dagger", 8);
        item_requirements.put("paradise_lost:glazed_gold_sword", 8);
        item_requirements.put("mythicmetals:banglum_sword", 8);
        pattern_requirements.put("simplyswords:mythicmetals_compat/banglum/*", 8);
        item_requirements.put("paradise_lost:olvite_sword", 9);
        item_requirements.put("mythicmetals:aquarium_sword", 9);
        pattern_requirements.put("simplyswords:mythicmetals_compat/aquarium/*", 9);
        // Its place among the exact keys has no effect; only its position relative to other
        // pattern keys could matter, and its "simplyswords:diamond_" prefix overlaps none of them.
        pattern_requirements.put("simplyswords:diamond_*", 10);
        item_requirements.put("minecraft:diamond_sword", 10);
        item_requirements.put("paladins:diamond_claymore", 10);
        item_requirements.put("paladins:diamond_great_hammer", 10);
        item_requirements.put("paladins:diamond_mace", 10);
        item_requirements.put("rogues:diamond_dagger", 10);
        item_requirements.put("rogues:diamond_sickle", 10);
        item_requirements.put("rogues:diamond_double_axe", 10);
        item_requirements.put("rogues:diamond_glaive", 10);
        item_requirements.put("mythicmetals:osmium_sword", 10);
        pattern_requirements.put("simplyswords:mythicmetals_compat/osmium/*", 10);
        item_requirements.put("mythicmetals:carmot_sword", 10);
        pattern_requirements.put("simplyswords:mythicmetals_compat/carmot/*", 10);
        item_requirements.put("mythicmetals:runite_sword", 12);
        pattern_requirements.put("simplyswords:mythicmetals_compat/runite/*", 12);
        item_requirements.put("paradise_lost:surtrum_sword", 12);
        item_requirements.put("mythicmetals:kyber_sword", 15);
        pattern_requirements.put("simplyswords:mythicmetals_compat/kyber/*", 15);
        item_requirements.put("mythicmetals:durasteel_sword", 17);
        item_requirements.put("mythicmetals:stormyx_sword", 20);
        pattern_requirements.put("simplyswords:mythicmetals_compat/stormyx/*", 20);

        // Advanced Mod Swords
        item_requirements.put("betternether:cincinnasite_sword", 25);
        // Levels jump from 20 to 25 at this point; sortByLevel reorders the exact keys at the end,
        // so the final map follows the numbers, not the order of these source groups.
        item_requirements.put("mythicmetals:legendary_banglum_sword", 25);
        item_requirements.put("betterend:terminite_sword", 26);
        item_requirements.put("mythicmetals:tidesinger_sword", 26);
        // A different exact key from "betternether:cincinnasite_sword"; exact matching uses
        // equals, so the "_diamond" suffix gives a separate entry with its own level 28.
        item_requirements.put("betternether:cincinnasite_sword_diamond", 28);
        item_requirements.put("rogues:ruby_dagger", 30);
        item_requirements.put("rogues:ruby_sickle", 30);
        item_requirements.put("rogues:ruby_double_axe", 30);
        item_requirements.put("rogues:ruby_glaive", 30);
        item_requirements.put("paladins:ruby_claymore", 30);
        item_requirements.put("paladins:ruby_great_hammer", 30);
        item_requirements.put("paladins:ruby_mace", 30);
        item_requirements.put("mythicmetals:palladium_sword", 30);
        pattern_requirements.put("simplyswords:mythicmetals_compat/palladium/*", 30);
        item_requirements.put("mythicmetals:star_platinum_sword", 30);
        pattern_requirements.put("simplyswords:mythicmetals_compat/star_platinum/*", 30);
        item_requirements.put("betternether:nether_ruby_sword", 30);

        // Katanas (KnightQuest)
        item_requirements.put("knightquest:kukri_dagger", 30);
        item_requirements.put("knightquest:uchigatana_katana", 30);
        item_requirements.put("knightquest:paladin_sword", 35);
        item_requirements.put("knightquest:khopesh_claymore", 35);
        item_requirements.put("paladins:aeternium_claymore", 35);
        item_requirements.put("paladins:aeternium_great_hammer", 35);
        item_requirements.put("paladins:aeternium_mace", 35);
        item_requirements.put("rogues:aeternium_dagger", 35);
        item_requirements.put("rogues:aeternium_sickle", 35);
        item_requirements.put("rogues:aeternium_double_axe", 35);
        item_requirements.put("rogues:aeternium_glaive", 35);
        item_requirements.put("betterend:aeternium_sword", 35);
        item_requirements.put("knightquest:cleaver", 36);
        item_requirements.put("knightquest:nail_glaive", 36);

        item_requirements.put("epicknightsnmages:noble_sword", 36);
        item_requirements.put("epicknightsnmages:dark_sword", 36);
        item_requirements.put("mythicmetals:midas_gold_sword", 36);
        // Inserted after the iron, gold and diamond simplyswords patterns; their prefixes differ,
        // so no ID can match two of them and their relative order changes no result.
        pattern_requirements.put("simplyswords:netherite_*", 40);
        item_requirements.put("minecraft:netherite_sword", 40);
        item_requirements.put("paladins:netherite_claymore", 40);
        item_requirements.put("paladins:netherite_great_hammer", 40);
        item_requirements.put("paladins:netherite_mace", 40);
        item_requirements.put("rogues:netherite_dagger", 40);
        item_requirements.put("rogues:netherite_sickle", 40);
        item_requirements.put("rogues:netherite_double_axe", 40);
        item_requirements.put("rogues:netherite_glaive", 40);

        // The namespace is literal text, so each of the three namespaces needs its own glacial
        // pattern; "lne_rogues:glacial_dagger" matches "lne_rogues:glacial_.*" and gets 40.
        pattern_requirements.put("lne_rogues:glacial_*", 40);
        pattern_requirements.put("lne_paladins:glacial_*", 40);
        pattern_requirements.put("loot_n_explore:glacial_*", 40);
        // Exact keys with '/' path segments must be spelled out in full, since the exact map
        // compares whole strings.
        item_requirements.put("mebahelcreaturesdraugr:weapon/ancient_nord/ancient_nord_sword", 40);
        item_requirements.put("mebahelcreaturesdraugr:stalhrim_sword", 40);
        // The elder_guardian prefixes share no text with the glacial ones after the colon, so the
        // order of these pattern groups does not change which one matches.
        pattern_requirements.put("lne_rogues:elder_guardian_*", 44);
        pattern_requirements.put("lne_paladins:elder_guardian_*", 44);
        pattern_requirements.put("loot_n_explore:elder_guardian_*", 44);
        item_requirements.put("deeperdarker:warden_sword", 45);
        // Every runic weapon is listed one by one; no requirement pattern starts with
        // "simplyswords:runic_", so runic IDs that are not listed here get no level from the
        // defaults.
        item_requirements.put("simplyswords:runic_longsword", 45);
        item_requirements.put("simplyswords:runic_twinblade", 45);
        item_requirements.put("simplyswords:runic_rapier", 45);
        item_requirements.put("simplyswords:runic_katana", 45);
        item_requirements.put("simplyswords:runic_sai", 45);
        item_requirements.put("simplyswords:runic_spear", 45);
        item_requirements.put("simplyswords:runic_glaive", 45);
        item_requirements.put("simplyswords:runic_cutlass", 45);
        item_requirements.put("simplyswords:runic_claymore", 45);
        item_requirements.put("simplyswords:runic_chakram", 45);
        item_requirements.put("simplyswords:runic_greataxe", 45);
        item_requirements.put("simplyswords:runic_greathammer", 45);
        item_requirements.put("simplyswords:runic_warglaive", 45);
        item_requirements.put("simplyswords:runic_scythe", 45);
        item_requirements.put("simplyswords:runic_halberd", 45);
        // Same one-pattern-per-namespace layout, at 48 for wither and 50 for ender_dragon just
        // below.
        pattern_requirements.put("lne_rogues:wither_*", 48);
        pattern_requirements.put("lne_paladins:wither_*", 48);
        pattern_requirements.put("loot_n_explore:wither_*", 48);
        pattern_requirements.put("lne_rogues:ender_dragon_*", 50);
        pattern_requirements.put("lne_paladins:ender_dragon_*", 50);
        pattern_requirements.put("loot_n_explore:ender_dragon_*", 50);
        item_requirements.put("mythicmetals:gilded_midas_gold_sword", 50);
        item_requirements.put("mebahelcreaturesdraugr:weapon/ebony/ebony_axe", 50);
        item_requirements.put("mebahelcreaturesdraugr:weapon/ebony/ebony_mace", 50);
        item_requirements.put("mebahelcreaturesdraugr:weapon/ebony/ebony_dagger", 50);
        item_requirements.put("mebahelcreaturesdraugr:weapon/ebony/ebony_greataxe", 50);

        item_requirements.put("minecells:assassins_dagger", 50);
        item_requirements.put("minecells:blood_sword", 50);
        item_requirements.put("simplyswords:toxic_longsword", 50);
        item_requirements.put("simplyswords:shadowsting", 50);
        item_requirements.put("simplyswords:whisperwind", 50);
        item_requirements.put("simplyswords:twisted_blade", 50);
        item_requirements.put("mythicmetals:adamantite_sword", 50);
        pattern_requirements.put("simplyswords:mythicmetals_compat/adamantite/*", 50);
        item_requirements.put("mythicmetals:red_aegis_sword", 50);

        item_requirements.put("simplyswords:icewhisper", 51);
        item_requirements.put("simplyswords:soulstealer", 51);
        item_requirements.put("dungeonnowloading:life_stealer", 51);
        item_requirements.put("dungeonnowloading:spawner_sword", 51);
        item_requirements.put("simplyswords:slumbering_lichblade", 52);
        item_requirements.put("simplyswords:dormant_relic", 52);
        item_requirements.put("minecells:crowbar", 52);
        item_requirements.put("minecells:broadsword", 52);
        item_requirements.put("minecells:balanced_blade", 55);
        item_requirements.put("minecells:nutcracker", 55);
        item_requirements.put("simplyswords:soulkeeper", 55);
        item_requirements.put("simplyswords:arcanethyst", 55);
        item_requirements.put("minecells:spite_sword", 60);
        item_requirements.put("minecells:hattoris_katana", 60);
        item_requirements.put("companions:crystallized_blood_sword", 60);
        item_requirements.put("companions:crystallized_blood_scythe", 60);
        item_requirements.put("companions:crystallized_blood_axe", 60);
        // Exact keys, so these berserker axe levels are settled before any berserker_rpg pattern
        // added later is consulted.
        item_requirements.put("berserker_rpg:diamond_berserker_axe", 60);
        item_requirements.put("simplyswords:mjolnir", 62);
        item_requirements.put("simplyswords:bramblethorn", 62);
        // Exact key with a '/' path; on the style side the same ID matches "*staff*", whose
        // wildcards on both sides allow any text before and after "staff".
        item_requirements.put("mebahelcreaturesdraugr:staff/flame_atronach_summoning_staff", 62);
        item_requirements.put("minecells:tentacle", 65);
        item_requirements.put("minecells:flint", 65);
        item_requirements.put("simplyswords:ribboncleaver", 65);
        item_requirements.put("mythicmetals:royal_midas_gold_sword", 65);
        item_requirements.put("berserker_rpg:netherite_berserker_axe", 65);
        item_requirements.put("simplyswords:magiblade", 68);
        item_requirements.put("simplyswords:magispear", 68);
        item_requirements.put("berserker_rpg:thunder_berserker_axe", 68);
        item_requirements.put("mythicmetals:prometheum_sword", 70);
        pattern_requirements.put("simplyswords:mythicmetals_compat/prometheum/*", 70);
        item_requirements.put("simplyswords:watching_warglaive", 70);
        item_requirements.put("simplyswords:watcher_claymore", 70);
        item_requirements.put("simplyswords:emberblade", 70);
        item_requirements.put("berserker_rpg:ruby_berserker_axe", 70);
        item_requirements.put("berserker_rpg:aeternium_berserker_axe", 70);
        item_requirements.put("mebahelcreaturesdraugr:weapon/ebony/infernal_ebony_axe", 70);
        item_requirements.put("mythicmetals:mythril_sword", 75);
        pattern_requirements.put("simplyswords:mythicmetals_compat/mythril/*", 75);
        item_requirements.put("simplyswords:waking_lichblade", 75);
        item_requirements.put("simplyswords:righteous_relic", 75);
        item_requirements.put("simplyswords:tainted_relic", 75);
        item_requirements.put("simplyswords:frostfall", 77);
        item_requirements.put("simplyswords:hearthflame", 77);
        item_requirements.put("simplyswords:hiveheart", 77);
        // Separate from the lne elder_guardian patterns at level 44 because the namespace differs,
        // so one prefix can carry a different level in each namespace.
        pattern_requirements.put("berserker_rpg:elder_guardian_*", 77);
        item_requirements.put("simplyswords:emberlash", 79);
        item_requirements.put("simplyswords:tempest", 79);
        // Matches only IDs starting "berserker_rpg:ender_"; an "elder_guardian_" ID diverges from
        // it at the second letter after the colon and is left to the pattern above.
        pattern_requirements.put("berserker_rpg:ender_*", 79);
        item_requirements.put("simplyswords:magiscythe", 80);
        item_requirements.put("simplyswords:soulrender", 80);
        item_requirements.put("mythicmetals:hallowed_sword", 80);
        item_requirements.put("mythicmetals:white_aegis_sword", 80);
        item_requirements.put("mythicmetals:orichalcum_sword", 80);
        item_requirements.put("mythicmetals:orichalcum_hammer", 80);
        pattern_requirements.put("simplyswords:mythicmetals_compat/orichalcum/*", 80);
        item_requirements.put("simplyswords:storms_edge", 80);
        item_requirements.put("simplyswords:stormbringer", 80);
        item_requirements.put("simplyswords:thunderbrand", 81);
        pattern_requirements.put("berserker_rpg:frozen_*", 81);
        item_requirements.put("mythicmetals:celestium_sword", 85);
        pattern_requirements.put("simplyswords:mythicmetals_compat/celestium/*", 85);
        item_requirements.put("simplyswords:soulpyre", 85);
        item_requirements.put("simplyswords:livyatan", 85);
        item_requirements.put("simplyswords:molten_edge", 85);
        pattern_requirements.put("berserker_rpg:soul_*", 85);
        item_requirements.put("mythicmetals:metallurgium_sword", 90);
        pattern_requirements.put("simplyswords:mythicmetals_compat/metallurgium/*", 90);
        item_requirements.put("simplyswords:enigma", 90);
        item_requirements.put("simplyswords:waxweaver", 90);
        item_requirements.put("simplyswords:wickpiercer", 90);
        item_requirements.put("simplyswords:caelestis", 90);
        item_requirements.put("simplyswords:stars_edge", 90);
        item_requirements.put("simplyswords:awakened_lichblade", 95);
        item_requirements.put("simplyswords:sunfire", 95);
        item_requirements.put("simplyswords:harbinger", 95);

        // The plain "minecraft:shield" ID has ':' directly before "shield", so on the style side
        // it escapes the "*_shield" pattern and gets MELEE from an exact entry.
        item_requirements.put("minecraft:shield", 1);
        item_requirements.put("paladins:iron_kite_shield", 5);
        item_requirements.put("paladins:golden_kite_shield", 5);
        item_requirements.put("paladins:diamond_kite_shield", 10);
        item_requirements.put("paladins:netherite_kite_shield", 40);
        item_requirements.put("paladins:ruby_kite_shield", 45);
        item_requirements.put("paladins:aeternium_kite_shield", 45);
        item_requirements.put("minecells:cudgel", 50);
        item_requirements.put("minecells:bloodthirsty_shield", 55);
        item_requirements.put("minecells:greed_shield", 55);
        item_requirements.put("minecells:ice_shield", 55);
        item_requirements.put("minecells:assault_shield", 60);
        item_requirements.put("minecells:rampart", 65);

        // Wand levels are exact keys; their MAGIC style comes from the "*wand*" pattern rather
        // than per-item style entries, since each of these IDs contains "wand".
        item_requirements.put("elemental_wizards_rpg:wand_kelp", 1);
        item_requirements.put("elemental_wizards_rpg:wand_clay", 1);
        item_requirements.put("elemental_wizards_rpg:wand_feather", 1);
        item_requirements.put("wizards:wand_novice", 1);
        item_requirements.put("paladins:acolyte_wand", 1);
        item_requirements.put("elemental_wizards_rpg:wand_aqua", 5);
        item_requirements.put("elemental_wizards_rpg:wand_terra", 5);
        item_requirements.put("elemental_wizards_rpg:wand_wind", 5);
        item_requirements.put("wizards:wand_arcane", 5);
        item_requirements.put("wizards:wand_fire", 5);
        item_requirements.put("wizards:wand_frost", 5);
        item_requirements.put("paladins:holy_wand", 5);
        item_requirements.put("elemental_wizards_rpg:staff_elemental", 8);
        item_requirements.put("wizards:staff_wizard", 8);
        item_requirements.put("paladins:holy_staff", 8);
        item_requirements.put("elemental_wizards_rpg:staff_aqua", 10);
        item_requirements.put("elemental_wizards_rpg:staff_terra", 10);
        item_requirements.put("elemental_wizards_rpg:staff_wind", 10);
        item_requirements.put("wizards:staff_arcane", 10);
        item_requirements.put("wizards:staff_fire", 10);
        item_requirements.put("wizards:staff_frost", 10);
        item_requirements.put("paladins:diamond_holy_wand", 10);
        item_requirements.put("paladins:diamond_holy_staff", 15);
        item_requirements.put("mythicmetals:carmot_staff", 15);
        item_requirements.put("elemental_wizards_rpg:staff_crystal_aqua", 27);
        item_requirements.put("wizards:staff_crystal_arcane", 27);
        item_requirements.put("wizards:staff_smaragdant_frost", 27);
        item_requirements.put("paladins:ruby_holy_staff", 30);
        item_requirements.put("wizards:staff_ruby_fire", 30);
        item_requirements.put("elemental_wizards_rpg:staff_ruby_terra", 30);
        // These blades get level 30 here and HYBRID from exact style entries; no default style
        // pattern matches "spellbladenext:fire_blade", so without its exact entry it would resolve
        // to NONE.
        item_requirements.put("spellbladenext:fire_blade", 30);
        item_requirements.put("spellbladenext:arcane_blade", 30);
        item_requirements.put("spellbladenext:frost_blade", 30);
        item_requirements.put("epicknightsnmages:elite_wand", 34);
        item_requirements.put("epicknightsnmages:elite_spell_book", 34);
        item_requirements.put("elemental_wizards_rpg:staff_aeternium_wind", 35);
        item_requirements.put("elemental_wizards_rpg:wand_netherite_aqua", 40);
        item_requirements.put("elemental_wizards_rpg:wand_netherite_terra", 40);
        item_requirements.put("elemental_wizards_rpg:wand_netherite_wind", 40);
        item_requirements.put("wizards:wand_netherite_arcane", 40);
        item_requirements.put("wizards:wand_netherite_fire", 40);
        item_requirements.put("wizards:wand_netherite_frost", 40);
        item_requirements.put("paladins:netherite_holy_wand", 40);
        item_requirements.put("spellbladenext:flaming_falchion", 41);
        item_requirements.put("spellbladenext:glacial_gladius", 41);
        item_requirements.put("spellbladenext:crystal_cutlass", 41);
        item_requirements.put("spellbladenext:fire_orb", 41);
        item_requirements.put("spellbladenext:arcane_orb", 41);
        item_requirements.put("spellbladenext:frost_orb", 41);
        item_requirements.put("elemental_wizards_rpg:staff_netherite_aqua", 42);
        item_requirements.put("elemental_wizards_rpg:staff_netherite_terra", 42);
        item_requirements.put("elemental_wizards_rpg:staff_netherite_wind", 42);
        item_requirements.put("wizards:staff_netherite_arcane", 42);
        item_requirements.put("wizards:staff_netherite_fire", 42);
        item_requirements.put("wizards:staff_netherite_frost", 42);
        item_requirements.put("paladins:netherite_holy_staff", 42);
        item_requirements.put("lne_wizards:staff_everfrost", 45);
        item_requirements.put("lne_wizards:staff_tidecaller", 45);
        item_requirements.put("lne_wizards:staff_seismic", 47);
        item_requirements.put("lne_wizards:staff_zephyrwing", 47);
        item_requirements.put("lne_wizards:staff_netherflame", 49);
        item_requirements.put("lne_wizards:staff_arcane_dragon", 49);
        item_requirements.put("dungeonnowloading:scepter_of_sealed_chaos", 50);
        item_requirements.put("spellbladenext:fire_claymore", 51);
        item_requirements.put("spellbladenext:arcane_claymore", 51);
        item_requirements.put("spellbladenext:frost_claymore", 51);

        // No default style pattern matches these minecells IDs, so they get exact MAGIC style
        // entries further down.
        item_requirements.put("minecells:frost_blast", 55);
        item_requirements.put("minecells:electric_whip", 55);
        item_requirements.put("minecells:lightning_bolt", 55);
        item_requirements.put("minecells:firebrands", 55);

        item_requirements.put("spellbladenext:starforge", 80);

        // Most bows and crossbows take RANGED from the "*bow" style pattern, while IDs such as
        // "supplementaries:slingshot" and "supplementaries:quiver" do not end in "bow" and need
        // exact style entries.
        item_requirements.put("supplementaries:slingshot", 1);
        item_requirements.put("minecraft:bow", 1);
        item_requirements.put("minecraft:crossbow", 1);
        item_requirements.put("archers:composite_longbow", 1);
        item_requirements.put("archers:flint_spear", 1);
        item_requirements.put("archers:iron_spear", 5);
        item_requirements.put("archers:golden_spear", 5);
        item_requirements.put("supplementaries:quiver", 5);
        item_requirements.put("archers:mechanical_shortbow", 8);
        item_requirements.put("too_many_bows:hunter_bow", 8);
        item_requirements.put("archers:diamond_spear", 10);
        item_requirements.put("archers:rapid_crossbow", 10);
        item_requirements.put("soulsweapons:hunter_pistol", 10);
        item_requirements.put("archers:royal_longbow", 12);
        item_requirements.put("archers:heavy_crossbow", 12);
        item_requirements.put("too_many_bows:emerald_sage_bow", 12);
        item_requirements.put("too_many_bows:aethers_call", 12);
        item_requirements.put("too_many_bows:tidal_bow", 15);
        item_requirements.put("too_many_bows:demons_grasp", 20);
        item_requirements.put("too_many_bows:ironclad_bow", 20);
        item_requirements.put("archers:ruby_spear", 30);
        item_requirements.put("archers:ruby_rapid_crossbow", 30);

        item_requirements.put("too_many_bows:webstring", 30);
        item_requirements.put("too_many_bows:sentinels_wrath", 30);
        item_requirements.put("archers:netherite_spear", 35);
        item_requirements.put("archers:netherite_shortbow", 35);
        item_requirements.put("archers:netherite_rapid_crossbow", 35);
        item_requirements.put("archers:ruby_heavy_crossbow", 35);
        item_requirements.put("soulsweapons:blunderbuss", 40);
        item_requirements.put("too_many_bows:shulker_blast", 40);
        item_requirements.put("too_many_bows:dusk_reaper", 40);

        item_requirements.put("mebahelcreaturesdraugr:weapon/ancient_nord/ancient_nord_bow", 40);
        item_requirements.put("archers:netherite_longbow", 42);
        item_requirements.put("archers:netherite_heavy_crossbow", 42);


        // Archer-namespace versions of the lne patterns, a level above their melee counterparts
        // for glacial (41 against 40), elder_guardian (45 against 44) and wither (49 against 48);
        // the namespace keeps them apart.
        pattern_requirements.put("lne_archers:glacial_*", 41);
        item_requirements.put("mebahelcreaturesdraugr:bow/stalhrim_bow", 41);
        pattern_requirements.put("lne_archers:elder_guardian_*", 45);
        item_requirements.put("archers:aeternium_spear", 45);
        item_requirements.put("archers:crystal_shortbow", 45);
        item_requirements.put("archers:crystal_longbow", 45);
        pattern_requirements.put("lne_archers:wither_*", 49);
        item_requirements.put("mebahelcreaturesdraugr:bow/ebony_bow", 49);
        // No style pattern covers "_knife", so this item's RANGED style comes from an exact entry
        // further down.
        item_requirements.put("minecells:throwing_knife", 50);
        item_requirements.put("too_many_bows:arcane_bow", 50);
        item_requirements.put("soulsweapons:gatling_gun", 50);
        item_requirements.put("soulsweapons:hunter_cannon", 50);
        pattern_requirements.put("lne_archers:ender_dragon_*", 50);

        item_requirements.put("too_many_bows:vitality_weaver", 51);
        item_requirements.put("too_many_bows:ancient_sage_bow", 51);
        item_requirements.put("too_many_bows:verdant_vigor", 51);


        item_requirements.put("minecells:multiple_nocks_bow", 52);
        item_requirements.put("minecells:bow_and_endless_quiver", 52);

        item_requirements.put("minecells:quick_bow", 55);
        item_requirements.put("minecells:ice_bow", 55);
        item_requirements.put("too_many_bows:cyroheart_bow", 55);

        item_requirements.put("minecells:infantry_bow", 60);
        item_requirements.put("minecells:nerves_of_steel", 60);
        item_requirements.put("minecells:explosive_crossbow", 60);

        item_requirements.put("too_many_bows:solar_bow", 62);
        item_requirements.put("dungeonnowloading:vertex_bow", 62);
        item_requirements.put("too_many_bows:verdant_viper", 62);
        item_requirements.put("dungeonnowloading:scorcher", 65);
        item_requirements.put("dungeonnowloading:soul_scorcher", 65);

        item_requirements.put("minecells:heavy_crossbow", 70);
        item_requirements.put("minecells:marksmans_bow", 70);

        item_requirements.put("too_many_bows:auroras_grace", 70);


        // No requirement pattern exists for the "minecraft:" namespace, so every vanilla armor
        // piece needs its own exact key.
        item_requirements.put("minecraft:turtle_helmet", 1);
        item_requirements.put("minecraft:leather_helmet", 1);
        item_requirements.put("minecraft:leather_chestplate", 1);
        item_requirements.put("minecraft:leather_leggings", 1);
        item_requirements.put("minecraft:leather_boots", 1);
        item_requirements.put("minecraft:chainmail_helmet", 1);
        item_requirements.put("minecraft:chainmail_chestplate", 1);
        item_requirements.put("minecraft:chainmail_leggings", 1);
        item_requirements.put("minecraft:chainmail_boots", 1);
        item_requirements.put("minecraft:copper_helmet", 3);
        item_requirements.put("minecraft:copper_chestplate", 3);
        item_requirements.put("minecraft:copper_leggings", 3);
        item_requirements.put("minecraft:copper_boots", 3);
        item_requirements.put("mythicmetals:silver_helmet", 3);
        item_requirements.put("mythicmetals:silver_chestplate", 3);
        item_requirements.put("mythicmetals:silver_leggings", 3);
        item_requirements.put("mythicmetals:silver_boots", 3);
        item_requirements.put("minecraft:iron_helmet", 5);
        item_requirements.put("minecraft:iron_chestplate", 5);
        item_requirements.put("minecraft:iron_leggings", 5);
        item_requirements.put("minecraft:iron_boots", 5);
        // The second key differs only by a trailing "2"; exact matching treats it as unrelated,
        // and because it does not end in "_helmet" it also needs its own exact style entry.
        item_requirements.put("knightquest:chainmail_helmet", 5);
        item_requirements.put("knightquest:chainmail_helmet2", 5);
        item_requirements.put("knightquest:tunic_green_leggings", 5);
        item_requirements.put("knightquest:tunic_red_leggings", 5);
        item_requirements.put("knightquest:tunic_blue_leggings", 5);
        item_requirements.put("knightquest:tunic_yellow_leggings", 5);
        item_requirements.put("knightquest:tunic_sea_leggings", 5);
        item_requirements.put("archers:archer_armor_head", 5);
        item_requirements.put("archers:archer_armor_chest", 5);
        item_requirements.put("archers:archer_armor_legs", 5);
        item_requirements.put("archers:archer_armor_feet", 5);
        item_requirements.put("wizards:wizard_robe_head", 5);
        item_requirements.put("wizards:wizard_robe_chest", 5);
        item_requirements.put("wizards:wizard_robe_legs", 5);
        item_requirements.put("wizards:wizard_robe_feet", 5);
        item_requirements.put("paladins:paladin_robe_head", 5);
        item_requirements.put("paladins:paladin_robe_chest", 5);
        item_requirements.put("paladins:paladin_robe_legs", 5);
        item_requirements.put("paladins:paladin_robe_feet", 5);
        item_requirements.put("paladins:priest_robe_head", 5);
        item_requirements.put("paladins:priest_robe_chest", 5);
        item_requirements.put("paladins:priest_robe_legs", 5);
        item_requirements.put("paladins:priest_robe_feet", 5);
        item_requirements.put("rogues:rogue_armor_head", 5);
        item_requirements.put("rogues:rogue_armor_chest", 5);
        item_requirements.put("rogues:rogue_armor_legs", 5);
        item_requirements.put("rogues:rogue_armor_feet", 5);
        item_requirements.put("rogues:warrior_armor_head", 5);
        item_requirements.put("rogues:warrior_armor_chest", 5);
        item_requirements.put("rogues:warrior_armor_legs", 5);
        item_requirements.put("rogues:warrior_armor_feet", 5);

        // Plate mail
        item_requirements.put("mythicmetals:bronze_helmet", 5);
        // Mythic Metals armor levels are exact keys, while its style comes from the
        // "mythicmetals:*_helmet" family of patterns; the level and style lookups are independent
        // of each other.
        item_requirements.put("mythicmetals:bronze_chestplate", 5);
        item_requirements.put("mythicmetals:bronze_leggings", 5);
        item_requirements.put("mythicmetals:bronze_boots", 5);
        item_requirements.put("mythicmetals:steel_helmet", 7);
        item_requirements.put("mythicmetals:steel_chestplate", 7);
        item_requirements.put("mythicmetals:steel_leggings", 7);
        item_requirements.put("mythicmetals:steel_boots", 7);
        item_requirements.put("elemental_wizards_rpg:elemental_head", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_chest", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_legs", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_feet", 8);

        item_requirements.put("minecraft:golden_helmet", 8);
        item_requirements.put("minecraft:golden_chestplate", 8);
        item_requirements.put("minecraft:golden_leggings", 8);
        item_requirements.put("minecraft:golden_boots", 8);
        item_requirements.put("paradise_lost:glazed_gold_helmet", 8);
        item_requirements.put("paradise_lost:glazed_gold_chestplate", 8);
        item_requirements.put("paradise_lost:glazed_gold_leggings", 8);
        item_requirements.put("paradise_lost:glazed_gold_boots", 8);
        item_requirements.put("mythicmetals:banglum_helmet", 8);
        item_requirements.put("mythicmetals:banglum_chestplate", 8);
        item_requirements.put("mythicmetals:banglum_leggings", 8);
        item_requirements.put("mythicmetals:banglum_boots", 8);

        item_requirements.put("paradise_lost:olvite_helmet", 9);
        item_requirements.put("paradise_lost:olvite_chestplate", 9);
        item_requirements.put("paradise_lost:olvite_leggings", 9);
        item_requirements.put("paradise_lost:olvite_boots", 9);
        item_requirements.put("mythicmetals:aquarium_helmet", 9);
        item_requirements.put("mythicmetals:aquarium_chestplate", 9);
        item_requirements.put("mythicmetals:aquarium_leggings", 9);
        item_requirements.put("mythicmetals:aquarium_boots", 9);

        item_requirements.put("archers:ranger_armor_head", 10);
        item_requirements.put("archers:ranger_armor_chest", 10);
        item_requirements.put("archers:ranger_armor_legs", 10);
        item_requirements.put("archers:ranger_armor_feet", 10);
        item_requirements.put("minecraft:diamond_helmet", 10);
        item_requirements.put("minecraft:diamond_chestplate", 10);
        item_requirements.put("minecraft:diamond_leggings", 10);
        item_requirements.put("minecraft:diamond_boots", 10);
        item_requirements.put("mythicmetals:carmot_helmet", 10);
        item_requirements.put("mythicmetals:carmot_chestplate", 10);
        item_requirements.put("mythicmetals:carmot_leggings", 10);
        item_requirements.put("mythicmetals:carmot_boots", 10);

        item_requirements.put("wizards:arcane_robe_head", 10);
        item_requirements.put("wizards:arcane_robe_chest", 10);
        item_requirements.put("wizards:arcane_robe_legs", 10);
        item_requirements.put("wizards:arcane_robe_feet", 10);
        item_requirements.put("wizards:fire_robe_head", 10);
        item_requirements.put("wizards:fire_robe_chest", 10);
        item_requirements.put("wizards:fire_robe_legs", 10);
        item_requirements.put("wizards:fire_robe_feet", 10);
        item_requirements.put("wizards:frost_robe_head", 10);
        item_requirements.put("wizards:frost_robe_chest", 10);
        item_requirements.put("wizards:frost_robe_legs", 10);
        item_requirements.put("wizards:frost_robe_feet", 10);

        item_requirements.put("paladins:crusader_robe_head", 10);
        item_requirements.put("paladins:crusader_robe_chest", 10);
        item_requirements.put("paladins:crusader_robe_legs", 10);
        item_requirements.put("paladins:crusader_robe_feet", 10);
        item_requirements.put("paladins:prior_robe_head", 10);
        item_requirements.put("paladins:prior_robe_chest", 10);
        item_requirements.put("paladins:prior_robe_legs", 10);
        item_requirements.put("paladins:prior_robe_feet", 10);

        item_requirements.put("rogues:assassin_armor_head", 10);
        item_requirements.put("rogues:assassin_armor_chest", 10);
        item_requirements.put("rogues:assassin_armor_legs", 10);
        item_requirements.put("rogues:assassin_armor_feet", 10);

        item_requirements.put("elemental_wizards_rpg:kelp_head", 10);
        item_requirements.put("elemental_wizards_rpg:kelp_chest", 10);
        item_requirements.put("elemental_wizards_rpg:kelp_legs", 10);
        item_requirements.put("elemental_wizards_rpg:kelp_feet", 10);
        item_requirements.put("elemental_wizards_rpg:dripstone_head", 10);
        item_requirements.put("elemental_wizards_rpg:dripstone_chest", 10);
        item_requirements.put("elemental_wizards_rpg:dripstone_legs", 10);
        item_requirements.put("elemental_wizards_rpg:dripstone_feet", 10);
        item_requirements.put("elemental_wizards_rpg:wind_head", 10);
        item_requirements.put("elemental_wizards_rpg:wind_chest", 10);
        item_requirements.put("elemental_wizards_rpg:wind_legs", 10);
        item_requirements.put("elemental_wizards_rpg:wind_feet", 10);

        item_requirements.put("paradise_lost:surtrum_helmet", 12);
        item_requirements.put("paradise_lost:surtrum_chestplate", 12);
        item_requirements.put("paradise_lost:surtrum_leggings", 12);
        item_requirements.put("paradise_lost:surtrum_boots", 12);
        // First knightquest requirement pattern: any ID beginning "knightquest:strawhat_" gets 12,
        // and the later knightquest prefix patterns cover whole sets the same way with one key
        // each.
        pattern_requirements.put("knightquest:strawhat_*", 12);
        item_requirements.put("mythicmetals:runite_helmet", 12);
        item_requirements.put("mythicmetals:runite_chestplate", 12);
        item_requirements.put("mythicmetals:runite_leggings", 12);
        item_requirements.put("mythicmetals:runite_boots", 12);

        item_requirements.put("companions:mage_hat", 15);
        item_requirements.put("companions:mage_coat", 15);
        item_requirements.put("companions:mage_leggings", 15);

        item_requirements.put("knightquest:bamboo_helmet", 15);
        item_requirements.put("knightquest:bamboo_chestplate", 15);
        item_requirements.put("knightquest:bamboo_leggings", 15);
        item_requirements.put("knightquest:bamboo_boots", 15);
        item_requirements.put("knightquest:bow_helmet", 15);
        item_requirements.put("knightquest:bow_chestplate", 15);
        item_requirements.put("knightquest:bow_leggings", 15);
        item_requirements.put("knightquest:bow_boots", 15);

        item_requirements.put("mythicmetals:kyber_helmet", 15);
        item_requirements.put("mythicmetals:kyber_chestplate", 15);
        item_requirements.put("mythicmetals:kyber_leggings", 15);
        item_requirements.put("mythicmetals:kyber_boots", 15);
        // The literal underscore keeps this from matching "knightquest:silverfish_helmet": the
        // regex needs "silver_" where that ID has "silverf", so silverfish pieces fall through to
        // "knightquest:silverfish_*" at 39.
        pattern_requirements.put("knightquest:silver_*", 16);
        pattern_requirements.put("knightquest:skeleton_*", 16);
        pattern_requirements.put("knightquest:spider_*", 16);
        pattern_requirements.put("knightquest:zombie_*", 16);
        pattern_requirements.put("knightquest:witch_*", 16);
        pattern_requirements.put("knightquest:polar_*", 16);
        item_requirements.put("mythicmetals:durasteel_helmet", 17);
        item_requirements.put("mythicmetals:durasteel_chestplate", 17);
        item_requirements.put("mythicmetals:durasteel_leggings", 17);
        item_requirements.put("mythicmetals:durasteel_boots", 17);

        item_requirements.put("knightquest:blaze_helmet", 20);
        item_requirements.put("knightquest:blaze_chestplate", 20);
        item_requirements.put("knightquest:blaze_leggings", 20);
        item_requirements.put("knightquest:blaze_boots", 20);
        item_requirements.put("knightquest:creeper_helmet", 20);
        item_requirements.put("knightquest:creeper_chestplate", 20);
        item_requirements.put("knightquest:creeper_leggings", 20);
        item_requirements.put("knightquest:creeper_boots", 20);
        item_requirements.put("knightquest:deepslate_helmet", 20);
        item_requirements.put("knightquest:deepslate_chestplate", 20);
        item_requirements.put("knightquest:deepslate_leggings", 20);
        item_requirements.put("knightquest:deepslate_boots", 20);
        // Separate exact keys from the plain osmium armor at 22 below;
        // "mythicmetals:osmium_chainmail_helmet" and "mythicmetals:osmium_helmet" share no entry.
        item_requirements.put("mythicmetals:osmium_chainmail_helmet", 20);
        item_requirements.put("mythicmetals:osmium_chainmail_chestplate", 20);
        item_requirements.put("mythicmetals:osmium_chainmail_leggings", 20);
        item_requirements.put("mythicmetals:osmium_chainmail_boots", 20);
        item_requirements.put("mythicmetals:stormyx_helmet", 20);
        item_requirements.put("mythicmetals:stormyx_chestplate", 20);
        item_requirements.put("mythicmetals:stormyx_leggings", 20);
        item_requirements.put("mythicmetals:stormyx_boots", 20);

        item_requirements.put("mythicmetals:osmium_helmet", 22);
        item_requirements.put("mythicmetals:osmium_chestplate", 22);
        item_requirements.put("mythicmetals:osmium_leggings", 22);
        item_requirements.put("mythicmetals:osmium_boots", 22);
        // Each knightquest prefix in the defaults differs from the others before or at its
        // underscore, so no ID matches two of them and their insertion order decides nothing.
        pattern_requirements.put("knightquest:evoker_*", 25);
        pattern_requirements.put("knightquest:path_*", 25);
        item_requirements.put("mythicmetals:legendary_banglum_helmet", 25);
        item_requirements.put("mythicmetals:legendary_banglum_chestplate", 25);
        item_requirements.put("mythicmetals:legendary_banglum_leggings", 25);
        item_requirements.put("mythicmetals:legendary_banglum_boots", 25);

        item_requirements.put("mythicmetals:tidesinger_helmet", 26);
        item_requirements.put("mythicmetals:tidesinger_chestplate", 26);
        item_requirements.put("mythicmetals:tidesinger_leggings", 26);
        item_requirements.put("mythicmetals:tidesinger_boots", 26);
        pattern_requirements.put("knightquest:shinobi_*", 28);
        item_requirements.put("rogues:berserker_armor_head", 30);
        item_requirements.put("rogues:berserker_armor_chest", 30);
        item_requirements.put("rogues:berserker_armor_legs", 30);
        item_requirements.put("rogues:berserker_armor_feet", 30);
        item_requirements.put("epicknightsnmages:elite_mage_helmet", 30);
        item_requirements.put("epicknightsnmages:elite_mage_chestplate", 30);
        item_requirements.put("epicknightsnmages:elite_mage_leggings", 30);
        item_requirements.put("epicknightsnmages:elite_mage_boots", 30);
        item_requirements.put("epicknightsnmages:blue_knight_helmet", 30);
        item_requirements.put("epicknightsnmages:blue_knight_chestplate", 30);
        item_requirements.put("epicknightsnmages:blue_knight_leggings", 30);
        item_requirements.put("epicknightsnmages:blue_knight_boots", 30);
        item_requirements.put("mythicmetals:palladium_helmet", 30);
        item_requirements.put("mythicmetals:palladium_chestplate", 30);
        item_requirements.put("mythicmetals:palladium_leggings", 30);
        item_requirements.put("mythicmetals:palladium_boots", 30);
        item_requirements.put("mythicmetals:star_platinum_helmet", 30);
        item_requirements.put("mythicmetals:star_platinum_chestplate", 30);
        item_requirements.put("mythicmetals:star_platinum_leggings", 30);
        item_requirements.put("mythicmetals:star_platinum_boots", 30);
        // '*' in the middle: the key becomes "betternether:.*_helmet", so any betternether ID
        // ending in "_helmet" gets 30 whatever material precedes it.
        pattern_requirements.put("betternether:*_helmet", 30);
        pattern_requirements.put("betternether:*_chestplate", 30);
        pattern_requirements.put("betternether:*_leggings", 30);
        pattern_requirements.put("betternether:*_boots", 30);
        pattern_requirements.put("spellbladenext:runefrosted_*", 31);
        pattern_requirements.put("spellbladenext:runegleaming_*", 31);

        // "betterend:" and "betternether:" differ right after "better", so a betterend piece never
        // matches the betternether patterns above and gets 35 from these.
        pattern_requirements.put("betterend:*_helmet", 35);
        pattern_requirements.put("betterend:*_chestplate", 35);
        pattern_requirements.put("betterend:*_leggings", 35);
        pattern_requirements.put("betterend:*_boots", 35);

        item_requirements.put("minecraft:netherite_helmet", 35);
        item_requirements.put("minecraft:netherite_chestplate", 35);
        item_requirements.put("minecraft:netherite_leggings", 35);
        item_requirements.put("minecraft:netherite_boots", 35);

        pattern_requirements.put("knightquest:veteran_*", 36);
        pattern_requirements.put("knightquest:phantom_*", 36);
        pattern_requirements.put("knightquest:sea_*", 36);
        pattern_requirements.put("knightquest:husk_*", 36);
        item_requirements.put("knightquest:dragon_helmet", 38);
        item_requirements.put("knightquest:dragon_chestplate", 38);
        item_requirements.put("knightquest:dragon_leggings", 38);
        item_requirements.put("knightquest:dragon_boots", 38);
        pattern_requirements.put("knightquest:enderman_*", 38);
        pattern_requirements.put("knightquest:nether_*", 38);

        pattern_requirements.put("knightquest:shield_*", 39);
        pattern_requirements.put("knightquest:silverfish_*", 39);
        pattern_requirements.put("knightquest:warlord_*", 39);
        item_requirements.put("archers:netherite_ranger_armor_head", 40);
        item_requirements.put("archers:netherite_ranger_armor_chest", 40);
        item_requirements.put("archers:netherite_ranger_armor_legs", 40);
        item_requirements.put("archers:netherite_ranger_armor_feet", 40);
        item_requirements.put("wizards:netherite_arcane_robe_head", 40);
        item_requirements.put("wizards:netherite_arcane_robe_chest", 40);
        item_requirements.put("wizards:netherite_arcane_robe_legs", 40);
        item_requirements.put("wizards:netherite_arcane_robe_feet", 40);
        item_requirements.put("wizards:netherite_fire_robe_head", 40);
        item_requirements.put("wizards:netherite_fire_robe_chest", 40);
        item_requirements.put("wizards:netherite_fire_robe_legs", 40);
        item_requirements.put("wizards:netherite_fire_robe_feet", 40);
        item_requirements.put("wizards:netherite_frost_robe_head", 40);
        item_requirements.put("wizards:netherite_frost_robe_chest", 40);
        item_requirements.put("wizards:netherite_frost_robe_legs", 40);
        item_requirements.put("wizards:netherite_frost_robe_feet", 40);
        item_requirements.put("paladins:netherite_crusader_robe_head", 40);
        item_requirements.put("paladins:netherite_crusader_robe_chest", 40);
        item_requirements.put("paladins:netherite_crusader_robe_legs", 40);
        item_requirements.put("paladins:netherite_crusader_robe_feet", 40);
        item_requirements.put("paladins:netherite_prior_robe_head", 40);
        item_requirements.put("paladins:netherite_prior_robe_chest", 40);
        item_requirements.put("paladins:netherite_prior_robe_legs", 40);
        item_requirements.put("paladins:netherite_prior_robe_feet", 40);
        item_requirements.put("rogues:netherite_assassin_armor_head", 40);
        item_requirements.put("rogues:netherite_assassin_armor_chest", 40);
        item_requirements.put("rogues:netherite_assassin_armor_legs", 40);
        item_requirements.put("rogues:netherite_assassin_armor_feet", 40);

        item_requirements.put("elemental_wizards_rpg:netherite_kelp_head", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_chest", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_legs", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_feet", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_head", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_chest", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_legs", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_feet", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_head", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_chest", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_legs", 40);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_feet", 40);
        item_requirements.put("rogues:netherite_berserker_armor_head", 40);
        item_requirements.put("rogues:netherite_berserker_armor_chest", 40);
        item_requirements.put("rogues:netherite_berserker_armor_legs", 40);
        item_requirements.put("rogues:netherite_berserker_armor_feet", 40);
        item_requirements.put("adventurez:gilded_netherite_helmet", 40);
        item_requirements.put("adventurez:gilded_netherite_chestplate", 40);
        item_requirements.put("adventurez:gilded_netherite_leggings", 40);
        item_requirements.put("adventurez:gilded_netherite_boots", 40);

        item_requirements.put("knightquest:squire_helmet", 41);
        item_requirements.put("knightquest:squire_chestplate", 41);
        item_requirements.put("knightquest:squire_leggings", 41);
        item_requirements.put("knightquest:squire_boots", 41);
        item_requirements.put("knightquest:bat_helmet", 41);
        item_requirements.put("knightquest:bat_chestplate", 41);
        item_requirements.put("knightquest:bat_leggings", 41);
        item_requirements.put("knightquest:bat_boots", 41);
        item_requirements.put("knightquest:horn_helmet", 41);
        item_requirements.put("knightquest:horn_chestplate", 41);
        item_requirements.put("knightquest:horn_leggings", 41);
        item_requirements.put("knightquest:horn_boots", 41);
        item_requirements.put("spellbladenext:gleaming_head", 41);
        item_requirements.put("spellbladenext:gleaming_chest", 41);
        item_requirements.put("spellbladenext:gleaming_legs", 41);
        item_requirements.put("spellbladenext:gleaming_feet", 41);

        item_requirements.put("knightquest:tengu_helmet", 42);
        item_requirements.put("knightquest:bamboo_blue_helmet", 42);
        item_requirements.put("knightquest:bamboo_blue_chestplate", 42);
        item_requirements.put("knightquest:bamboo_blue_leggings", 42);
        item_requirements.put("knightquest:bamboo_blue_boots", 42);
        item_requirements.put("knightquest:bamboo_green_helmet", 42);
        item_requirements.put("knightquest:bamboo_green_chestplate", 42);
        item_requirements.put("knightquest:bamboo_green_leggings", 42);
        item_requirements.put("knightquest:bamboo_green_boots", 42);

        pattern_requirements.put("knightquest:forze_*", 43);
        pattern_requirements.put("knightquest:hollow_*", 43);
        // "knightquest:pirate_*" needs "pirate_", but "knightquest:pirate2_helmet" has "pirate2",
        // so the numbered helmets below get exact keys at the same level 45.
        pattern_requirements.put("knightquest:pirate_*", 45);
        item_requirements.put("knightquest:pirate2_helmet", 45);
        item_requirements.put("knightquest:pirate3_helmet", 45);

        item_requirements.put("deeperdarker:warden_helmet", 45);
        item_requirements.put("deeperdarker:warden_chestplate", 45);
        item_requirements.put("deeperdarker:warden_leggings", 45);
        item_requirements.put("deeperdarker:warden_boots", 45);

        // Same arrangement as the pirate keys: the pattern cannot reach "conquistador2_" or
        // "conquistador3_", so those helmets are added as exact keys at 46.
        pattern_requirements.put("knightquest:conquistador_*", 46);
        item_requirements.put("knightquest:conquistador2_helmet", 46);
        item_requirements.put("knightquest:conquistador3_helmet", 46);
        // Distinct from "knightquest:witch_*" at 16: after "wit" one needs 'c' and the other 'h',
        // so neither pattern matches the other's items.
        pattern_requirements.put("knightquest:wither_*", 48);

        // No skulk pattern exists, so every skulk piece, numbered helmets included, is listed as
        // an exact key at 50.
        item_requirements.put("knightquest:skulk_helmet", 50);
        item_requirements.put("knightquest:skulk2_helmet", 50);
        item_requirements.put("knightquest:skulk3_helmet", 50);
        item_requirements.put("knightquest:skulk4_helmet", 50);
        item_requirements.put("knightquest:skulk_chestplate", 50);
        item_requirements.put("knightquest:skulk_leggings", 50);
        item_requirements.put("knightquest:skulk_boots", 50);
        item_requirements.put("epicknightsnmages:armored_mage_helmet", 50);
        item_requirements.put("epicknightsnmages:armored_mage_chestplate", 50);
        item_requirements.put("epicknightsnmages:armored_mage_leggings", 50);
        item_requirements.put("epicknightsnmages:armored_mage_boots", 50);
        item_requirements.put("epicknightsnmages:dark_knight_helmet", 50);
        item_requirements.put("epicknightsnmages:dark_knight_chestplate", 50);
        item_requirements.put("epicknightsnmages:dark_knight_leggings", 50);
        item_requirements.put("epicknightsnmages:dark_knight_boots", 50);
        item_requirements.put("mythicmetals:adamantite_helmet", 50);
        item_requirements.put("mythicmetals:adamantite_chestplate", 50);
        item_requirements.put("mythicmetals:adamantite_leggings", 50);
        item_requirements.put("mythicmetals:adamantite_boots", 50);
        item_requirements.put("dungeonnowloading:spawner_helmet", 50);
        item_requirements.put("dungeonnowloading:spawner_chestplate", 50);
        item_requirements.put("dungeonnowloading:spawner_leggings", 50);
        item_requirements.put("dungeonnowloading:spawner_boots", 50);
        item_requirements.put("companions:holy_robe_mask", 55);
        item_requirements.put("companions:holy_robe_coat", 55);
        item_requirements.put("companions:holy_robe_leggings", 55);
        item_requirements.put("companions:crystallized_blood_helmet", 60);
        item_requirements.put("companions:crystallized_blood_chestplate", 60);
        item_requirements.put("companions:crystallized_blood_leggings", 50);
        item_requirements.put("companions:crystallized_blood_boots", 60);

        // berserker_rpg armor is covered by prefix patterns: wildling at 60, northling at 75 and
        // netherite_northling at 85.
        pattern_requirements.put("berserker_rpg:wildling_*", 60);
        item_requirements.put("mythicmetals:prometheum_helmet", 70);
        item_requirements.put("mythicmetals:prometheum_chestplate", 70);
        item_requirements.put("mythicmetals:prometheum_leggings", 70);
        item_requirements.put("mythicmetals:prometheum_boots", 70);
        item_requirements.put("mythicmetals:mythril_helmet", 75);
        item_requirements.put("mythicmetals:mythril_chestplate", 75);
        item_requirements.put("mythicmetals:mythril_leggings", 75);
        item_requirements.put("mythicmetals:mythril_boots", 75);
        // The regex must match from the start, and "berserker_rpg:netherite_northling_..." IDs
        // continue with "netherite_" after the colon, so they do not match this key and take 85
        // from the later pattern.
        pattern_requirements.put("berserker_rpg:northling_*", 75);
        item_requirements.put("mythicmetals:hallowed_helmet", 80);
        item_requirements.put("mythicmetals:hallowed_chestplate", 80);
        item_requirements.put("mythicmetals:hallowed_leggings", 80);
        item_requirements.put("mythicmetals:hallowed_boots", 80);
        item_requirements.put("mythicmetals:orichalcum_helmet", 80);
        item_requirements.put("mythicmetals:orichalcum_chestplate", 80);
        item_requirements.put("mythicmetals:orichalcum_leggings", 80);
        item_requirements.put("mythicmetals:orichalcum_boots", 80);
        item_requirements.put("spellbladenext:magus_head", 80);
        item_requirements.put("spellbladenext:magus_chest", 80);
        item_requirements.put("spellbladenext:magus_legs", 80);
        item_requirements.put("spellbladenext:magus_feet", 80);
        item_requirements.put("mythicmetals:celestium_helmet", 85);
        item_requirements.put("mythicmetals:celestium_chestplate", 85);
        item_requirements.put("mythicmetals:celestium_leggings", 85);
        item_requirements.put("mythicmetals:celestium_boots", 85);
        pattern_requirements.put("berserker_rpg:netherite_northling_*", 85);
        pattern_requirements.put("spellbladenext:ashherald_*", 85);
        pattern_requirements.put("spellbladenext:arcaneherald_*", 85);
        pattern_requirements.put("spellbladenext:frostherald_*", 85);
        item_requirements.put("mythicmetals:metallurgium_helmet", 90);
        item_requirements.put("mythicmetals:metallurgium_chestplate", 90);
        item_requirements.put("mythicmetals:metallurgium_leggings", 90);
        item_requirements.put("mythicmetals:metallurgium_boots", 90);

        // Tools
        item_requirements.put("minecraft:wooden_pickaxe", 1);
        // Tool levels are exact keys only; on the style side, IDs such as "minecraft:iron_pickaxe"
        // match no default pattern and resolve to NONE.
        item_requirements.put("minecraft:wooden_axe", 1);
        item_requirements.put("minecraft:wooden_shovel", 1);
        item_requirements.put("minecraft:wooden_hoe", 1);
        item_requirements.put("minecraft:stone_pickaxe", 1);
        item_requirements.put("minecraft:stone_axe", 1);
        item_requirements.put("minecraft:stone_shovel", 1);
        item_requirements.put("minecraft:stone_hoe", 1);
        item_requirements.put("minecraft:copper_pickaxe", 3);
        item_requirements.put("minecraft:copper_shovel", 3);
        item_requirements.put("minecraft:copper_hoe", 3);

        // Five hammer variants per material are listed separately, since there is no justhammers
        // requirement pattern.
        item_requirements.put("justhammers:stone_hammer", 1);
        item_requirements.put("justhammers:stone_impact_hammer", 1);
        item_requirements.put("justhammers:stone_reinforced_hammer", 1);
        item_requirements.put("justhammers:stone_reinforced_impact_hammer", 1);
        item_requirements.put("justhammers:stone_destructor_hammer", 1);

        item_requirements.put("mythicmetals:bronze_pickaxe", 5);
        item_requirements.put("mythicmetals:bronze_axe", 5);
        item_requirements.put("mythicmetals:bronze_shovel", 5);
        item_requirements.put("mythicmetals:bronze_hoe", 5);
        item_requirements.put("minecraft:iron_pickaxe", 5);
        item_requirements.put("minecraft:iron_axe", 5);
        item_requirements.put("minecraft:iron_shovel", 5);
        item_requirements.put("minecraft:iron_hoe", 5);
        item_requirements.put("minecraft:golden_pickaxe", 5);
        item_requirements.put("minecraft:golden_axe", 5);
        item_requirements.put("minecraft:golden_shovel", 5);
        item_requirements.put("minecraft:golden_hoe", 5);
        item_requirements.put("betterend:iron_hammer", 5);
        item_requirements.put("justhammers:iron_hammer", 5);
        item_requirements.put("justhammers:iron_impact_hammer", 5);
        item_requirements.put("justhammers:iron_reinforced_hammer", 5);
        item_requirements.put("justhammers:iron_reinforced_impact_hammer", 5);
        item_requirements.put("justhammers:iron_destructor_hammer", 5);
        item_requirements.put("betterend:golden_hammer", 5);
        item_requirements.put("justhammers:gold_hammer", 5);
        item_requirements.put("justhammers:gold_impact_hammer", 5);
        item_requirements.put("justhammers:gold_reinforced_hammer", 5);
        item_requirements.put("justhammers:gold_reinforced_impact_hammer", 5);
        item_requirements.put("justhammers:gold_destructor_hammer", 5);

        item_requirements.put("mythicmetals:quadrillum_pickaxe", 7);
        item_requirements.put("mythicmetals:quadrillum_axe", 7);
        item_requirements.put("mythicmetals:quadrillum_shovel", 7);
        item_requirements.put("mythicmetals:quadrillum_hoe", 7);
        item_requirements.put("mythicmetals:steel_pickaxe", 7);
        item_requirements.put("mythicmetals:steel_axe", 7);
        item_requirements.put("mythicmetals:steel_shovel", 7);
        item_requirements.put("mythicmetals:steel_hoe", 7);

        item_requirements.put("mythicmetals:banglum_pickaxe", 8);
        item_requirements.put("mythicmetals:banglum_axe", 8);
        item_requirements.put("mythicmetals:banglum_shovel", 8);
        item_requirements.put("mythicmetals:banglum_hoe", 8);
        item_requirements.put("deeperdarker:resonarium_pickaxe", 8);
        item_requirements.put("deeperdarker:resonarium_axe", 8);
        item_requirements.put("deeperdarker:resonarium_shovel", 8);
        item_requirements.put("deeperdarker:resonarium_hoe", 8);

        item_requirements.put("betterend:thallasium_hammer", 8);

        item_requirements.put("paradise_lost:glazed_gold_pickaxe", 8);
        item_requirements.put("paradise_lost:glazed_gold_axe", 8);
        item_requirements.put("paradise_lost:glazed_gold_shovel", 8);
        item_requirements.put("paradise_lost:glazed_gold_hoe", 8);

        item_requirements.put("paradise_lost:olvite_pickaxe", 9);
        item_requirements.put("paradise_lost:olvite_axe", 9);
        item_requirements.put("paradise_lost:olvite_shovel", 9);
        item_requirements.put("paradise_lost:olvite_hoe", 9);
        item_requirements.put("mythicmetals:aquarium_pickaxe", 9);
        item_requirements.put("mythicmetals:aquarium_axe", 9);
        item_requirements.put("mythicmetals:aquarium_shovel", 9);
        item_requirements.put("mythicmetals:aquarium_hoe", 9);
        item_requirements.put("minecraft:diamond_pickaxe", 10);
        item_requirements.put("minecraft:diamond_axe", 10);
        item_requirements.put("minecraft:diamond_shovel", 10);
        item_requirements.put("minecraft:diamond_hoe", 10);
        item_requirements.put("betterend:diamond_hammer", 10);
        item_requirements.put("justhammers:diamond_hammer", 10);
        item_requirements.put("justhammers:diamond_impact_hammer", 10);
        item_requirements.put("justhammers:diamond_reinforced_hammer", 10);
        item_requirements.put("justhammers:diamond_reinforced_impact_hammer", 10);
        item_requirements.put("justhammers:diamond_destructor_hammer", 10);
        item_requirements.put("mythicmetals:osmium_pickaxe", 10);
        item_requirements.put("mythicmetals:osmium_axe", 10);
        item_requirements.put("mythicmetals:osmium_shovel", 10);
        item_requirements.put("mythicmetals:osmium_hoe", 10);
        item_requirements.put("mythicmetals:carmot_pickaxe", 10);
        item_requirements.put("mythicmetals:carmot_axe", 10);
        item_requirements.put("mythicmetals:carmot_shovel", 10);
        item_requirements.put("mythicmetals:carmot_hoe", 10);

        item_requirements.put("paradise_lost:surtrum_pickaxe", 12);
        item_requirements.put("paradise_lost:surtrum_axe", 12);
        item_requirements.put("paradise_lost:surtrum_shovel", 12);
        item_requirements.put("paradise_lost:surtrum_hoe", 12);
        item_requirements.put("mythicmetals:runite_pickaxe", 12);
        item_requirements.put("mythicmetals:runite_axe", 12);
        item_requirements.put("mythicmetals:runite_shovel", 12);
        item_requirements.put("mythicmetals:runite_hoe", 12);

        item_requirements.put("mythicmetals:kyber_pickaxe", 15);
        item_requirements.put("mythicmetals:kyber_axe", 15);
        item_requirements.put("mythicmetals:kyber_shovel", 15);
        item_requirements.put("mythicmetals:kyber_hoe", 15);
        item_requirements.put("mythicmetals:durasteel_pickaxe", 17);
        item_requirements.put("mythicmetals:durasteel_axe", 17);
        item_requirements.put("mythicmetals:durasteel_shovel", 17);
        item_requirements.put("mythicmetals:durasteel_hoe", 17);
        item_requirements.put("mythicmetals:stormyx_pickaxe", 20);
        item_requirements.put("mythicmetals:stormyx_axe", 20);
        item_requirements.put("mythicmetals:stormyx_shovel", 20);
        item_requirements.put("mythicmetals:stormyx_hoe", 20);
        item_requirements.put("mythicmetals:legendary_banglum_pickaxe", 25);
        item_requirements.put("mythicmetals:legendary_banglum_axe", 25);
        item_requirements.put("mythicmetals:legendary_banglum_shovel", 25);
        item_requirements.put("mythicmetals:legendary_banglum_hoe", 25);
        item_requirements.put("mythicmetals:tidesinger_pickaxe", 26);
        item_requirements.put("mythicmetals:tidesinger_axe", 26);
        item_requirements.put("mythicmetals:tidesinger_shovel", 26);
        item_requirements.put("mythicmetals:tidesinger_hoe", 26);
        // Inserted after the level-26 tidesinger tools; sortByLevel at the end moves these
        // level-25 keys ahead of them in the final map.
        item_requirements.put("betternether:cincinnasite_pickaxe", 25);
        item_requirements.put("betternether:cincinnasite_axe", 25);
        item_requirements.put("betternether:cincinnasite_shovel", 25);
        item_requirements.put("betternether:cincinnasite_hoe", 25);
        item_requirements.put("betterend:terminite_hammer", 26);
        item_requirements.put("betterend:terminite_axe", 26);
        item_requirements.put("betterend:terminite_pickaxe", 26);
        item_requirements.put("betterend:terminite_shovel", 26);
        item_requirements.put("betterend:terminite_hoe", 26);
        item_requirements.put("betternether:cincinnasite_pickaxe_diamond", 28);
        item_requirements.put("betternether:cincinnasite_axe_diamond", 28);
        item_requirements.put("betternether:cincinnasite_shovel_diamond", 28);
        item_requirements.put("betternether:cincinnasite_hoe_diamond", 28);
        item_requirements.put("minecraft:netherite_pickaxe", 30);
        item_requirements.put("minecraft:netherite_axe", 30);
        item_requirements.put("minecraft:netherite_shovel", 30);
        item_requirements.put("minecraft:netherite_hoe", 30);
        item_requirements.put("betterend:netherite_hammer", 30);
        item_requirements.put("justhammers:netherite_hammer", 30);
        item_requirements.put("justhammers:netherite_impact_hammer", 30);
        item_requirements.put("justhammers:netherite_reinforced_hammer", 30);
        item_requirements.put("justhammers:netherite_reinforced_impact_hammer", 30);
        item_requirements.put("justhammers:netherite_destructor_hammer", 30);
        item_requirements.put("betternether:nether_ruby_axe", 30);
        item_requirements.put("betternether:nether_ruby_pickaxe", 30);
        item_requirements.put("betternether:nether_ruby_shovel", 30);
        item_requirements.put("betternether:nether_ruby_hoe", 30);
        item_requirements.put("mythicmetals:palladium_pickaxe", 30);
        item_requirements.put("mythicmetals:palladium_axe", 30);
        item_requirements.put("mythicmetals:palladium_shovel", 30);
        item_requirements.put("mythicmetals:palladium_hoe", 30);
        item_requirements.put("mythicmetals:star_platinum_pickaxe", 30);
        item_requirements.put("mythicmetals:star_platinum_axe", 30);
        item_requirements.put("mythicmetals:star_platinum_shovel", 30);
        item_requirements.put("mythicmetals:star_platinum_hoe", 30);

        item_requirements.put("betterend:aeternium_hammer", 35);
        item_requirements.put("betterend:aeternium_axe", 35);
        item_requirements.put("betterend:aeternium_pickaxe", 35);
        item_requirements.put("betterend:aeternium_shovel", 35);
        item_requirements.put("betterend:aeternium_hoe", 35);
        item_requirements.put("dungeonnowloading:mendstone_pickaxe", 40);
        item_requirements.put("deeperdarker:warden_pickaxe", 45);
        item_requirements.put("deeperdarker:warden_axe", 45);
        item_requirements.put("deeperdarker:warden_shovel", 45);
        item_requirements.put("deeperdarker:warden_hoe", 45);
        item_requirements.put("mythicmetals:adamantite_pickaxe", 50);
        item_requirements.put("mythicmetals:adamantite_axe", 50);
        item_requirements.put("mythicmetals:adamantite_shovel", 50);
        item_requirements.put("mythicmetals:adamantite_hoe", 50);
        item_requirements.put("mythicmetals:prometheum_pickaxe", 70);
        item_requirements.put("mythicmetals:prometheum_axe", 70);
        item_requirements.put("mythicmetals:prometheum_shovel", 70);
        item_requirements.put("mythicmetals:prometheum_hoe", 70);
        item_requirements.put("mythicmetals:mythril_pickaxe", 75);
        item_requirements.put("mythicmetals:mythril_axe", 75);
        item_requirements.put("mythicmetals:mythril_shovel", 75);
        item_requirements.put("mythicmetals:mythril_hoe", 75);
        item_requirements.put("mythicmetals:hallowed_pickaxe", 80);
        item_requirements.put("mythicmetals:hallowed_axe", 80);
        item_requirements.put("mythicmetals:hallowed_shovel", 80);
        item_requirements.put("mythicmetals:hallowed_hoe", 80);
        item_requirements.put("mythicmetals:orichalcum_pickaxe", 80);
        item_requirements.put("mythicmetals:orichalcum_axe", 80);
        item_requirements.put("mythicmetals:orichalcum_shovel", 80);
        item_requirements.put("mythicmetals:orichalcum_hoe", 80);
        item_requirements.put("mythicmetals:celestium_pickaxe", 85);
        item_requirements.put("mythicmetals:celestium_axe", 85);
        item_requirements.put("mythicmetals:celestium_shovel", 85);
        item_requirements.put("mythicmetals:celestium_hoe", 85);
        item_requirements.put("mythicmetals:metallurgium_pickaxe", 90);
        item_requirements.put("mythicmetals:metallurgium_axe", 90);
        item_requirements.put("mythicmetals:metallurgium_shovel", 90);
        item_requirements.put("mythicmetals:metallurgium_hoe", 90);

        // Elytra, totems and other gear
        item_requirements.put("betterarcheology:torrent_totem", 15);
        // Of this gear, only "minecraft:trident" has a default style entry, an exact RANGED one;
        // the rest match no style pattern and resolve to NONE.
        item_requirements.put("minecraft:trident", 30);
        item_requirements.put("minecraft:totem_of_undying", 35);
        item_requirements.put("fwaystones:pocket_wormhole", 35);
        item_requirements.put("minecraft:elytra", 36);
        item_requirements.put("deeperdarker:heart_of_the_deep", 40);
        item_requirements.put("betterend:elytra_crystalite", 40);
        item_requirements.put("betterend:elytra_armored", 42);
        item_requirements.put("deeperdarker:soul_elytra", 46);
        item_requirements.put("voidtotem:totem_of_void_undying", 46);
        item_requirements.put("minecells:vine_rune", 60);
        item_requirements.put("mythicmetals:celestium_elytra", 75);

        // Spell books

        item_requirements.put("archers:archer_spell_book", 1);
        item_requirements.put("rogues:warrior_spell_book", 1);
        item_requirements.put("elemental_wizards_rpg:aqua_spell_book", 5);
        item_requirements.put("elemental_wizards_rpg:terra_spell_book", 5);
        item_requirements.put("elemental_wizards_rpg:wind_spell_book", 5);
        item_requirements.put("wizards:arcane_spell_book", 5);
        item_requirements.put("wizards:fire_spell_book", 5);
        item_requirements.put("wizards:frost_spell_book", 5);
        item_requirements.put("rogues:rogue_spell_book", 10);
        item_requirements.put("paladins:priest_spell_book", 10);
        item_requirements.put("spellbladenext:arcane_battlemage_spell_book", 30);
        item_requirements.put("spellbladenext:fire_battlemage_spell_book", 30);
        item_requirements.put("spellbladenext:frost_battlemage_spell_book", 30);
        item_requirements.put("paladins:paladin_spell_book", 35);

        item_requirements.put("spellbladenext:runic_echoes_spell_book", 50);
        item_requirements.put("spellbladenext:phoenix_spell_book", 50);
        item_requirements.put("spellbladenext:deathchill_spell_book", 50);

        item_requirements.put("archers_expansion:tundra_hunter_spell_book", 55);
        item_requirements.put("archers_expansion:war_archer_spell_book", 55);
        item_requirements.put("archers_expansion:deadeye_spell_book", 55);

        item_requirements.put("spellbladenext:vengeance_spell_book", 58);
        item_requirements.put("spellbladenext:defiance_spell_book", 58);

        item_requirements.put("berserker_rpg:berserker_spell_book", 60);

        // =========================================================================
        // DEFAULT COMBAT STYLES - Applied via patterns
        // =========================================================================

        // MELEE WEAPONS - All swords, axes, hammers, etc.
        pattern_combat_styles.put("*_sword", "MELEE");
        // Global suffix patterns, starting with "*_sword" just above, carry no namespace and are
        // the first style patterns tried, so any ID ending in one of these suffixes and lacking an
        // exact style resolves to MELEE before a namespaced pattern is reached.
        pattern_combat_styles.put("*_claymore", "MELEE");
        pattern_combat_styles.put("*_great_hammer", "MELEE");
        pattern_combat_styles.put("*_mace", "MELEE");
        pattern_combat_styles.put("*_dagger", "MELEE");
        pattern_combat_styles.put("*_double_axe", "MELEE");
        pattern_combat_styles.put("*_glaive", "MELEE");
        pattern_combat_styles.put("*_sickle", "MELEE");
        pattern_combat_styles.put("*_katana", "MELEE");
        pattern_combat_styles.put("*_scythe", "MELEE");
        pattern_combat_styles.put("*_halberd", "MELEE");
        pattern_combat_styles.put("*_cutlass", "MELEE");
        pattern_combat_styles.put("*_rapier", "MELEE");
        pattern_combat_styles.put("*_twinblade", "MELEE");
        pattern_combat_styles.put("*_greataxe", "MELEE");
        pattern_combat_styles.put("*_warglaive", "MELEE");
        pattern_combat_styles.put("*_greathammer", "MELEE");
        pattern_combat_styles.put("*_cleaver", "MELEE");
        // No underscore before "berserker": ".*berserker_axe" matches
        // "berserker_rpg:diamond_berserker_axe" and any other ID ending in "berserker_axe".
        pattern_combat_styles.put("*berserker_axe", "MELEE");

        // Shields
        pattern_combat_styles.put("*_shield", "MELEE");
        // IDs such as "paladins:iron_kite_shield" also end in "_shield" and are settled by the
        // entry just above; both entries give MELEE.
        pattern_combat_styles.put("*_kite_shield", "MELEE");

        // Bows and ranged weapons
        pattern_combat_styles.put("*bow", "RANGED");
        // "*bow" just above has no underscore, so it matches "minecraft:bow", "minecraft:crossbow"
        // and "too_many_bows:hunter_bow", but not "knightquest:bow_helmet", which ends in
        // "helmet".
        pattern_combat_styles.put("*crossbow", "RANGED");
        // IDs ending in "_spear", such as "archers:iron_spear", resolve to RANGED here;
        // "simplyswords:runic_spear" also ends in "_spear" and is settled here before
        // "simplyswords:runic_*" is reached, while "simplyswords:magispear" lacks the underscore
        // and takes HYBRID from its exact entry.
        pattern_combat_styles.put("*_spear", "RANGED");

        // Wands, staves, and magic items
        pattern_combat_styles.put("*wand*", "MAGIC");
        // "*wand*" just above and this key have wildcards on both sides, so "wand" or "staff"
        // anywhere in the ID is enough; ".*" crosses '/', so
        // "mebahelcreaturesdraugr:staff/flame_atronach_summoning_staff" matches.
        pattern_combat_styles.put("*staff*", "MAGIC");
        // Catches spell book IDs without an exact style; those with exact entries, such as
        // "rogues:warrior_spell_book" (MELEE), never reach this pattern.
        pattern_combat_styles.put("*spell_book*", "MAGIC");
        // Ends-with match on "_orb", so "spellbladenext:fire_orb" gives MAGIC.
        pattern_combat_styles.put("*_orb", "MAGIC");

        // Copper (light melee)
        pattern_combat_styles.put("simplymore:copper_*", "MELEE");

        // Iron
        pattern_combat_styles.put("simplyswords:iron_*", "MELEE");

        // Gold
        pattern_combat_styles.put("simplyswords:gold_*", "MELEE");

        // Diamond
        pattern_combat_styles.put("simplyswords:diamond_*", "MELEE");

        // Netherite
        pattern_combat_styles.put("simplyswords:netherite_*", "MELEE");

        // Runic weapons (usually melee)
        pattern_combat_styles.put("simplyswords:runic_*", "MELEE");

        // Mythic Metals
        pattern_combat_styles.put("simplyswords:mythicmetals_compat/*", "MELEE");

        // Phantasm crystalline
        pattern_combat_styles.put("phantasm:crystalline_*", "MELEE");

        // Loot n Explore melee
        pattern_combat_styles.put("lne_rogues:*", "MELEE");
        // Namespaced patterns, including the simplyswords ones just above, only decide IDs that no
        // global suffix pattern caught: "simplyswords:runic_longsword" ends in "longsword", not
        // "_sword", passes every global entry and the earlier simplyswords prefixes, and is
        // settled by "simplyswords:runic_*" as MELEE.
        pattern_combat_styles.put("lne_paladins:*", "MELEE");
        // Whole-namespace keys such as this one match any ID in the namespace not settled earlier;
        // lne_archers IDs ending in "bow" or "_spear" are already RANGED from the global patterns,
        // and the "lne_archers:*" key below gives the rest of that namespace RANGED too.
        pattern_combat_styles.put("loot_n_explore:*", "MELEE");

        // Archers/Bows
        pattern_combat_styles.put("lne_archers:*", "RANGED");

        // =========================================================================
        // DEFAULT COMBAT STYLES - Applied via specific items
        // =========================================================================

        // MELEE ITEMS
        item_combat_styles.put("simplyswords:sword_on_a_stick", "MELEE");
        // Exact style keys are consulted before all patterns; many of these simplyswords names end
        // in no listed suffix, such as "simplyswords:shadowsting", so without an entry they would
        // resolve to NONE.
        item_combat_styles.put("simplyswords:toxic_longsword", "MELEE");
        item_combat_styles.put("simplyswords:shadowsting", "MELEE");
        item_combat_styles.put("simplyswords:whisperwind", "MELEE");
        item_combat_styles.put("simplyswords:twisted_blade", "MELEE");
        item_combat_styles.put("simplyswords:icewhisper", "MELEE");
        item_combat_styles.put("simplyswords:soulstealer", "MELEE");
        item_combat_styles.put("simplyswords:slumbering_lichblade", "MELEE");
        item_combat_styles.put("simplyswords:dormant_relic", "MELEE");
        item_combat_styles.put("simplyswords:soulkeeper", "MELEE");
        item_combat_styles.put("simplyswords:arcanethyst", "MELEE");
        item_combat_styles.put("simplyswords:mjolnir", "MELEE");
        item_combat_styles.put("simplyswords:bramblethorn", "MELEE");
        item_combat_styles.put("simplyswords:ribboncleaver", "MELEE");
        item_combat_styles.put("simplyswords:emberblade", "MELEE");
        item_combat_styles.put("simplyswords:waking_lichblade", "MELEE");
        item_combat_styles.put("simplyswords:righteous_relic", "MELEE");
        item_combat_styles.put("simplyswords:tainted_relic", "MELEE");
        item_combat_styles.put("simplyswords:frostfall", "MELEE");
        item_combat_styles.put("simplyswords:hearthflame", "MELEE");
        item_combat_styles.put("simplyswords:hiveheart", "MELEE");
        item_combat_styles.put("simplyswords:emberlash", "MELEE");
        item_combat_styles.put("simplyswords:tempest", "MELEE");
        item_combat_styles.put("simplyswords:soulrender", "MELEE");
        item_combat_styles.put("simplyswords:storms_edge", "MELEE");
        item_combat_styles.put("simplyswords:stormbringer", "MELEE");
        item_combat_styles.put("simplyswords:thunderbrand", "MELEE");
        item_combat_styles.put("simplyswords:soulpyre", "MELEE");
        item_combat_styles.put("simplyswords:livyatan", "MELEE");
        item_combat_styles.put("simplyswords:molten_edge", "MELEE");
        item_combat_styles.put("simplyswords:enigma", "MELEE");
        item_combat_styles.put("simplyswords:waxweaver", "MELEE");
        item_combat_styles.put("simplyswords:wickpiercer", "MELEE");
        item_combat_styles.put("simplyswords:caelestis", "MELEE");
        item_combat_styles.put("simplyswords:stars_edge", "MELEE");
        item_combat_styles.put("simplyswords:awakened_lichblade", "MELEE");
        item_combat_styles.put("simplyswords:sunfire", "MELEE");
        item_combat_styles.put("simplyswords:harbinger", "MELEE");
        // Exact HYBRID entries; none of these three IDs is caught by a default pattern,
        // "magiscythe" included, since it has no underscore before "scythe".
        item_combat_styles.put("simplyswords:magiblade", "HYBRID");
        item_combat_styles.put("simplyswords:magispear", "HYBRID");
        item_combat_styles.put("simplyswords:magiscythe", "HYBRID");
        item_combat_styles.put("minecells:crowbar", "MELEE");
        item_combat_styles.put("minecells:broadsword", "MELEE");
        item_combat_styles.put("minecells:balanced_blade", "MELEE");
        item_combat_styles.put("minecells:nutcracker", "MELEE");
        item_combat_styles.put("minecells:tentacle", "MELEE");
        item_combat_styles.put("minecells:flint", "MELEE");
        item_combat_styles.put("dungeonnowloading:life_stealer", "MELEE");
        // The ID ends in "_diamond", not "_sword", so "*_sword" misses it and this exact entry
        // supplies MELEE.
        item_combat_styles.put("betternether:cincinnasite_sword_diamond", "MELEE");
        // ':' sits directly before "cleaver", so "*_cleaver" misses this ID and the exact entry
        // supplies MELEE.
        item_combat_styles.put("knightquest:cleaver", "MELEE");
        // Exact key for the vanilla shield, which the "*_shield" pattern cannot match because
        // there is no underscore before "shield".
        item_combat_styles.put("minecraft:shield", "MELEE");
        item_combat_styles.put("minecells:cudgel", "MELEE");
        item_combat_styles.put("minecells:rampart", "MELEE");

        // HYBRID ITEMS (Melee + Magic)
        item_combat_styles.put("spellbladenext:fire_blade", "HYBRID");
        item_combat_styles.put("spellbladenext:arcane_blade", "HYBRID");
        item_combat_styles.put("spellbladenext:frost_blade", "HYBRID");
        item_combat_styles.put("spellbladenext:flaming_falchion", "HYBRID");
        item_combat_styles.put("spellbladenext:glacial_gladius", "HYBRID");
        item_combat_styles.put("spellbladenext:crystal_cutlass", "HYBRID");
        // Exact keys win here: "spellbladenext:fire_claymore" would otherwise match the global
        // "*_claymore" and come back MELEE, and "spellbladenext:crystal_cutlass" would match
        // "*_cutlass".
        item_combat_styles.put("spellbladenext:fire_claymore", "HYBRID");
        item_combat_styles.put("spellbladenext:arcane_claymore", "HYBRID");
        item_combat_styles.put("spellbladenext:frost_claymore", "HYBRID");
        item_combat_styles.put("spellbladenext:starforge", "HYBRID");

        // MAGIC ITEMS
        item_combat_styles.put("minecells:frost_blast", "MAGIC");
        item_combat_styles.put("minecells:electric_whip", "MAGIC");
        item_combat_styles.put("minecells:lightning_bolt", "MAGIC");
        item_combat_styles.put("minecells:firebrands", "MAGIC");
        item_combat_styles.put("dungeonnowloading:scepter_of_sealed_chaos", "MAGIC");

        // RANGED ITEMS
        item_combat_styles.put("minecraft:trident", "RANGED");
        // Like the trident above, these IDs do not end in "bow" or "_spear", so RANGED comes only
        // from exact keys.
        item_combat_styles.put("supplementaries:slingshot", "RANGED");
        item_combat_styles.put("supplementaries:quiver", "RANGED");
        item_combat_styles.put("soulsweapons:hunter_pistol", "RANGED");
        item_combat_styles.put("soulsweapons:blunderbuss", "RANGED");
        item_combat_styles.put("soulsweapons:gatling_gun", "RANGED");
        item_combat_styles.put("soulsweapons:hunter_cannon", "RANGED");
        item_combat_styles.put("minecells:throwing_knife", "RANGED");
        item_combat_styles.put("dungeonnowloading:scorcher", "RANGED");
        item_combat_styles.put("dungeonnowloading:soul_scorcher", "RANGED");
        // Only too_many_bows IDs that do not end in "bow" are listed; ones like
        // "too_many_bows:hunter_bow" are left to the "*bow" pattern.
        item_combat_styles.put("too_many_bows:aethers_call", "RANGED");
        item_combat_styles.put("too_many_bows:demons_grasp", "RANGED");
        item_combat_styles.put("too_many_bows:webstring", "RANGED");
        item_combat_styles.put("too_many_bows:sentinels_wrath", "RANGED");
        item_combat_styles.put("too_many_bows:shulker_blast", "RANGED");
        item_combat_styles.put("too_many_bows:dusk_reaper", "RANGED");
        item_combat_styles.put("too_many_bows:vitality_weaver", "RANGED");
        item_combat_styles.put("too_many_bows:verdant_vigor", "RANGED");
        item_combat_styles.put("too_many_bows:verdant_viper", "RANGED");
        item_combat_styles.put("too_many_bows:auroras_grace", "RANGED");

        // =========================================================================
        // DEFAULT COMBAT STYLES - Armor (MELEE by default)
        // =========================================================================

        // Vanilla and common armor types
        item_combat_styles.put("minecraft:turtle_helmet", "MELEE");
        // No global pattern covers armor endings such as "_helmet", and the namespaced armor
        // patterns do not include "minecraft:", so without these entries vanilla armor would
        // resolve to NONE.
        item_combat_styles.put("minecraft:leather_helmet", "MELEE");
        item_combat_styles.put("minecraft:leather_chestplate", "MELEE");
        item_combat_styles.put("minecraft:leather_leggings", "MELEE");
        item_combat_styles.put("minecraft:leather_boots", "MELEE");
        item_combat_styles.put("minecraft:chainmail_helmet", "MELEE");
        item_combat_styles.put("minecraft:chainmail_chestplate", "MELEE");
        item_combat_styles.put("minecraft:chainmail_leggings", "MELEE");
        item_combat_styles.put("minecraft:chainmail_boots", "MELEE");
        item_combat_styles.put("minecraft:copper_helmet", "MELEE");
        item_combat_styles.put("minecraft:copper_chestplate", "MELEE");
        item_combat_styles.put("minecraft:copper_leggings", "MELEE");
        item_combat_styles.put("minecraft:copper_boots", "MELEE");
        item_combat_styles.put("minecraft:iron_helmet", "MELEE");
        item_combat_styles.put("minecraft:iron_chestplate", "MELEE");
        item_combat_styles.put("minecraft:iron_leggings", "MELEE");
        item_combat_styles.put("minecraft:iron_boots", "MELEE");
        item_combat_styles.put("minecraft:golden_helmet", "MELEE");
        item_combat_styles.put("minecraft:golden_chestplate", "MELEE");
        item_combat_styles.put("minecraft:golden_leggings", "MELEE");
        item_combat_styles.put("minecraft:golden_boots", "MELEE");
        item_combat_styles.put("minecraft:diamond_helmet", "MELEE");
        item_combat_styles.put("minecraft:diamond_chestplate", "MELEE");
        item_combat_styles.put("minecraft:diamond_leggings", "MELEE");
        item_combat_styles.put("minecraft:diamond_boots", "MELEE");
        item_combat_styles.put("minecraft:netherite_helmet", "MELEE");
        item_combat_styles.put("minecraft:netherite_chestplate", "MELEE");
        item_combat_styles.put("minecraft:netherite_leggings", "MELEE");
        item_combat_styles.put("minecraft:netherite_boots", "MELEE");

        // Mythic Metals
        pattern_combat_styles.put("mythicmetals:*_helmet", "MELEE");
        // '.*' absorbs multi-word materials, so "mythicmetals:osmium_chainmail_helmet" matches
        // "mythicmetals:.*_helmet" along with the plain material helmets.
        pattern_combat_styles.put("mythicmetals:*_chestplate", "MELEE");
        pattern_combat_styles.put("mythicmetals:*_leggings", "MELEE");
        pattern_combat_styles.put("mythicmetals:*_boots", "MELEE");

        // Rogues armor
        pattern_combat_styles.put("rogues:*_armor_head", "MELEE");
        // The rogues armor IDs end in head, chest, legs and feet rather than helmet-style words,
        // so they need their own ending patterns.
        pattern_combat_styles.put("rogues:*_armor_chest", "MELEE");
        pattern_combat_styles.put("rogues:*_armor_legs", "MELEE");
        pattern_combat_styles.put("rogues:*_armor_feet", "MELEE");

        // Knight Quest
        pattern_combat_styles.put("knightquest:*_helmet", "MELEE");
        // These run before the knightquest prefix patterns below, so for an ID like
        // "knightquest:polar_helmet" the ending pattern decides, though both give MELEE.
        pattern_combat_styles.put("knightquest:*_chestplate", "MELEE");
        pattern_combat_styles.put("knightquest:*_leggings", "MELEE");
        pattern_combat_styles.put("knightquest:*_boots", "MELEE");

        // "knightquest:chainmail_helmet2" and the other numbered helmets end in a digit and escape
        // "knightquest:*_helmet"; entries here that do end in "_helmet" are simply decided before
        // any pattern.
        item_combat_styles.put("knightquest:chainmail_helmet", "MELEE");
        item_combat_styles.put("knightquest:chainmail_helmet2", "MELEE");
        item_combat_styles.put("knightquest:tengu_helmet", "MELEE");
        item_combat_styles.put("knightquest:pirate2_helmet", "MELEE");
        item_combat_styles.put("knightquest:pirate3_helmet", "MELEE");
        item_combat_styles.put("knightquest:skulk2_helmet", "MELEE");
        item_combat_styles.put("knightquest:skulk3_helmet", "MELEE");
        item_combat_styles.put("knightquest:skulk4_helmet", "MELEE");
        item_combat_styles.put("knightquest:conquistador2_helmet", "MELEE");
        item_combat_styles.put("knightquest:conquistador3_helmet", "MELEE");
        // Prefix patterns catch knightquest IDs in these sets whose endings are not one of the
        // four armor words covered above.
        pattern_combat_styles.put("knightquest:tunic_*", "MELEE");
        pattern_combat_styles.put("knightquest:strawhat_*", "MELEE");
        pattern_combat_styles.put("knightquest:silver_*", "MELEE");
        pattern_combat_styles.put("knightquest:skeleton_*", "MELEE");
        pattern_combat_styles.put("knightquest:spider_*", "MELEE");
        pattern_combat_styles.put("knightquest:zombie_*", "MELEE");
        pattern_combat_styles.put("knightquest:witch_*", "MELEE");
        pattern_combat_styles.put("knightquest:polar_*", "MELEE");
        pattern_combat_styles.put("knightquest:evoker_*", "MELEE");
        pattern_combat_styles.put("knightquest:path_*", "MELEE");
        pattern_combat_styles.put("knightquest:shinobi_*", "MELEE");
        pattern_combat_styles.put("knightquest:veteran_*", "MELEE");
        pattern_combat_styles.put("knightquest:phantom_*", "MELEE");
        pattern_combat_styles.put("knightquest:sea_*", "MELEE");
        pattern_combat_styles.put("knightquest:husk_*", "MELEE");
        pattern_combat_styles.put("knightquest:enderman_*", "MELEE");
        pattern_combat_styles.put("knightquest:nether_*", "MELEE");
        pattern_combat_styles.put("knightquest:shield_*", "MELEE");
        pattern_combat_styles.put("knightquest:silverfish_*", "MELEE");
        pattern_combat_styles.put("knightquest:warlord_*", "MELEE");
        pattern_combat_styles.put("knightquest:forze_*", "MELEE");
        pattern_combat_styles.put("knightquest:hollow_*", "MELEE");
        pattern_combat_styles.put("knightquest:pirate_*", "MELEE");
        pattern_combat_styles.put("knightquest:conquistador_*", "MELEE");
        pattern_combat_styles.put("knightquest:wither_*", "MELEE");

        // These four end in armor words and would get MELEE from the "knightquest:*_helmet"
        // family; the exact keys are checked first and give RANGED.
        item_combat_styles.put("knightquest:bow_helmet", "RANGED");
        item_combat_styles.put("knightquest:bow_chestplate", "RANGED");
        item_combat_styles.put("knightquest:bow_leggings", "RANGED");
        item_combat_styles.put("knightquest:bow_boots", "RANGED");

        // Epic Knights & Mages
        item_combat_styles.put("epicknightsnmages:blue_knight_helmet", "MELEE");
        // No epicknightsnmages style pattern exists, so each piece is an exact key; the elite and
        // armored mage sets get other styles further down.
        item_combat_styles.put("epicknightsnmages:blue_knight_chestplate", "MELEE");
        item_combat_styles.put("epicknightsnmages:blue_knight_leggings", "MELEE");
        item_combat_styles.put("epicknightsnmages:blue_knight_boots", "MELEE");
        item_combat_styles.put("epicknightsnmages:dark_knight_helmet", "MELEE");
        item_combat_styles.put("epicknightsnmages:dark_knight_chestplate", "MELEE");
        item_combat_styles.put("epicknightsnmages:dark_knight_leggings", "MELEE");
        item_combat_styles.put("epicknightsnmages:dark_knight_boots", "MELEE");

        // Deeper and Darker
        item_combat_styles.put("deeperdarker:warden_helmet", "MELEE");
        item_combat_styles.put("deeperdarker:warden_chestplate", "MELEE");
        item_combat_styles.put("deeperdarker:warden_leggings", "MELEE");
        item_combat_styles.put("deeperdarker:warden_boots", "MELEE");

        // Adventure-Z
        item_combat_styles.put("adventurez:gilded_netherite_helmet", "MELEE");
        item_combat_styles.put("adventurez:gilded_netherite_chestplate", "MELEE");
        item_combat_styles.put("adventurez:gilded_netherite_leggings", "MELEE");
        item_combat_styles.put("adventurez:gilded_netherite_boots", "MELEE");

        // Companions
        item_combat_styles.put("companions:crystallized_blood_helmet", "MELEE");
        item_combat_styles.put("companions:crystallized_blood_chestplate", "MELEE");
        item_combat_styles.put("companions:crystallized_blood_leggings", "MELEE");
        item_combat_styles.put("companions:crystallized_blood_boots", "MELEE");

        // Dungeons Now Loading
        item_combat_styles.put("dungeonnowloading:spawner_helmet", "MELEE");
        item_combat_styles.put("dungeonnowloading:spawner_chestplate", "MELEE");
        item_combat_styles.put("dungeonnowloading:spawner_leggings", "MELEE");
        item_combat_styles.put("dungeonnowloading:spawner_boots", "MELEE");

        // Paradise Lost
        item_combat_styles.put("paradise_lost:glazed_gold_helmet", "MELEE");
        item_combat_styles.put("paradise_lost:glazed_gold_chestplate", "MELEE");
        item_combat_styles.put("paradise_lost:glazed_gold_leggings", "MELEE");
        item_combat_styles.put("paradise_lost:glazed_gold_boots", "MELEE");
        item_combat_styles.put("paradise_lost:olvite_helmet", "MELEE");
        item_combat_styles.put("paradise_lost:olvite_chestplate", "MELEE");
        item_combat_styles.put("paradise_lost:olvite_leggings", "MELEE");
        item_combat_styles.put("paradise_lost:olvite_boots", "MELEE");
        item_combat_styles.put("paradise_lost:surtrum_helmet", "MELEE");
        item_combat_styles.put("paradise_lost:surtrum_chestplate", "MELEE");
        item_combat_styles.put("paradise_lost:surtrum_leggings", "MELEE");
        item_combat_styles.put("paradise_lost:surtrum_boots", "MELEE");

        // Better Nether & End
        pattern_combat_styles.put("betternether:*_helmet", "MELEE");
        // Same middle-wildcard shape as the requirement patterns for these namespaces, so every
        // helmet, chestplate, leggings or boots ID there resolves to MELEE.
        pattern_combat_styles.put("betternether:*_chestplate", "MELEE");
        pattern_combat_styles.put("betternether:*_leggings", "MELEE");
        pattern_combat_styles.put("betternether:*_boots", "MELEE");
        pattern_combat_styles.put("betterend:*_helmet", "MELEE");
        pattern_combat_styles.put("betterend:*_chestplate", "MELEE");
        pattern_combat_styles.put("betterend:*_leggings", "MELEE");
        pattern_combat_styles.put("betterend:*_boots", "MELEE");

        // Berserker RPG
        pattern_combat_styles.put("berserker_rpg:wildling_*", "MELEE");
        // "berserker_rpg:northling_*" and "berserker_rpg:netherite_northling_*" never match the
        // same ID, so each set needs its own key.
        pattern_combat_styles.put("berserker_rpg:northling_*", "MELEE");
        pattern_combat_styles.put("berserker_rpg:netherite_northling_*", "MELEE");

        // ==================== ARCHER ARMOR ====================

        item_combat_styles.put("archers:archer_armor_head", "RANGED");
        // Archer armor uses head/chest/legs/feet endings that no style pattern covers, so RANGED
        // comes from these exact keys.
        item_combat_styles.put("archers:archer_armor_chest", "RANGED");
        item_combat_styles.put("archers:archer_armor_legs", "RANGED");
        item_combat_styles.put("archers:archer_armor_feet", "RANGED");
        item_combat_styles.put("archers:ranger_armor_head", "RANGED");
        item_combat_styles.put("archers:ranger_armor_chest", "RANGED");
        item_combat_styles.put("archers:ranger_armor_legs", "RANGED");
        item_combat_styles.put("archers:ranger_armor_feet", "RANGED");
        item_combat_styles.put("archers:netherite_ranger_armor_head", "RANGED");
        item_combat_styles.put("archers:netherite_ranger_armor_chest", "RANGED");
        item_combat_styles.put("archers:netherite_ranger_armor_legs", "RANGED");
        item_combat_styles.put("archers:netherite_ranger_armor_feet", "RANGED");

        // Mage Armor (MAGIC)
        item_combat_styles.put("wizards:wizard_robe_head", "MAGIC");
        // Exact MAGIC entries; the elite mage and companions pieces below need them too, because
        // no style pattern covers those namespaces.
        item_combat_styles.put("wizards:wizard_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:wizard_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:wizard_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:arcane_robe_head", "MAGIC");
        item_combat_styles.put("wizards:arcane_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:arcane_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:arcane_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:fire_robe_head", "MAGIC");
        item_combat_styles.put("wizards:fire_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:fire_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:fire_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:frost_robe_head", "MAGIC");
        item_combat_styles.put("wizards:frost_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:frost_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:frost_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:netherite_arcane_robe_head", "MAGIC");
        item_combat_styles.put("wizards:netherite_arcane_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:netherite_arcane_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:netherite_arcane_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:netherite_fire_robe_head", "MAGIC");
        item_combat_styles.put("wizards:netherite_fire_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:netherite_fire_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:netherite_fire_robe_feet", "MAGIC");
        item_combat_styles.put("wizards:netherite_frost_robe_head", "MAGIC");
        item_combat_styles.put("wizards:netherite_frost_robe_chest", "MAGIC");
        item_combat_styles.put("wizards:netherite_frost_robe_legs", "MAGIC");
        item_combat_styles.put("wizards:netherite_frost_robe_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:elemental_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:elemental_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:elemental_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:elemental_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:kelp_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:kelp_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:kelp_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:kelp_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:dripstone_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:dripstone_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:dripstone_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:dripstone_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:wind_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:wind_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:wind_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:wind_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_kelp_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_kelp_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_kelp_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_kelp_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_dripstone_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_dripstone_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_dripstone_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_dripstone_feet", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_wind_head", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_wind_chest", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_wind_legs", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:netherite_wind_feet", "MAGIC");
        item_combat_styles.put("epicknightsnmages:elite_mage_helmet", "MAGIC");
        item_combat_styles.put("epicknightsnmages:elite_mage_chestplate", "MAGIC");
        item_combat_styles.put("epicknightsnmages:elite_mage_leggings", "MAGIC");
        item_combat_styles.put("epicknightsnmages:elite_mage_boots", "MAGIC");
        item_combat_styles.put("companions:mage_hat", "MAGIC");
        item_combat_styles.put("companions:mage_coat", "MAGIC");
        item_combat_styles.put("companions:mage_leggings", "MAGIC");

        // Paladin/Priest Armor (HOLY)
        item_combat_styles.put("paladins:paladin_robe_head", "HOLY");
        // Stored unchanged like every style value; lookups return whatever CombatStyle.fromString
        // produces for "HOLY".
        item_combat_styles.put("paladins:paladin_robe_chest", "HOLY");
        item_combat_styles.put("paladins:paladin_robe_legs", "HOLY");
        item_combat_styles.put("paladins:paladin_robe_feet", "HOLY");
        item_combat_styles.put("paladins:priest_robe_head", "HOLY");
        item_combat_styles.put("paladins:priest_robe_chest", "HOLY");
        item_combat_styles.put("paladins:priest_robe_legs", "HOLY");
        item_combat_styles.put("paladins:priest_robe_feet", "HOLY");
        item_combat_styles.put("paladins:crusader_robe_head", "HOLY");
        item_combat_styles.put("paladins:crusader_robe_chest", "HOLY");
        item_combat_styles.put("paladins:crusader_robe_legs", "HOLY");
        item_combat_styles.put("paladins:crusader_robe_feet", "HOLY");
        item_combat_styles.put("paladins:prior_robe_head", "HOLY");
        item_combat_styles.put("paladins:prior_robe_chest", "HOLY");
        item_combat_styles.put("paladins:prior_robe_legs", "HOLY");
        item_combat_styles.put("paladins:prior_robe_feet", "HOLY");
        item_combat_styles.put("paladins:netherite_crusader_robe_head", "HOLY");
        item_combat_styles.put("paladins:netherite_crusader_robe_chest", "HOLY");
        item_combat_styles.put("paladins:netherite_crusader_robe_legs", "HOLY");
        item_combat_styles.put("paladins:netherite_crusader_robe_feet", "HOLY");
        item_combat_styles.put("paladins:netherite_prior_robe_head", "HOLY");
        item_combat_styles.put("paladins:netherite_prior_robe_chest", "HOLY");
        item_combat_styles.put("paladins:netherite_prior_robe_legs", "HOLY");
        item_combat_styles.put("paladins:netherite_prior_robe_feet", "HOLY");
        item_combat_styles.put("companions:holy_robe_mask", "HOLY");
        item_combat_styles.put("companions:holy_robe_coat", "HOLY");
        item_combat_styles.put("companions:holy_robe_leggings", "HOLY");

        // Spellblades (HYBRID) - Gleaming Gothic
        pattern_combat_styles.put("spellbladenext:gleaming_*", "HYBRID");
        // "spellbladenext:gleaming_*" just above and these keys give HYBRID to sets whose levels
        // come from exact keys at 41 and from patterns at 31.
        pattern_combat_styles.put("spellbladenext:runefrosted_*", "HYBRID");
        pattern_combat_styles.put("spellbladenext:runegleaming_*", "HYBRID");

        // Spellblades (HYBRID)
        pattern_combat_styles.put("spellbladenext:magus_*", "HYBRID");
        // Herald sets are patterns on both the level side (85) and the style side; the magus
        // pieces are exact keys at 80 on the level side but one pattern here.
        pattern_combat_styles.put("spellbladenext:ashherald_*", "HYBRID");
        pattern_combat_styles.put("spellbladenext:arcaneherald_*", "HYBRID");
        pattern_combat_styles.put("spellbladenext:frostherald_*", "HYBRID");

        // Epic Knights & Mages Mage Armor (HYBRID)
        item_combat_styles.put("epicknightsnmages:armored_mage_helmet", "HYBRID");
        // Exact HYBRID keys, separate from the elite mage pieces above, which are MAGIC; neither
        // set affects the other.
        item_combat_styles.put("epicknightsnmages:armored_mage_chestplate", "HYBRID");
        item_combat_styles.put("epicknightsnmages:armored_mage_leggings", "HYBRID");
        item_combat_styles.put("epicknightsnmages:armored_mage_boots", "HYBRID");

        // ==================== SPELL BOOKS ====================

        item_combat_styles.put("archers:archer_spell_book", "RANGED");
        // Each spell book here is an exact key, so the "*spell_book*" MAGIC pattern is bypassed;
        // that is how "archers:archer_spell_book" ends up RANGED and "paladins:priest_spell_book"
        // HOLY.
        item_combat_styles.put("rogues:warrior_spell_book", "MELEE");
        item_combat_styles.put("elemental_wizards_rpg:aqua_spell_book", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:terra_spell_book", "MAGIC");
        item_combat_styles.put("elemental_wizards_rpg:wind_spell_book", "MAGIC");
        item_combat_styles.put("wizards:arcane_spell_book", "MAGIC");
        item_combat_styles.put("wizards:fire_spell_book", "MAGIC");
        item_combat_styles.put("wizards:frost_spell_book", "MAGIC");
        item_combat_styles.put("rogues:rogue_spell_book", "MELEE");
        item_combat_styles.put("paladins:priest_spell_book", "HOLY");
        item_combat_styles.put("spellbladenext:arcane_battlemage_spell_book", "MAGIC");
        item_combat_styles.put("spellbladenext:fire_battlemage_spell_book", "MAGIC");
        item_combat_styles.put("spellbladenext:frost_battlemage_spell_book", "MAGIC");
        item_combat_styles.put("paladins:paladin_spell_book", "HYBRID");
        item_combat_styles.put("spellbladenext:runic_echoes_spell_book", "HYBRID");
        item_combat_styles.put("spellbladenext:phoenix_spell_book", "HYBRID");
        item_combat_styles.put("spellbladenext:deathchill_spell_book", "HYBRID");
        item_combat_styles.put("archers_expansion:tundra_hunter_spell_book", "RANGED");
        item_combat_styles.put("archers_expansion:war_archer_spell_book", "RANGED");
        item_combat_styles.put("archers_expansion:deadeye_spell_book", "RANGED");
        item_combat_styles.put("spellbladenext:vengeance_spell_book", "HOLY");
        item_combat_styles.put("spellbladenext:defiance_spell_book", "HOLY");
        item_combat_styles.put("berserker_rpg:berserker_spell_book", "MELEE");

        // Runs last so every default exact requirement is in place before the map is rebuilt in
        // level order; entries put into item_requirements after construction are appended at the
        // end of the sorted map rather than placed by level.
        sortByLevel();
    }
}
