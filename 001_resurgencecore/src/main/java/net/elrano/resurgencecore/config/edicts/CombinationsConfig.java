/*
 * Maps sets of edict ids to a reward, which is either an advancement id or an attribute string,
 * stored with a description. makeKey turns every set into one lookup key by lowercasing the ids,
 * sorting them and joining them with "+", so putNormalized and getNormalized agree whatever the
 * order or case of the ids. The constructor fills entries with 22 defaults: eleven advancement
 * pairs, nine attribute pairs and two advancement triples. ConfigLoader.init registers the class,
 * and getFile places it at edicts/edict_combinations.json5 under the mod's config folder.
 */
package net.elrano.resurgencecore.config.edicts;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.SlimesConfig;

public class CombinationsConfig {
    @SlimesConfig
    public static CombinationsConfig INSTANCE;


    public static String getFile() {
        return ConfigLoader.getNestedFile("edict_combinations.json5", "edicts");
    }

    /**
     * Runs after the entries field initializer, even though entries is declared further down, so
     * putNormalized always finds a non-null map here. Every default goes through putNormalized, so
     * a later set that normalizes to the same key as an earlier one would replace it; here the ten
     * voxis sets each differ in their other id, so none of them collide.
     */
    public CombinationsConfig() {
        // anima+bind
        putNormalized(new CombinationEntry(
                List.of("edict_anima", "edict_bind"),
                "advancement",
                "resurgence-core:edicts/verdant_reach",
                "The Edict of Binding Between Life and Growth - opens the Verdant Reach."
        ));

        // soul+ascend
        putNormalized(new CombinationEntry(
                List.of("edict_soul", "edict_ascend"),
                "advancement",
                "resurgence-core:edicts/awakened_soul",
                "The Edict of Transcendence - the soul rises beyond mortality."
        ));

        // chrona+return
        putNormalized(new CombinationEntry(
                List.of("edict_chrona", "edict_return"),
                "advancement",
                "resurgence-core:edicts/cycle_of_time",
                "The Edict of Renewal - all endings circle to beginnings."
        ));

        // pietra+create
        putNormalized(new CombinationEntry(
                List.of("edict_pietra", "edict_create"),
                "advancement",
                "resurgence-core:edicts/paradise",
                "The Edict of Creation - faith shapes the heavens themselves."
        ));

        // aether+unify
        putNormalized(new CombinationEntry(
                List.of("edict_aether", "edict_unify"),
                "advancement",
                "resurgence-core:edicts/celestial_convergence",
                "The Edict of the Sky Unbound - light gathers, stars align."
        ));

        // mortem+descend
        putNormalized(new CombinationEntry(
                List.of("edict_mortem", "edict_descend"),
                "advancement",
                "resurgence-core:edicts/the_prison",
                "The Edict of the Deep Stone Crypt - the path to the Prison opens below."
        ));

        // === Bloom Edicts ===
        // anima+create
        putNormalized(new CombinationEntry(
                List.of("edict_anima", "edict_create"),
                "advancement",
                "resurgence-core:edicts/genesis_bloom",
                "The Edict of Genesis - life blossoms from the void\u2019s whisper."
        ));

        // === Magic Pairings ===
        // ignis+consume
        putNormalized(new CombinationEntry(
                List.of("edict_ignis", "edict_consume"),
                "advancement",
                "resurgence-core:edicts/devouring_flame",
                "The Edict of Devouring Flame - the fire that feeds on itself burns forever."
        ));

        // voxis+reflect
        putNormalized(new CombinationEntry(
                List.of("edict_voxis", "edict_reflect"),
                "advancement",
                "resurgence-core:edicts/echo_chamber",
                "The Edict of Echoes - every truth repeated becomes unrecognizable."
        ));

        // terra+endure
        putNormalized(new CombinationEntry(
                List.of("edict_terra", "edict_endure"),
                "advancement",
                "resurgence-core:edicts/pillar_eternal",
                "The Edict of the Enduring Stone - mountains remember what mortals forget."
        ));

        // aquaen+unify
        putNormalized(new CombinationEntry(
                List.of("edict_aquaen", "edict_unify"),
                "advancement",
                "resurgence-core:edicts/confluence",
                "The Edict of Confluence - all rivers meet, all paths mingle."
        ));

        // === Attribute Pairings (+4 Spell Power) ===
        // arcana+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_arcana", "edict_voxis"),
                "attribute",
                "spell_power:arcane,addition,4.0",
                "The Edict of Arcane - reality bends to hear your voice."
        ));

        // ignis+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_ignis", "edict_voxis"),
                "attribute",
                "spell_power:fire,addition,4.0",
                "The Edict of Embers - the fires hunger to hear your voice."
        ));

        // mortem+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_mortem", "edict_voxis"),
                "attribute",
                "spell_power:frost,addition,4.0",
                "The Edict of Freezing - stillness in the deep begs to hear your voice."
        ));

        // anima+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_anima", "edict_voxis"),
                "attribute",
                "spell_power:healing,addition,4.0",
                "The Edict of Healing - the anima is pleased to hear your voice."
        ));

        // aether+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_aether", "edict_voxis"),
                "attribute",
                "spell_power:lightning,addition,4.0",
                "The Edict of Storms - the skies demand to hear your voice."
        ));

        // soul+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_soul", "edict_voxis"),
                "attribute",
                "spell_power:soul,addition,4.0",
                "The Edict of the Void - lost souls fear to hear your voice."
        ));

        // terra+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_terra", "edict_voxis"),
                "attribute",
                "spell_power:earth,addition,4.0",
                "The Edict of Mountains - the earth longs to hear your voice."
        ));

        // ascend+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_ascend", "edict_voxis"),
                "attribute",
                "spell_power:air,addition,4.0",
                "The Edict of Ascension - the skies yearn to hear your voice."
        ));

        // aquaen+voxis
        putNormalized(new CombinationEntry(
                List.of("edict_aquaen", "edict_voxis"),
                "attribute",
                "spell_power:water,addition,4.0",
                "The Edict of Oceans - the drowned wail to hear your voice."
        ));

        // === Triple Combinations ===
        // chrona+mortem+return
        putNormalized(new CombinationEntry(
                List.of("edict_chrona", "edict_mortem", "edict_return"),
                "advancement",
                "resurgence-core:edicts/cycles_end",
                "The Edict of the Eternal Wheel - death\u2019s silence hums in endless song."
        ));

        // umbra+divide+shatter
        putNormalized(new CombinationEntry(
                List.of("edict_umbra", "edict_divide", "edict_shatter"),
                "advancement",
                "resurgence-core:edicts/otherside",
                "The Edict of Fractures - through shadow\u2019s wound lies the Otherside."
        ));
    }

    /**
     * Keyed by the makeKey string rather than by the list, so the chrona, mortem, return triple is
     * stored under "edict_chrona+edict_mortem+edict_return".
     */
    public Map<String, CombinationEntry> entries = new HashMap<>();

    /**
     * Adds a combination to the config normalized (sorted, lowercase).
     */
    private void putNormalized(CombinationEntry entry) {
        // The key is computed once, here; changing entry.required afterwards does not move the
        // entry. A null required list makes ids.stream() throw NullPointerException.
        String key = makeKey(entry.required);
        // HashMap.put overwrites without warning, so when two entries share a set, the one added
        // last is kept.
        entries.put(key, entry);
    }

    /**
     * Example: ["Edict_Voxis", "edict_arcana"] lowercases to edict_voxis and edict_arcana, sorts
     * to edict_arcana then edict_voxis, and joins to "edict_arcana+edict_voxis", the same key the
     * arcana+voxis default gets. Repeated ids are kept, so [a, a] and [a] give different keys. A
     * null element throws NullPointerException from toLowerCase.
     */
    public static String makeKey(Collection<String> ids) {
        return ids.stream()
                .map(String::toLowerCase)
                .sorted()
                .collect(Collectors.joining("+"));
    }

    /**
     * Look up by any permutation of the keys.
     */
    public CombinationEntry getNormalized(List<String> ids) {
        // Returns null when no entry matches, including when only part of a set is passed: chrona
        // plus return finds the cycle_of_time pair, not the chrona, mortem, return triple.
        return entries.get(makeKey(ids));
    }

    /**
     * The mapping entry: maps required edict keys to progress definition.
     */
    public static class CombinationEntry {
        /**
         * List of required edict IDs
         */
        public List<String> required;

        /**
         * Either "advancement", "attribute", etc.
         */
        public String result_type;

        /**
         * Progress ID or attribute id
         */
        public String result_value;

        /**
         * Flavour text for the combination; each default here sets one.
         */
        public String description;

        /**
         * Leaves all four fields null, so passing such an entry to putNormalized would throw on
         * its null required list.
         */
        public CombinationEntry() {
        }

        /**
         * Keeps the list by reference; the defaults pass List.of results, which cannot be
         * modified. result_value is kept as given, so an attribute string such as
         * spell_power:fire,addition,4.0 is neither checked nor split here.
         */
        public CombinationEntry(List<String> required, String result_type, String result_value, String description) {
            this.required = required;
            this.result_type = result_type;
            this.result_value = result_value;
            this.description = description;
        }
    }
}
