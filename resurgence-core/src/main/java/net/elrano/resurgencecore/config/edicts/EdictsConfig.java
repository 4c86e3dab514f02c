/*
 * Builds the default table of edicts, each keyed by an id such as edict_anima and carrying a
 * display name, a meaning, a phrase and a symbol string. The constructor adds twenty-six defaults
 * through addDefault, which inserts a key only if it is not already present. getId turns an
 * entry's key into a class_2960 under a given mod id. Every edict id used in CombinationsConfig's
 * default combinations has an entry here. ConfigLoader.init registers the class, and getFile
 * places it at edicts/edicts.json5 in the mod's config folder.
 */
package net.elrano.resurgencecore.config.edicts;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_2960;

/**
 * Stores entries for each edict: name, meaning, phrase and symbol.
 */
public class EdictsConfig {
    @SlimesConfig
    public static EdictsConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("edicts.json5", "edicts");
    }

    /**
     * As in CombinationsConfig, the entries map declared below is initialized before this body
     * runs. The defaults fall into three groups: four base edicts, nine extended ones and thirteen
     * actions.
     */
    public EdictsConfig() {
        // === Eatan Vector Edicts ===
        addDefault("edict_anima", "Anima", "Life, growth, nature",
                "The breath that quickens stone and seed alike.", "\uc220");

        addDefault("edict_soul", "Soul", "Essence, identity",
                "The flame that remembers.", "\uc221");

        addDefault("edict_arcana", "Arcana", "Knowledge, mystery",
                "The unseen pattern beneath the veil.", "\uc222");

        addDefault("edict_vitalis", "Vitalis", "Blood, vitality, flesh",
                "The warmth of motion, the hunger to persist.", "\uc223");

        // === Extended Eatan Vector Edicts ===
        addDefault("edict_pietra", "Pietra", "Faith, will, divinity",
                "The pillar that reaches ever upward.", "\uc224");

        addDefault("edict_chrona", "Chrona", "Time, decay, cycles",
                "All moments are threads in her tapestry.", "\uc225");

        addDefault("edict_umbra", "Umbra", "Shadow, secrecy",
                "Where even gods whisper softly.", "\uc226");

        addDefault("edict_ignis", "Ignis", "Flame, passion, destruction",
                "Born to consume, yet warm to the faithful.", "\uc227");

        addDefault("edict_terra", "Terra", "Stone, earth, foundation",
                "The silence that bears every step.", "\uc228");

        addDefault("edict_aether", "Aether", "Sky, light, stars",
                "Dreams that breathe above the world.", "\uc229");

        addDefault("edict_mortem", "Mortem", "Death, stillness, end",
                "Every silence is its echo.", "\uc230");

        addDefault("edict_aquaen", "Aquaen", "Water, flow, reflection",
                "All things return to the source.", "\uc231");

        // Voxis appears in ten of CombinationsConfig's defaults: nine spell-power attribute pairs
        // and the echo_chamber pair with reflect.
        addDefault("edict_voxis", "Voxis", "Voice, command, truth",
                "Speech is the will made sound.", "\uc232");

        // === Edict Actions ===
        addDefault("edict_bind", "Bind", "To join or tether",
                "What is bound endures.", "\uc233");

        addDefault("edict_divide", "Divide", "To sever or separate",
                "All unity must first be broken.", "\uc234");

        addDefault("edict_awaken", "Awaken", "To rouse or empower",
                "Eyes open, the world trembles.", "\uc235");

        addDefault("edict_consume", "Consume", "To devour or absorb",
                "Power hungers for itself.", "\uc236");

        addDefault("edict_unify", "Unify", "To combine, to make whole",
                "Together, they speak the first word again.", "\uc237");

        addDefault("edict_reflect", "Reflect", "To mirror, recall, deflect",
                "The past lives in every shimmer.", "\uc238");

        addDefault("edict_endure", "Endure", "To persist, to resist",
                "Even decay must bow to patience.", "\uc239");

        addDefault("edict_ascend", "Ascend", "To rise, transcend",
                "Those who climb do not return the same.", "\uc240");

        addDefault("edict_descend", "Descend", "To fall, seek depth",
                "The deepest hunger finds its echo.", "\uc241");

        addDefault("edict_create", "Create", "To make from nothing",
                "Thought becomes flesh, dream becomes form.", "\uc242");

        addDefault("edict_shatter", "Shatter", "To destroy utterly",
                "The word unspoken tears the sky.", "\uc243");

        addDefault("edict_seal", "Seal", "To enclose, bind away",
                "Not all doors should open.", "\uc244");

        addDefault("edict_return", "Return", "To restore, revive",
                "The circle closes, and all is as it was.", "\uc245");
    }

    private void addDefault(String key, String name, String meaning, String phrase, String symbol) {
        // The first write wins: if two defaults used the same key, the second would be ignored.
        // This is the opposite of CombinationsConfig.putNormalized, where the last put replaces
        // the earlier one.
        if (!entries.containsKey(key)) {
            entries.put(key, new EdictEntry(key, name, meaning, phrase, symbol));
        }
    }

    /**
     * Map of edict key → EdictEntry
     */
    public Map<String, EdictEntry> entries = new HashMap<>();

    public static class EdictEntry {
        public String key;
        public String name;
        public String meaning;
        public String phrase;
        public String symbol;

        /**
         * Leaves every field null, so calling getId on such an entry throws NullPointerException
         * from key.toLowerCase().
         */
        public EdictEntry() {
        }

        public EdictEntry(String key, String name, String meaning, String phrase, String symbol) {
            this.key = key;
            this.name = name;
            this.meaning = meaning;
            this.phrase = phrase;
            this.symbol = symbol;
        }


        /**
         * Passes modId unchanged and lowercases the key: key "edict_anima" with mod id m gives (m,
         * "edict_anima"). The default keys are already lowercase, so lowercasing only changes keys
         * that contain capitals.
         */
        public class_2960 getId(String modId) {
            return new class_2960(modId, key.toLowerCase());
        }
    }

}
