/*
 * Maps a set of edict ids to the result of combining them: a result type, a value and a
 * description. The constructor registers 35 default combinations through putNormalized, which
 * stores each one under the key makeKey builds from its required ids. getNormalized builds the
 * same key from a caller's ids to find a match. Because both sides use makeKey, ids may arrive in
 * any order or case.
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

    /**
     * Nothing in this class assigns INSTANCE, so it reads as null until set.
     */
    @SlimesConfig
    public static CombinationsConfig INSTANCE;

    /**
     * Resolves edict_combinations.json5 inside the edicts folder through ConfigLoader.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("edict_combinations.json5", "edicts");
    }

    /**
     * Keys must be makeKey output; an entry put here directly under any other form of key can
     * never be found by getNormalized. As a HashMap, it iterates in no fixed order, not in
     * constructor order.
     */
    public Map<String, CombinationEntry> entries = new HashMap<>();

    /**
     * result_type names the kind of result. In the defaults it is advancement, attribute,
     * open_rift, prayer, item or seal_rift, and result_value holds an advancement id, an attribute
     * string, a prayer id or an item id to match.
     */
    public static class CombinationEntry {
        public List<String> required;
        public String result_type;
        public String result_value;
        public String description;

        /**
         * Leaves all four fields null.
         */
        public CombinationEntry() {
        }

        /**
         * Stores the list reference as given. The defaults pass immutable List.of lists, and only
         * the map key, never this list, is normalized.
         */
        public CombinationEntry(List<String> required, String result_type, String result_value, String description) {
            this.required = required;
            this.result_type = result_type;
            this.result_value = result_value;
            this.description = description;
        }
    }

    public CombinationsConfig() {
        // Twenty two-edict combinations follow: eleven advancements, then nine attributes.
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_bind"), "advancement", "resurgence-core:edicts/verdant_reach", "The Edict of Binding Between Life and Growth - opens the Verdant Reach."));
        putNormalized(new CombinationEntry(List.of("edict_soul", "edict_ascend"), "advancement", "resurgence-core:edicts/awakened_soul", "The Edict of Transcendence - the soul rises beyond mortality."));
        putNormalized(new CombinationEntry(List.of("edict_chrona", "edict_return"), "advancement", "resurgence-core:edicts/cycle_of_time", "The Edict of Renewal - all endings circle to beginnings."));
        putNormalized(new CombinationEntry(List.of("edict_pietra", "edict_create"), "advancement", "resurgence-core:edicts/paradise", "The Edict of Creation - faith shapes the heavens themselves."));
        putNormalized(new CombinationEntry(List.of("edict_aether", "edict_unify"), "advancement", "resurgence-core:edicts/celestial_convergence", "The Edict of the Sky Unbound - light gathers, stars align."));
        putNormalized(new CombinationEntry(List.of("edict_mortem", "edict_descend"), "advancement", "resurgence-core:edicts/the_prison", "The Edict of the Deep Stone Crypt - the path to the Prison opens below."));
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_create"), "advancement", "resurgence-core:edicts/genesis_bloom", "The Edict of Genesis - life blossoms from the void’s whisper."));
        putNormalized(new CombinationEntry(List.of("edict_ignis", "edict_consume"), "advancement", "resurgence-core:edicts/devouring_flame", "The Edict of Devouring Flame - the fire that feeds on itself burns forever."));
        putNormalized(new CombinationEntry(List.of("edict_voxis", "edict_reflect"), "advancement", "resurgence-core:edicts/echo_chamber", "The Edict of Echoes - every truth repeated becomes unrecognizable."));
        putNormalized(new CombinationEntry(List.of("edict_terra", "edict_endure"), "advancement", "resurgence-core:edicts/pillar_eternal", "The Edict of the Enduring Stone - mountains remember what mortals forget."));
        putNormalized(new CombinationEntry(List.of("edict_aquaen", "edict_unify"), "advancement", "resurgence-core:edicts/confluence", "The Edict of Confluence - all rivers meet, all paths mingle."));
        // Attribute values pack three comma-separated parts ending in an amount, 4.0 for each
        // default.
        putNormalized(new CombinationEntry(List.of("edict_arcana", "edict_voxis"), "attribute", "spell_power:arcane,addition,4.0", "The Edict of Arcane - reality bends to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_ignis", "edict_voxis"), "attribute", "spell_power:fire,addition,4.0", "The Edict of Embers - the fires hunger to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_mortem", "edict_voxis"), "attribute", "spell_power:frost,addition,4.0", "The Edict of Freezing - stillness in the deep begs to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_voxis"), "attribute", "spell_power:healing,addition,4.0", "The Edict of Healing - the anima is pleased to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_aether", "edict_voxis"), "attribute", "spell_power:lightning,addition,4.0", "The Edict of Storms - the skies demand to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_soul", "edict_voxis"), "attribute", "spell_power:soul,addition,4.0", "The Edict of the Void - lost souls fear to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_terra", "edict_voxis"), "attribute", "spell_power:earth,addition,4.0", "The Edict of Mountains - the earth longs to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_ascend", "edict_voxis"), "attribute", "spell_power:air,addition,4.0", "The Edict of Ascension - the skies yearn to hear your voice."));
        putNormalized(new CombinationEntry(List.of("edict_aquaen", "edict_voxis"), "attribute", "spell_power:water,addition,4.0", "The Edict of Oceans - the drowned wail to hear your voice."));
        // Fourteen three-edict combinations follow: two advancements, one open_rift with no value,
        // four prayers and seven items. Their keys have three parts, so they stay apart from the
        // pairs above even where ids overlap.
        putNormalized(new CombinationEntry(List.of("edict_chrona", "edict_mortem", "edict_return"), "advancement", "resurgence-core:edicts/cycles_end", "The Edict of the Eternal Wheel - death’s silence hums in endless song."));
        putNormalized(new CombinationEntry(List.of("edict_umbra", "edict_divide", "edict_shatter"), "advancement", "resurgence-core:edicts/otherside", "The Edict of Fractures - through shadow’s wound lies the Otherside."));
        putNormalized(new CombinationEntry(List.of("edict_umbra", "edict_divide", "edict_anima"), "open_rift", "", "The Edict of Anomalies - pierce the veil of reality."));
        putNormalized(new CombinationEntry(List.of("edict_pietra", "edict_vitalis", "edict_endure"), "prayer", "piety", "The Edict of the Unbreakable Creed - faith, flesh, and iron will fuse into devotion absolute."));
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_soul", "edict_unify"), "prayer", "communion", "The Edict of the Living Bond - life, soul, and unity sing the hymn of Vaelmir’s embrace."));
        putNormalized(new CombinationEntry(List.of("edict_umbra", "edict_soul", "edict_consume"), "prayer", "turmoil", "The Edict of the Hungering Void - shadow devours the soul’s light, and chaos reigns."));
        putNormalized(new CombinationEntry(List.of("edict_ignis", "edict_mortem", "edict_consume"), "prayer", "eternal_torment", "The Edict of the Ashen Throne - death feeds the flame that never dies."));
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_bind", "edict_ignis"), "item", "resurgence-core:heartflame", "The Edict of the Sacred Flame - life bound to the flame; what burns you, sustains you."));
        putNormalized(new CombinationEntry(List.of("edict_arcana", "edict_chrona", "edict_reflect"), "item", "resurgence-core:memory_prism", "The Edict of Recollection - the prism holds every spell ever cast, waiting to be recalled."));
        putNormalized(new CombinationEntry(List.of("edict_bind", "edict_seal", "edict_umbra"), "item", "resurgence-core:shadow_lock", "The Edict of the Unseen - sealed in shadow, unseen, unheard."));
        putNormalized(new CombinationEntry(List.of("edict_endure", "edict_seal", "edict_terra"), "item", "resurgence-core:stone_oath", "The Edict of the Immovable - the mountain does not flee, neither shall you."));
        putNormalized(new CombinationEntry(List.of("edict_aquaen", "edict_arcana", "edict_reflect"), "item", "resurgence-core:tide_mirror", "The Edict of the Still Waters - strike the water, the water strikes back."));
        putNormalized(new CombinationEntry(List.of("edict_anima", "edict_awaken", "edict_create"), "item", "resurgence-core:genesis_pulse", "The Edict of First Breath - from nothing, life; from silence, breath."));
        putNormalized(new CombinationEntry(List.of("edict_aether", "edict_ascend", "edict_voxis"), "item", "resurgence-core:voice_of_stars", "The Edict of the Celestial Voice - speak, and the heavens answer."));
        // The single seal_rift entry needs only seal and return. All 35 default keys differ, so no
        // default overwrites another.
        putNormalized(new CombinationEntry(List.of("edict_seal", "edict_return"), "seal_rift", "", "The Edict of Closure - the rift between worlds is mended, sealed by ancient authority."));
    }

    /**
     * The put replaces any entry already under the same key. So of two entries with the same ids,
     * in any order or case, the later one wins.
     */
    private void putNormalized(CombinationEntry entry) {
        String key = makeKey(entry.required);
        this.entries.put(key, entry);
    }

    // Lowercased, sorted ids joined with '+', so the key ignores order and case
    public static String makeKey(Collection<String> ids) {
        // Duplicates are kept, so [edict_voxis, edict_voxis] gives edict_voxis+edict_voxis, not
        // edict_voxis. Lowercasing runs before sorting, so [edict_Voxis, edict_arcana] becomes
        // edict_arcana+edict_voxis. A null element makes toLowerCase throw.
        return ids.stream().map((id) -> {
            return id.toLowerCase();
        }).sorted().collect(Collectors.joining("+"));
    }

    /**
     * Returns null when no entry has exactly these ids, and a superset does not match. For
     * example, arcana, voxis and ignis form edict_arcana+edict_ignis+edict_voxis, which is absent
     * even though arcana plus voxis is registered.
     */
    public CombinationEntry getNormalized(List<String> ids) {
        return this.entries.get(makeKey(ids));
    }
}
