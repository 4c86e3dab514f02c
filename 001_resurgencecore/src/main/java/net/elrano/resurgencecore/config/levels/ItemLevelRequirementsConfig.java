/*
 * Holds the level-requirement tables for items and answers, for an item or an item ID, which level
 * it needs, or -1 when none applies. The constructor fills two of the three tables with built-in
 * defaults before any caller can read them, and the public maps can still be changed afterwards. A
 * lookup by item object first turns the item into its 'namespace:path' string. It then tries the
 * exact-ID table, then the wildcard patterns, and only then the '#'-prefixed tag entries; the
 * string-only lookup stops after the patterns. The first hit at any stage ends the search, so an
 * exact entry overrides a pattern or tag covering the same item.
 */
package net.elrano.resurgencecore.config.levels;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public class ItemLevelRequirementsConfig {

    /**
     * Public, static and not final, so every reader shares whatever object is stored here; no code
     * in this class assigns it, so it holds null until something outside this class sets it.
     */
    @SlimesConfig
    public static ItemLevelRequirementsConfig INSTANCE;

    /**
     * Static, so the path can be asked for before any instance exists; it passes the file name
     * item_levels.json5 and the nested name levels to ConfigLoader.getNestedFile and returns that
     * result unchanged.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("item_levels.json5", "levels");
    }

    /**
     * Keys are full 'namespace:path' strings, found by HashMap lookup with String.equals, so case
     * and every character must agree. Both lookups consult this table before patterns and tags, so
     * an entry here wins over any pattern or tag that would also cover the item.
     */
    @Comment("Define level requirements for items. Key = item ID (e.g., 'minecraft:diamond_sword'), Value = required level")
    public Map<String, Integer> item_requirements = new HashMap<>();

    /**
     * Only keys beginning with '#' take effect; any other key is skipped without error. The table
     * starts empty, and in this class only the overload taking an item object reads it, never the
     * string overload.
     */
    @Comment("Define level requirements by item tags. Key = tag ID (e.g., '#minecraft:swords'), Value = required level")
    public Map<String, Integer> tag_requirements = new HashMap<>();

    /**
     * Patterns use '*' for any run of characters and '?' for exactly one, and must match the whole
     * ID. They are tried only after the exact table misses.
     */
    @Comment("Define level requirements by pattern matching. Key = pattern (e.g., 'minecraft:*_sword'), Value = required level")
    public Map<String, Integer> pattern_requirements = new HashMap<>();

    @Comment("If true, items will automatically have their level requirement set when first held/equipped")
    public boolean auto_apply_requirements = true;

    @Comment("If true, log when level requirements are applied to items")
    public boolean log_requirement_application = false;

    /**
     * Any instance made with this constructor starts with the built-in tables rather than empty
     * maps.
     */
    public ItemLevelRequirementsConfig() {
        addDefaultRequirements();
    }

    /**
     * Get the level requirement for an item by its ID
     */
    public int getRequiredLevel(String itemId) {
        // Check exact match first
        if (item_requirements.containsKey(itemId)) {
            // Returns the configured value as soon as the exact ID is present; for example
            // 'minecraft:diamond_sword' yields 10 from the defaults without any pattern being
            // tried.
            return item_requirements.get(itemId);
        }

        // Check pattern matches
        for (Map.Entry<String, Integer> entry : pattern_requirements.entrySet()) {
            // HashMap gives no iteration order, and the loop returns the first pattern that
            // matches, so if two patterns both match one ID either value may come back. None of
            // the default patterns can overlap, because each pair differs either in its fixed
            // prefix or in its required suffix.
            String pattern = entry.getKey();
            // A pattern without '*', '?' or other regex metacharacters behaves like an exact key
            // here, since matchesPattern checks plain equality first.
            if (matchesPattern(itemId, pattern)) {
                return entry.getValue();
            }
        }

        // -1 is the only not-found signal, so a level stored as -1 in either table cannot be told
        // apart from no entry. Tag entries are never checked on this path.
        return -1; // No requirement found
    }

    /**
     * Get the level requirement for an item by checking all methods
     */
    public int getRequiredLevel(class_1792 item) {
        // Get item ID
        class_2960 id = class_7923.field_41178.method_10221(item);
        // If the lookup gives no ID, the item counts as having no requirement and none of the
        // three tables is read.
        if (id == null) return -1;

        // This string form is what the table keys are compared against; the 'minecraft:bow' key,
        // for instance, only matches when this string is exactly that.
        String itemId = id.toString();
        // Delegating keeps exact-then-pattern precedence identical for both overloads. Tags are
        // tried only when this returns -1, which also happens for a stored -1, so a tag can then
        // supply the value instead.
        int directLevel = getRequiredLevel(itemId);

        // If we found a direct requirement, return it
        if (directLevel != -1) return directLevel;

        // Check tag matches (requires Minecraft registry)
        for (Map.Entry<String, Integer> entry : tag_requirements.entrySet()) {
            // As with patterns, HashMap order decides which of several matching tags is returned.
            String tagKey = entry.getKey();
            // Keys lacking the leading '#' are ignored here, so a key such as 'minecraft:swords'
            // never matches anything.
            if (tagKey.startsWith("#")) {
                // Drops the '#': '#minecraft:swords' becomes the identifier 'minecraft:swords'.
                class_2960 tagId = new class_2960(tagKey.substring(1));
                if (itemMatchesTag(item, tagId)) {
                    // The first tag the item belongs to ends the search.
                    return entry.getValue();
                }
            }
        }

        // Reached when no exact key, pattern or '#' tag matched; with the default empty tag table,
        // every item not covered by the first two stages ends here.
        return -1;
    }

    /**
     * Wraps the tag test so that any exception during it counts as not being in the tag rather
     * than escaping into getRequiredLevel.
     */
    private boolean itemMatchesTag(class_1792 item, class_2960 tagId) {
        try {
            // Builds a tag key with class_6862.method_40092 from the registry key of
            // class_7923.field_41178 and the given identifier, then asks the object returned by
            // item.method_7854() whether it is in that tag through method_31573.
            return item.method_7854()
                    .method_31573(class_6862.method_40092(class_7923.field_41178.method_30517(), tagId));
        } catch (Exception e) {
            // Turning the exception into false lets the caller's loop move on to the next tag
            // entry instead of aborting the whole lookup.
            return false;
        }
    }

    /**
     * Converts a simple wildcard pattern into a regular expression and tests the ID against it.
     */
    private boolean matchesPattern(String itemId, String pattern) {
        // A plain string match returns true before any regex is built, which covers patterns that
        // are just ordinary IDs.
        if (pattern.equals(itemId)) return true;

        // Simple wildcard matching
        String regex = pattern
                .replace(".", "\\.")
                .replace("*", ".*")
                .replace("?", ".");

        // The '.' escape must run before '*' becomes '.*'; otherwise the dot just inserted would
        // be escaped too, and '*' would mean a repeated literal dot. String.matches needs the
        // whole ID to match: 'minecraft:*_sword' becomes 'minecraft:.*_sword', which matches
        // 'minecraft:diamond_sword' but not 'minecraft:diamond_sword_x'. Characters other than
        // '.', '*' and '?' pass through unchanged and keep any regex meaning they have.
        return itemId.matches(regex);
    }

    /**
     * Writes defaults with put, so a later put for the same key replaces an earlier one. Single
     * items go into item_requirements, and families sharing a name shape go into
     * pattern_requirements. Levels range from 1 to 55, and tag_requirements is left empty.
     */
    private void addDefaultRequirements() {
        // ===== MELEE WEAPONS =====
        item_requirements.put("minecraft:wooden_sword", 1);
        item_requirements.put("paladins:wooden_great_hammer", 1);
        item_requirements.put("rogues:flint_dagger", 1);

        // Stone-tier melee gear needs level 1, the same as wooden, so the first step above 1 is
        // the iron and golden tier below.
        item_requirements.put("minecraft:stone_sword", 1);
        item_requirements.put("paladins:stone_claymore", 1);
        item_requirements.put("paladins:stone_great_hammer", 1);
        item_requirements.put("rogues:stone_double_axe", 1);

        // Iron and golden items share level 5 in this melee block.
        item_requirements.put("minecraft:iron_sword", 5);
        item_requirements.put("paladins:iron_claymore", 5);
        item_requirements.put("paladins:iron_great_hammer", 5);
        item_requirements.put("paladins:iron_mace", 5);
        item_requirements.put("rogues:iron_dagger", 5);
        item_requirements.put("rogues:iron_sickle", 5);
        item_requirements.put("rogues:iron_double_axe", 5);
        item_requirements.put("rogues:iron_glaive", 5);

        item_requirements.put("minecraft:golden_sword", 5);
        item_requirements.put("paladins:golden_claymore", 5);
        item_requirements.put("paladins:golden_great_hammer", 5);
        item_requirements.put("paladins:golden_mace", 5);
        item_requirements.put("rogues:golden_dagger", 5);
        item_requirements.put("rogues:golden_sickle", 5);
        item_requirements.put("rogues:golden_double_axe", 5);
        item_requirements.put("rogues:golden_glaive", 5);

        // Levels 7 and 8 sit between the iron and golden tier at 5 and the diamond tier at 10.
        item_requirements.put("phantasm:crystalline_sword", 7);
        item_requirements.put("knightquest:steel_sword", 7);
        item_requirements.put("knightquest:steel_axe", 7);

        item_requirements.put("deeperdarker:resonarium_sword", 8);
        item_requirements.put("graveyard:bone_dagger", 8);

        // Diamond melee entries need 10 and netherite ones 20, the same steps used for armor and
        // tools further down.
        item_requirements.put("minecraft:diamond_sword", 10);
        item_requirements.put("paladins:diamond_claymore", 10);
        item_requirements.put("paladins:diamond_great_hammer", 10);
        item_requirements.put("paladins:diamond_mace", 10);
        item_requirements.put("rogues:diamond_dagger", 10);
        item_requirements.put("rogues:diamond_sickle", 10);
        item_requirements.put("rogues:diamond_double_axe", 10);
        item_requirements.put("rogues:diamond_glaive", 10);

        item_requirements.put("minecraft:netherite_sword", 20);
        item_requirements.put("paladins:netherite_claymore", 20);
        item_requirements.put("paladins:netherite_great_hammer", 20);
        item_requirements.put("paladins:netherite_mace", 20);
        item_requirements.put("rogues:netherite_dagger", 20);
        item_requirements.put("rogues:netherite_sickle", 20);
        item_requirements.put("rogues:netherite_double_axe", 20);
        item_requirements.put("rogues:netherite_glaive", 20);

        // Every entry in this group and in the next one requires 25.
        item_requirements.put("paladins:ruby_claymore", 25);
        item_requirements.put("paladins:ruby_great_hammer", 25);
        item_requirements.put("paladins:ruby_mace", 25);
        item_requirements.put("paladins:aeternium_claymore", 25);
        item_requirements.put("paladins:aeternium_great_hammer", 25);
        item_requirements.put("paladins:aeternium_mace", 25);
        item_requirements.put("deeperdarker:warden_sword", 25);

        item_requirements.put("rogues:ruby_dagger", 25);
        item_requirements.put("rogues:ruby_sickle", 25);
        item_requirements.put("rogues:ruby_double_axe", 25);
        item_requirements.put("rogues:ruby_glaive", 25);
        item_requirements.put("rogues:aeternium_dagger", 25);
        item_requirements.put("rogues:aeternium_sickle", 25);
        item_requirements.put("rogues:aeternium_double_axe", 25);
        item_requirements.put("rogues:aeternium_glaive", 25);

        // Requirements in this group step from 30 to 36; the exact-ID melee entries stop at 36,
        // and the higher melee levels come only from the patterns below.
        item_requirements.put("knightquest:kukri_dagger", 30);
        item_requirements.put("knightquest:uchigatana_katana", 30);
        item_requirements.put("knightquest:paladin_sword", 35);
        item_requirements.put("knightquest:khopesh_claymore", 35);
        item_requirements.put("knightquest:cleaver", 36);
        item_requirements.put("knightquest:nail_glaive", 36);
        item_requirements.put("epicknightsnmages:noble_sword", 36);
        item_requirements.put("epicknightsnmages:dark_sword", 36);

        // Glacial tier
        pattern_requirements.put("lne_rogues:glacial_*", 40);
        // These patterns cover whole families at 40: an ID in one of these three namespaces whose
        // path starts with 'glacial_' matches, unless an exact key for it exists.
        pattern_requirements.put("lne_paladins:glacial_*", 40);
        pattern_requirements.put("loot_n_explore:glacial_*", 40);

        // Elder guardian tier
        pattern_requirements.put("lne_rogues:elder_guardian_*", 44);
        // The same three namespaces, one tier up at 44.
        pattern_requirements.put("lne_paladins:elder_guardian_*", 44);
        pattern_requirements.put("loot_n_explore:elder_guardian_*", 44);

        // Wither tier
        pattern_requirements.put("lne_rogues:wither_*", 48);
        // 48 for the next prefix in the same three namespaces.
        pattern_requirements.put("lne_paladins:wither_*", 48);
        pattern_requirements.put("loot_n_explore:wither_*", 48);

        // Ender dragon tier
        pattern_requirements.put("lne_rogues:ender_dragon_*", 50);
        // 50, the highest level among the patterns in this block.
        pattern_requirements.put("lne_paladins:ender_dragon_*", 50);
        pattern_requirements.put("loot_n_explore:ender_dragon_*", 50);

        // Shields
        item_requirements.put("minecraft:shield", 1);
        // Kite shields follow the melee material levels: iron and golden 5, diamond 10, netherite
        // 20, ruby and aeternium 25.
        item_requirements.put("paladins:iron_kite_shield", 5);
        item_requirements.put("paladins:golden_kite_shield", 5);
        item_requirements.put("paladins:diamond_kite_shield", 10);
        item_requirements.put("paladins:netherite_kite_shield", 20);
        item_requirements.put("paladins:ruby_kite_shield", 25);
        item_requirements.put("paladins:aeternium_kite_shield", 25);
        // Three more shields at 35.
        item_requirements.put("mcdw:shield_tower_guard", 35);
        item_requirements.put("mcdw:shield_royal_guard", 35);
        item_requirements.put("mcdw:shield_vanguard", 35);

        // ===== MAGE/WIZARD ITEMS =====
        // Wands and staffs
        item_requirements.put("elemental_wizards_rpg:wand_kelp", 1);
        // Starting wands need level 1, like the starting weapons.
        item_requirements.put("elemental_wizards_rpg:wand_clay", 1);
        item_requirements.put("elemental_wizards_rpg:wand_feather", 1);
        item_requirements.put("wizards:wand_novice", 1);
        item_requirements.put("paladins:acolyte_wand", 1);

        // Second-step wands need 5.
        item_requirements.put("elemental_wizards_rpg:wand_aqua", 5);
        item_requirements.put("elemental_wizards_rpg:wand_terra", 5);
        item_requirements.put("elemental_wizards_rpg:wand_wind", 5);
        item_requirements.put("wizards:wand_arcane", 5);
        item_requirements.put("wizards:wand_fire", 5);
        item_requirements.put("wizards:wand_frost", 5);
        item_requirements.put("paladins:holy_wand", 5);

        // Staffs in this group need 8, and those in the next group need 10.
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
        // This one staff needs 15, above the diamond wand on the previous line at 10.
        item_requirements.put("paladins:diamond_holy_staff", 15);

        // Netherite wands need 20, and the netherite staffs in the next group need 22.
        item_requirements.put("elemental_wizards_rpg:wand_netherite_aqua", 20);
        item_requirements.put("elemental_wizards_rpg:wand_netherite_terra", 20);
        item_requirements.put("elemental_wizards_rpg:wand_netherite_wind", 20);
        item_requirements.put("wizards:wand_netherite_arcane", 20);
        item_requirements.put("wizards:wand_netherite_fire", 20);
        item_requirements.put("wizards:wand_netherite_frost", 20);
        item_requirements.put("paladins:netherite_holy_wand", 20);

        item_requirements.put("elemental_wizards_rpg:staff_netherite_aqua", 22);
        item_requirements.put("elemental_wizards_rpg:staff_netherite_terra", 22);
        item_requirements.put("elemental_wizards_rpg:staff_netherite_wind", 22);
        item_requirements.put("wizards:staff_netherite_arcane", 22);
        item_requirements.put("wizards:staff_netherite_fire", 22);
        item_requirements.put("wizards:staff_netherite_frost", 22);
        item_requirements.put("paladins:netherite_holy_staff", 22);
        // 25 for this single staff, between the netherite staffs at 22 and the next group at 27.
        item_requirements.put("paladins:ruby_holy_staff", 25);

        // Six staffs at 27.
        item_requirements.put("elemental_wizards_rpg:staff_crystal_aqua", 27);
        item_requirements.put("elemental_wizards_rpg:staff_ruby_terra", 27);
        item_requirements.put("elemental_wizards_rpg:staff_aeternium_wind", 27);
        item_requirements.put("wizards:staff_crystal_arcane", 27);
        item_requirements.put("wizards:staff_ruby_fire", 27);
        item_requirements.put("wizards:staff_smaragdant_frost", 27);

        // 34 for these two entries.
        item_requirements.put("epicknightsnmages:elite_wand", 34);
        item_requirements.put("epicknightsnmages:elite_spell_book", 34);

        // These staffs need 40, 42 or 45, two entries at each level.
        item_requirements.put("lne_wizards:staff_everfrost", 40);
        item_requirements.put("lne_wizards:staff_tidecaller", 40);
        item_requirements.put("lne_wizards:staff_seismic", 42);
        item_requirements.put("lne_wizards:staff_zephyrwing", 42);
        item_requirements.put("lne_wizards:staff_netherflame", 45);
        item_requirements.put("lne_wizards:staff_arcane_dragon", 45);

        // ===== RANGED WEAPONS =====
        item_requirements.put("supplementaries:slingshot", 1);
        // Starting ranged items need level 1.
        item_requirements.put("minecraft:bow", 1);
        item_requirements.put("minecraft:crossbow", 1);
        item_requirements.put("archers:composite_longbow", 1);
        item_requirements.put("archers:flint_spear", 1);

        // Three entries at 5.
        item_requirements.put("archers:iron_spear", 5);
        item_requirements.put("archers:golden_spear", 5);
        item_requirements.put("supplementaries:quiver", 5);

        // A single entry at 8, between the groups at 5 and 10.
        item_requirements.put("archers:mechanical_shortbow", 8);

        // 10 for this pair and 12 for the next pair.
        item_requirements.put("archers:diamond_spear", 10);
        item_requirements.put("archers:rapid_crossbow", 10);

        item_requirements.put("archers:royal_longbow", 12);
        item_requirements.put("archers:heavy_crossbow", 12);

        // Netherite ranged items need 20 in this group and 22 in the first two lines of the next.
        item_requirements.put("archers:netherite_spear", 20);
        item_requirements.put("archers:netherite_shortbow", 20);
        item_requirements.put("archers:netherite_rapid_crossbow", 20);

        item_requirements.put("archers:netherite_longbow", 22);
        item_requirements.put("archers:netherite_heavy_crossbow", 22);
        // This entry and the five after it need 25.
        item_requirements.put("archers:ruby_spear", 25);
        item_requirements.put("archers:aeternium_spear", 25);
        item_requirements.put("archers:crystal_shortbow", 25);
        item_requirements.put("archers:crystal_longbow", 25);
        item_requirements.put("archers:ruby_heavy_crossbow", 25);
        item_requirements.put("archers:ruby_rapid_crossbow", 25);

        // Ranged patterns sit one level above the matching melee patterns: 41, 45, 49 and 51
        // against 40, 44, 48 and 50.
        pattern_requirements.put("lne_archers:glacial_*", 41);
        pattern_requirements.put("lne_archers:elder_guardian_*", 45);
        pattern_requirements.put("lne_archers:wither_*", 49);
        pattern_requirements.put("lne_archers:ender_dragon_*", 51);

        // ===== ARMOR =====
        // Turtle for level 1
        item_requirements.put("minecraft:turtle_helmet", 1);

        // Level 1 minimal armors
        item_requirements.put("minecraft:leather_helmet", 1);
        // Leather and chainmail pieces both need level 1.
        item_requirements.put("minecraft:leather_chestplate", 1);
        item_requirements.put("minecraft:leather_leggings", 1);
        item_requirements.put("minecraft:leather_boots", 1);

        // Level 1 minimal armors
        item_requirements.put("minecraft:chainmail_helmet", 1);
        item_requirements.put("minecraft:chainmail_chestplate", 1);
        item_requirements.put("minecraft:chainmail_leggings", 1);
        item_requirements.put("minecraft:chainmail_boots", 1);

        // Every piece in this group needs 5.
        item_requirements.put("minecraft:iron_helmet", 5);
        item_requirements.put("minecraft:iron_chestplate", 5);
        item_requirements.put("minecraft:iron_leggings", 5);
        item_requirements.put("minecraft:iron_boots", 5);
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

        // Golden armor needs 8 here, although golden weapons and tools need 5.
        item_requirements.put("elemental_wizards_rpg:elemental_head", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_chest", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_legs", 8);
        item_requirements.put("elemental_wizards_rpg:elemental_feet", 8);
        item_requirements.put("minecraft:golden_helmet", 8);
        item_requirements.put("minecraft:golden_chestplate", 8);
        item_requirements.put("minecraft:golden_leggings", 8);
        item_requirements.put("minecraft:golden_boots", 8);

        // Every piece from here to the next blank line needs 10.
        item_requirements.put("archers:ranger_armor_head", 10);
        item_requirements.put("archers:ranger_armor_chest", 10);
        item_requirements.put("archers:ranger_armor_legs", 10);
        item_requirements.put("archers:ranger_armor_feet", 10);
        item_requirements.put("minecraft:diamond_helmet", 10);
        item_requirements.put("minecraft:diamond_chestplate", 10);
        item_requirements.put("minecraft:diamond_leggings", 10);
        item_requirements.put("minecraft:diamond_boots", 10);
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
        item_requirements.put("rogues:berserker_armor_head", 10);
        item_requirements.put("rogues:berserker_armor_chest", 10);
        item_requirements.put("rogues:berserker_armor_legs", 10);
        item_requirements.put("rogues:berserker_armor_feet", 10);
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

        // Every piece in this group needs 20.
        item_requirements.put("minecraft:netherite_helmet", 20);
        item_requirements.put("minecraft:netherite_chestplate", 20);
        item_requirements.put("minecraft:netherite_leggings", 20);
        item_requirements.put("minecraft:netherite_boots", 20);
        item_requirements.put("archers:netherite_ranger_armor_head", 20);
        item_requirements.put("archers:netherite_ranger_armor_chest", 20);
        item_requirements.put("archers:netherite_ranger_armor_legs", 20);
        item_requirements.put("archers:netherite_ranger_armor_feet", 20);
        item_requirements.put("wizards:netherite_arcane_robe_head", 20);
        item_requirements.put("wizards:netherite_arcane_robe_chest", 20);
        item_requirements.put("wizards:netherite_arcane_robe_legs", 20);
        item_requirements.put("wizards:netherite_arcane_robe_feet", 20);
        item_requirements.put("wizards:netherite_fire_robe_head", 20);
        item_requirements.put("wizards:netherite_fire_robe_chest", 20);
        item_requirements.put("wizards:netherite_fire_robe_legs", 20);
        item_requirements.put("wizards:netherite_fire_robe_feet", 20);
        item_requirements.put("wizards:netherite_frost_robe_head", 20);
        item_requirements.put("wizards:netherite_frost_robe_chest", 20);
        item_requirements.put("wizards:netherite_frost_robe_legs", 20);
        item_requirements.put("wizards:netherite_frost_robe_feet", 20);
        item_requirements.put("paladins:netherite_crusader_robe_head", 20);
        item_requirements.put("paladins:netherite_crusader_robe_chest", 20);
        item_requirements.put("paladins:netherite_crusader_robe_legs", 20);
        item_requirements.put("paladins:netherite_crusader_robe_feet", 20);
        item_requirements.put("paladins:netherite_prior_robe_head", 20);
        item_requirements.put("paladins:netherite_prior_robe_chest", 20);
        item_requirements.put("paladins:netherite_prior_robe_legs", 20);
        item_requirements.put("paladins:netherite_prior_robe_feet", 20);
        item_requirements.put("rogues:netherite_assassin_armor_head", 20);
        item_requirements.put("rogues:netherite_assassin_armor_chest", 20);
        item_requirements.put("rogues:netherite_assassin_armor_legs", 20);
        item_requirements.put("rogues:netherite_assassin_armor_feet", 20);
        item_requirements.put("rogues:netherite_berserker_armor_head", 20);
        item_requirements.put("rogues:netherite_berserker_armor_chest", 20);
        item_requirements.put("rogues:netherite_berserker_armor_legs", 20);
        item_requirements.put("rogues:netherite_berserker_armor_feet", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_head", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_chest", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_legs", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_kelp_feet", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_head", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_chest", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_legs", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_dripstone_feet", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_head", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_chest", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_legs", 20);
        item_requirements.put("elemental_wizards_rpg:netherite_wind_feet", 20);

        // The next three four-piece sets need 22, 25 and 30 in turn.
        item_requirements.put("adventurez:gilded_netherite_helmet", 22);
        item_requirements.put("adventurez:gilded_netherite_chestplate", 22);
        item_requirements.put("adventurez:gilded_netherite_leggings", 22);
        item_requirements.put("adventurez:gilded_netherite_boots", 22);

        item_requirements.put("deeperdarker:warden_helmet", 25);
        item_requirements.put("deeperdarker:warden_chestplate", 25);
        item_requirements.put("deeperdarker:warden_leggings", 25);
        item_requirements.put("deeperdarker:warden_boots", 25);

        item_requirements.put("epicknightsnmages:elite_mage_helmet", 30);
        item_requirements.put("epicknightsnmages:elite_mage_chestplate", 30);
        item_requirements.put("epicknightsnmages:elite_mage_leggings", 30);
        item_requirements.put("epicknightsnmages:elite_mage_boots", 30);

        // Slot patterns: any ID in this namespace ending in '_helmet', '_chestplate', '_leggings'
        // or '_boots' needs 30, so 'betternether:foo_helmet' yields 30 unless an exact key for it
        // exists.
        pattern_requirements.put("betternether:*_helmet", 30);
        pattern_requirements.put("betternether:*_chestplate", 30);
        pattern_requirements.put("betternether:*_leggings", 30);
        pattern_requirements.put("betternether:*_boots", 30);

        // The same four slot patterns for another namespace, at 35.
        pattern_requirements.put("betterend:*_helmet", 35);
        pattern_requirements.put("betterend:*_chestplate", 35);
        pattern_requirements.put("betterend:*_leggings", 35);
        pattern_requirements.put("betterend:*_boots", 35);

        // Eight pieces at 37.
        item_requirements.put("epicknightsnmages:armored_mage_helmet", 37);
        item_requirements.put("epicknightsnmages:armored_mage_chestplate", 37);
        item_requirements.put("epicknightsnmages:armored_mage_leggings", 37);
        item_requirements.put("epicknightsnmages:armored_mage_boots", 37);
        item_requirements.put("epicknightsnmages:blue_knight_helmet", 37);
        item_requirements.put("epicknightsnmages:blue_knight_chestplate", 37);
        item_requirements.put("epicknightsnmages:blue_knight_leggings", 37);
        item_requirements.put("epicknightsnmages:blue_knight_boots", 37);
        // 40, the highest armor level in this method.
        item_requirements.put("epicknightsnmages:dark_knight_helmet", 40);
        item_requirements.put("epicknightsnmages:dark_knight_chestplate", 40);
        item_requirements.put("epicknightsnmages:dark_knight_leggings", 40);
        item_requirements.put("epicknightsnmages:dark_knight_boots", 40);

        // ===== TOOLS =====
        item_requirements.put("minecraft:wooden_pickaxe", 1);
        // Wooden and stone tools need level 1.
        item_requirements.put("minecraft:wooden_axe", 1);
        item_requirements.put("minecraft:wooden_shovel", 1);
        item_requirements.put("minecraft:wooden_hoe", 1);

        item_requirements.put("minecraft:stone_pickaxe", 1);
        item_requirements.put("minecraft:stone_axe", 1);
        item_requirements.put("minecraft:stone_shovel", 1);
        item_requirements.put("minecraft:stone_hoe", 1);

        // Hammer variants reuse their material's tool level: 1 for stone, 5 for iron and gold, 10
        // for diamond, 20 for netherite.
        item_requirements.put("justhammers:stone_hammer", 1);
        item_requirements.put("justhammers:stone_impact_hammer", 1);
        item_requirements.put("justhammers:stone_reinforced_hammer", 1);
        item_requirements.put("justhammers:stone_reinforced_impact_hammer", 1);
        item_requirements.put("justhammers:stone_destructor_hammer", 1);

        item_requirements.put("minecraft:iron_pickaxe", 5);
        item_requirements.put("minecraft:iron_axe", 5);
        item_requirements.put("minecraft:iron_shovel", 5);
        item_requirements.put("minecraft:iron_hoe", 5);
        item_requirements.put("minecraft:golden_pickaxe", 5);
        item_requirements.put("minecraft:golden_axe", 5);
        item_requirements.put("minecraft:golden_shovel", 5);
        item_requirements.put("minecraft:golden_hoe", 5);

        item_requirements.put("justhammers:iron_hammer", 5);
        item_requirements.put("justhammers:iron_impact_hammer", 5);
        item_requirements.put("justhammers:iron_reinforced_hammer", 5);
        item_requirements.put("justhammers:iron_reinforced_impact_hammer", 5);
        item_requirements.put("justhammers:iron_destructor_hammer", 5);
        item_requirements.put("justhammers:gold_hammer", 5);
        item_requirements.put("justhammers:gold_impact_hammer", 5);
        item_requirements.put("justhammers:gold_reinforced_hammer", 5);
        item_requirements.put("justhammers:gold_reinforced_impact_hammer", 5);
        item_requirements.put("justhammers:gold_destructor_hammer", 5);

        // 8, between the iron and golden tier at 5 and the diamond tier at 10.
        item_requirements.put("deeperdarker:resonarium_pickaxe", 8);
        item_requirements.put("deeperdarker:resonarium_axe", 8);
        item_requirements.put("deeperdarker:resonarium_shovel", 8);
        item_requirements.put("deeperdarker:resonarium_hoe", 8);

        item_requirements.put("minecraft:diamond_pickaxe", 10);
        item_requirements.put("minecraft:diamond_axe", 10);
        item_requirements.put("minecraft:diamond_shovel", 10);
        item_requirements.put("minecraft:diamond_hoe", 10);

        item_requirements.put("justhammers:diamond_hammer", 10);
        item_requirements.put("justhammers:diamond_impact_hammer", 10);
        item_requirements.put("justhammers:diamond_reinforced_hammer", 10);
        item_requirements.put("justhammers:diamond_reinforced_impact_hammer", 10);
        item_requirements.put("justhammers:diamond_destructor_hammer", 10);

        item_requirements.put("minecraft:netherite_pickaxe", 20);
        item_requirements.put("minecraft:netherite_axe", 20);
        item_requirements.put("minecraft:netherite_shovel", 20);
        item_requirements.put("minecraft:netherite_hoe", 20);

        item_requirements.put("justhammers:netherite_hammer", 20);
        item_requirements.put("justhammers:netherite_impact_hammer", 20);
        item_requirements.put("justhammers:netherite_reinforced_hammer", 20);
        item_requirements.put("justhammers:netherite_reinforced_impact_hammer", 20);
        item_requirements.put("justhammers:netherite_destructor_hammer", 20);

        // Every entry in this group needs 25.
        item_requirements.put("deeperdarker:warden_pickaxe", 25);
        item_requirements.put("deeperdarker:warden_axe", 25);
        item_requirements.put("deeperdarker:warden_shovel", 25);
        item_requirements.put("deeperdarker:warden_hoe", 25);
        item_requirements.put("deeperdarker:heart_of_the_deep", 25);

        // ===== SPECIAL ITEMS =====
        item_requirements.put("minecraft:elytra", 30);
        // This entry and the special items after it need 30 to 40.
        item_requirements.put("minecraft:trident", 30);
        item_requirements.put("deeperdarker:soul_elytra", 30);
        item_requirements.put("betterend:elytra_crystalite", 35);
        item_requirements.put("betterend:elytra_armored", 35);
        item_requirements.put("fwaystones:pocket_wormhole", 35);
        item_requirements.put("mythicmetals:celestium_elytra", 40);

        // ===== SPELL BOOKS =====
        item_requirements.put("archers:archer_spell_book", 1);

        // 5 for these three books and the three in the next group, while the first book above
        // needs 1.
        item_requirements.put("elemental_wizards_rpg:aqua_spell_book", 5);
        item_requirements.put("elemental_wizards_rpg:terra_spell_book", 5);
        item_requirements.put("elemental_wizards_rpg:wind_spell_book", 5);

        item_requirements.put("wizards:arcane_spell_book", 5);
        item_requirements.put("wizards:fire_spell_book", 5);
        item_requirements.put("wizards:frost_spell_book", 5);

        // 55, the highest level set anywhere in these defaults, so these keys need more than any
        // pattern tier.
        item_requirements.put("archers_expansion:tundra_hunter_spell_book", 55);
        item_requirements.put("archers_expansion:war_archer_spell_book", 55);
        item_requirements.put("archers_expansion:deadeye_spell_book", 55);
    }
}
