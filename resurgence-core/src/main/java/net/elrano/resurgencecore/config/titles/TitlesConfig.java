/*
 * Holds the title system's settings: global switches plus seven string-keyed maps of TitleEntry
 * objects, one map per category. A private static creator fills each map when a TitlesConfig is
 * constructed. Each entry pairs display data (name, icon string, color, hint) with an unlock rule
 * made of a TitleUnlockType, a numeric threshold and an optional namespaced identifier. getTitle
 * and getCategoryForTitle search the maps in one fixed order, and getTitlesForCategory maps
 * category labels back to the live maps, so the three lookups agree on which category owns an ID.
 * getFile names the JSON5 file through ConfigLoader.
 */
package net.elrano.resurgencecore.config.titles;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

/**
 * Centralized configuration for the title system.
 * Manages all titles across all 7 categories with their properties.
 * 
 * IMPORTANT: All configs use JSON5 - field names must match exactly!
 */
public class TitlesConfig {

    @SlimesConfig
    public static TitlesConfig INSTANCE;

    /**
     * Hands path building to ConfigLoader.getNestedFile, passing the file name and the nested
     * folder name "titles", and returns its result unchanged.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("titles.json5", "titles");
    }

    // ===== GLOBAL SETTINGS =====

    @Comment("Whether titles are enabled")
    public boolean enabled = true;

    /**
     * The global flags and the unlock cap are plain public fields with defaults. This class never
     * reads them, so they take effect only through code that reads the stored instance.
     */
    @Comment("Whether to show title in chat messages")
    public boolean showInChat = true;

    @Comment("Whether to show title on player name tags")
    public boolean showOnNameTag = true;

    /**
     * Negative values are not rejected here. The only meaning stated for the number is the one in
     * its comment, where 0 means no cap.
     */
    @Comment("Maximum number of titles a player can have unlocked (0 = unlimited)")
    public int maxUnlockedTitles = 0;

    // ===== CATEGORY TITLE MAPS =====

    @Comment("Player Level category titles - unlocked by reaching specific levels")
    public Map<String, TitleEntry> playerLevelTitles = createDefaultPlayerLevelTitles();

    /**
     * Each map field is initialised by calling its own static creator, so every new TitlesConfig
     * gets freshly built maps rather than sharing one. Declaration order matches the order
     * getTitle and getCategoryForTitle search: player level, boss, story, item, cosmetic, event,
     * special.
     */
    @Comment("Boss category titles - unlocked by killing specific bosses")
    public Map<String, TitleEntry> bossTitles = createDefaultBossTitles();

    @Comment("Story category titles - unlocked through advancements")
    public Map<String, TitleEntry> storyTitles = createDefaultStoryTitles();

    @Comment("Item category titles - unlocked by obtaining specific items")
    public Map<String, TitleEntry> itemTitles = createDefaultItemTitles();

    @Comment("Cosmetic category titles - granted via commands")
    public Map<String, TitleEntry> cosmeticTitles = createDefaultCosmeticTitles();

    @Comment("Event category titles - granted via commands for special events")
    public Map<String, TitleEntry> eventTitles = createDefaultEventTitles();

    @Comment("Special category titles - granted via commands for unique achievements")
    public Map<String, TitleEntry> specialTitles = createDefaultSpecialTitles();

    // ===== DEFAULT TITLE CREATORS =====

    private static Map<String, TitleEntry> createDefaultPlayerLevelTitles() {
        // A LinkedHashMap keeps insertion order, so iterating this map runs from
        // player_level_novice_1 up to player_level_max. Every creator below does the same except
        // the cosmetic one, which uses a HashMap.
        Map<String, TitleEntry> titles = new LinkedHashMap<>();

        // ===== NOVICE TIER (1-9) =====
        titles.put("player_level_novice_1", new TitleEntry(true, "Novice I", "\ue300", "#8f563b",
                "Obtained by reaching level 1", TitleUnlockType.LEVEL, 1, null));
        // Each ten-level tier yields three entries at its base plus 1, 4 and 7. For example, the
        // tier starting at 10 gives 11, 14 and 17, and the novice tier, based at 0, gives 1, 4 and
        // 7. The same three color strings repeat for ranks I, II and III in every tier.
        titles.put("player_level_novice_2", new TitleEntry(true, "Novice II", "\ue301", "GRAY",
                "Obtained by reaching level 4", TitleUnlockType.LEVEL, 4, null));
        // The level appears twice, in the hint text and in requiredValue. Only requiredValue is a
        // number, and editing one does not update the other.
        titles.put("player_level_novice_3", new TitleEntry(true, "Novice III", "\ue302", "#bd8b2c",
                "Obtained by reaching level 7", TitleUnlockType.LEVEL, 7, null));

        // ===== INITIATE TIER (10-19) =====
        titles.put("player_level_initiate_1", new TitleEntry(true, "Initiate I", "\ue303", "#8f563b",
                "Obtained by reaching level 11", TitleUnlockType.LEVEL, 11, null));
        // Keys follow player_level_<tier>_<rank>. Because these keys are the IDs that getTitle
        // searches, renaming one changes how the title is looked up.
        titles.put("player_level_initiate_2", new TitleEntry(true, "Initiate II", "\ue304", "GRAY",
                "Obtained by reaching level 14", TitleUnlockType.LEVEL, 14, null));
        titles.put("player_level_initiate_3", new TitleEntry(true, "Initiate III", "\ue305", "#bd8b2c",
                "Obtained by reaching level 17", TitleUnlockType.LEVEL, 17, null));

        // ===== ADEPT TIER (20-29) =====
        titles.put("player_level_adept_1", new TitleEntry(true, "Adept I", "\ue306", "#8f563b",
                "Obtained by reaching level 21", TitleUnlockType.LEVEL, 21, null));
        titles.put("player_level_adept_2", new TitleEntry(true, "Adept II", "\ue307", "GRAY",
                "Obtained by reaching level 24", TitleUnlockType.LEVEL, 24, null));
        titles.put("player_level_adept_3", new TitleEntry(true, "Adept III", "\ue308", "#bd8b2c",
                "Obtained by reaching level 27", TitleUnlockType.LEVEL, 27, null));

        // ===== VANGUARD TIER (30-39) =====
        titles.put("player_level_vanguard_1", new TitleEntry(true, "Vanguard I", "\ue309", "#8f563b",
                "Obtained by reaching level 31", TitleUnlockType.LEVEL, 31, null));
        titles.put("player_level_vanguard_2", new TitleEntry(true, "Vanguard II", "\ue310", "GRAY",
                "Obtained by reaching level 34", TitleUnlockType.LEVEL, 34, null));
        titles.put("player_level_vanguard_3", new TitleEntry(true, "Vanguard III", "\ue311", "#bd8b2c",
                "Obtained by reaching level 37", TitleUnlockType.LEVEL, 37, null));

        // ===== ELITE TIER (40-49) =====
        titles.put("player_level_elite_1", new TitleEntry(true, "Elite I", "\ue312", "#8f563b",
                "Obtained by reaching level 41", TitleUnlockType.LEVEL, 41, null));
        titles.put("player_level_elite_2", new TitleEntry(true, "Elite II", "\ue313", "GRAY",
                "Obtained by reaching level 44", TitleUnlockType.LEVEL, 44, null));
        titles.put("player_level_elite_3", new TitleEntry(true, "Elite III", "\ue314", "#bd8b2c",
                "Obtained by reaching level 47", TitleUnlockType.LEVEL, 47, null));

        // ===== PARAGON TIER (50-59) =====
        titles.put("player_level_paragon_1", new TitleEntry(true, "Paragon I", "\ue315", "#8f563b",
                "Obtained by reaching level 51", TitleUnlockType.LEVEL, 51, null));
        titles.put("player_level_paragon_2", new TitleEntry(true, "Paragon II", "\ue316", "GRAY",
                "Obtained by reaching level 54", TitleUnlockType.LEVEL, 54, null));
        titles.put("player_level_paragon_3", new TitleEntry(true, "Paragon III", "\ue317", "#bd8b2c",
                "Obtained by reaching level 57", TitleUnlockType.LEVEL, 57, null));

        // ===== ASCENDANT TIER (60-69) =====
        titles.put("player_level_ascendant_1", new TitleEntry(true, "Ascendant I", "\ue318", "#8f563b",
                "Obtained by reaching level 61", TitleUnlockType.LEVEL, 61, null));
        titles.put("player_level_ascendant_2", new TitleEntry(true, "Ascendant II", "\ue319", "GRAY",
                "Obtained by reaching level 64", TitleUnlockType.LEVEL, 64, null));
        titles.put("player_level_ascendant_3", new TitleEntry(true, "Ascendant III", "\ue320", "#bd8b2c",
                "Obtained by reaching level 67", TitleUnlockType.LEVEL, 67, null));

        // ===== EXALTED TIER (70-79) =====
        titles.put("player_level_exalted_1", new TitleEntry(true, "Exalted I", "\ue321", "#8f563b",
                "Obtained by reaching level 71", TitleUnlockType.LEVEL, 71, null));
        titles.put("player_level_exalted_2", new TitleEntry(true, "Exalted II", "\ue322", "GRAY",
                "Obtained by reaching level 74", TitleUnlockType.LEVEL, 74, null));
        titles.put("player_level_exalted_3", new TitleEntry(true, "Exalted III", "\ue323", "#bd8b2c",
                "Obtained by reaching level 77", TitleUnlockType.LEVEL, 77, null));

        // ===== MYTHIC TIER (80-89) =====
        titles.put("player_level_mythic_1", new TitleEntry(true, "Mythic I", "\ue324", "#8f563b",
                "Obtained by reaching level 81", TitleUnlockType.LEVEL, 81, null));
        titles.put("player_level_mythic_2", new TitleEntry(true, "Mythic II", "\ue325", "GRAY",
                "Obtained by reaching level 84", TitleUnlockType.LEVEL, 84, null));
        titles.put("player_level_mythic_3", new TitleEntry(true, "Mythic III", "\ue326", "#bd8b2c",
                "Obtained by reaching level 87", TitleUnlockType.LEVEL, 87, null));

        // ===== TRANSCENDENT TIER (90-98) =====
        titles.put("player_level_transcendent_1", new TitleEntry(true, "Transcendent I", "\ue327", "#8f563b",
                "Obtained by reaching level 91", TitleUnlockType.LEVEL, 91, null));
        // The last ranked tier ends at 97. Level 99 is covered only by the separate entry below,
        // which has no rank suffix and uses its own color string.
        titles.put("player_level_transcendent_2", new TitleEntry(true, "Transcendent II", "\ue328", "GRAY",
                "Obtained by reaching level 94", TitleUnlockType.LEVEL, 94, null));
        titles.put("player_level_transcendent_3", new TitleEntry(true, "Transcendent III", "\ue329", "#bd8b2c",
                "Obtained by reaching level 97", TitleUnlockType.LEVEL, 97, null));

        // ===== MAX TIER (99) =====
        titles.put("player_level_max", new TitleEntry(true, "Maxed", "\uf935", "RED",
                "Obtained by reaching Level 99", TitleUnlockType.LEVEL, 99, null));

        // Returns the mutable map itself, with no unmodifiable wrapper.
        return titles;
    }

    /**
     * Boss entries always carry requiredValue 0 and put a namespaced entity ID in requiredId. The
     * map key is a separate title ID, so renaming a key does not change which entity the entry
     * names.
     */
    private static Map<String, TitleEntry> createDefaultBossTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        // requiredId uses namespace:path form; here it is minecraft:elder_guardian, and the Wither
        // entry below uses minecraft:wither.
        titles.put("boss_elder_guardian", new TitleEntry(true, "Oceanic", "\ue023", "DARK_AQUA", "Defeat the Elder Guardian",
                TitleUnlockType.BOSS, 0, "minecraft:elder_guardian"));
        titles.put("boss_automaton", new TitleEntry(true, "Solid Gold", "\ue035", "GOLD", "Defeat an Automaton",
                TitleUnlockType.BOSS, 0, "mobs_of_mythology:automaton"));
        titles.put("boss_elder_gear_golem", new TitleEntry(true, "Stalwart", "\ue033", "DARK_AQUA", "Defeat the Elder Gear Golem",
                TitleUnlockType.BOSS, 0, "wetlands:elder_gear_golem"));
        titles.put("boss_solmir", new TitleEntry(true, "Night Reign", "\ue034", "AQUA", "Defeat Solmir, the Night Lich",
                TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:lich"));
        titles.put("boss_forsaken_magus", new TitleEntry(true, "Forsaken", "\ue040", "RED", "Defeat the Forsaken Magus",
                TitleUnlockType.BOSS, 0, "rpg-minibosses:magus"));
        titles.put("boss_accursed_lord", new TitleEntry(true, "Decayed", "\ue032", "WHITE", "Defeat the Decaying King",
                TitleUnlockType.BOSS, 0, "soulsweapons:accursed_lord_boss"));
        titles.put("boss_wither", new TitleEntry(true, "Withered", "\ue020", "DARK_GRAY", "Defeat the Wither",
                TitleUnlockType.BOSS, 0, "minecraft:wither"));
        titles.put("boss_blackstone_golem", new TitleEntry(true, "Blackstone", "\ue037", "DARK_GRAY", "Defeat the Blackstone Golem",
                TitleUnlockType.BOSS, 0, "adventurez:blackstone_golem"));
        titles.put("boss_gauntlet", new TitleEntry(true, "Adjudicator", "\ue030", "RED", "Defeat the Gauntlet",
                TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:gauntlet"));
        titles.put("boss_draugr", new TitleEntry(true, "Draugr", "\ue036", "WHITE", "Defeat the Champion's Remains",
                TitleUnlockType.BOSS, 0, "soulsweapons:draugr_boss"));
        titles.put("boss_lich", new TitleEntry(true, "Lichbane", "\ue024", "DARK_RED", "Defeat the Lich",
                TitleUnlockType.BOSS, 0, "graveyard:lich"));
        titles.put("boss_warden", new TitleEntry(true, "Silent", "\ue022", "DARK_AQUA", "Defeat the Warden",
                TitleUnlockType.BOSS, 0, "minecraft:warden"));
        titles.put("boss_dragon", new TitleEntry(true, "Dragonslayer", "\ue021", "DARK_PURPLE", "Defeat the Ender Dragon",
                TitleUnlockType.BOSS, 0, "minecraft:ender_dragon"));
        titles.put("boss_netherman", new TitleEntry(true, "Nether-Born", "\ue025", "RED", "Defeat the Netherman",
                TitleUnlockType.BOSS, 0, "knightquest:netherman"));
        titles.put("boss_captain_cornelia", new TitleEntry(true, "Ghostly", "\ue026", "AQUA", "Defeat Captain Cornelia",
                TitleUnlockType.BOSS, 0, "aquamirae:captain_cornelia"));
        titles.put("boss_sacred_pontiff", new TitleEntry(true, "Sacred", "\ue031", "GOLD", "Defeat the Sacred Pontiff",
                TitleUnlockType.BOSS, 0, "companions:sacred_pontiff"));
        titles.put("boss_void_blossom", new TitleEntry(true, "Voidbloom", "\ue029", "DARK_PURPLE", "Defeat the Void Blossom",
                TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:void_blossom"));
        titles.put("boss_chaos_spawner", new TitleEntry(true, "CHAOS!", "\ue038", "DARK_PURPLE", "Defeat the Chaos Spawner",
                TitleUnlockType.BOSS, 0, "dungeonnowloading:chaos_spawner"));
        titles.put("boss_fairkeeper_ouros", new TitleEntry(true, "Fairkeeper's Scourge", "\ue039", "DARK_RED", "Defeat Fairkeeper Ouros",
                TitleUnlockType.BOSS, 0, "dungeonnowloading:fairkeeper_ouros"));
        titles.put("boss_fairkeeper_boros", new TitleEntry(true, "Fairkeeper's Ruin", "\ue039", "DARK_GRAY", "Defeat Fairkeeper Boros",
                TitleUnlockType.BOSS, 0, "dungeonnowloading:fairkeeper_boros"));
        titles.put("boss_conjunctivius", new TitleEntry(true, "Prison Breaker", "\ue027", "LIGHT_PURPLE", "Defeat Conjunctivius",
                TitleUnlockType.BOSS, 0, "minecells:conjunctivius"));
        titles.put("boss_concierge", new TitleEntry(true, "Warden", "\ue028", "GOLD", "Defeat the Concierge",
                TitleUnlockType.BOSS, 0, "minecells:concierge"));
        titles.put("boss_magus", new TitleEntry(true, "Magus", "\ue041", "#2763e7", "Defeat the Avatar of Malzith",
                TitleUnlockType.BOSS, 0, "spellbladenext:magus"));
        titles.put("boss_obsidilith", new TitleEntry(true, "Monolithic", "\ue042", "#a738ff", "Defeat Obsidilith",
                TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:obsidilith"));
        titles.put("boss_draugr_overlord", new TitleEntry(true, "Undead", "\ue043", "#728b87", "Defeat the Draugr Overlord",
                TitleUnlockType.BOSS, 0, "mebahelcreaturesdraugr:draugr_overlord"));

        // Entries after the blank line have the same shape. Some use hex color strings rather than
        // named colors, and TitleEntry accepts both as plain text.
        titles.put("boss_chaos_monarch", new TitleEntry(true, "Monarch", "\ue044", "#64ffda", "Defeat the Monarch of Chaos",
                TitleUnlockType.BOSS, 0, "soulsweapons:chaos_monarch"));
        titles.put("boss_returning_knight", new TitleEntry(true, "Arkenstone", "\ue045", "#d7b2f7", "Defeat the Returning Knight",
                TitleUnlockType.BOSS, 0, "soulsweapons:returning_knight"));
        titles.put("boss_moonknight", new TitleEntry(true, "Fallen", "\ue046", "#ff7ce2", "Defeat the Fallen Icon",
                TitleUnlockType.BOSS, 0, "soulsweapons:moonknight"));
        titles.put("boss_night_prowler", new TitleEntry(true, "Darklight", "\ue047", "#532584", "Defeat Zur's Champion",
                TitleUnlockType.BOSS, 0, "soulsweapons:night_prowler"));
        titles.put("boss_day_stalker", new TitleEntry(true, "Silverlight", "\ue048", "#6bcbd1", "Defeat Ely's Champion",
                TitleUnlockType.BOSS, 0, "soulsweapons:day_stalker"));
        
        // Returns the ordered map as built, with the first boss put appearing first when iterated.
        return titles;
    }

    /**
     * Story titles mix two unlock kinds. ADVANCEMENT entries carry an advancement ID in
     * requiredId, while COMMAND entries keep requiredId null and requiredValue 0, so the entry
     * itself names no trigger.
     */
    private static Map<String, TitleEntry> createDefaultStoryTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        // A title's category and its unlock type are independent. This story entry uses COMMAND
        // even though it sits in the story map, and getCategoryForTitle reports it as "Story"
        // regardless.
        titles.put("story_edict_mastery", new TitleEntry(true, "Edict Master", "\uc227", "#9067a3", "Discover all the Edicts of Ithren",
                TitleUnlockType.COMMAND, 0, null));
        // Advancement IDs use the same namespace:path form as entity and item IDs, with a
        // slash-separated path after the colon.
        titles.put("story_edict_open_rift", new TitleEntry(true, "Anomalous", "\uc246", "#92f9ab", "Open an Anomaly Rift",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:anima_lattice/rift_encounter"));
        titles.put("story_aethara", new TitleEntry(true, "Mindbender", "\ue090", "GREEN", "Enter the Memory of Aethara",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/aethara"));
        titles.put("story_otherside", new TitleEntry(true, "Soulforged", "\uf958", "DARK_AQUA", "Travel to the Otherside",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/otherside"));
        titles.put("story_paradise", new TitleEntry(true, "Enlightened", "\uf959", "YELLOW", "Travel to Paradise Lost",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/paradise"));
        titles.put("story_prison", new TitleEntry(true, "Prisoner", "\ue061", "GREEN", "Travel to Orveth's Prison",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/the_prison"));
        titles.put("story_fate_revealed", new TitleEntry(true, "Threadling", "\ue356", "GREEN", "Peer into the threads of destiny",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:anima_lattice/fate_revealed"));
        titles.put("story_brilliant_insight", new TitleEntry(true, "Insightful", "\ue356", "LIGHT_PURPLE", "Obtain maximum insight at the Weaver's Effigy",
                TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:anima_lattice/brilliant_insight"));
        titles.put("story_max_rep_ithren", new TitleEntry(true, "Balanced", "\ue090", "#6ade74", "Reach maximum reputation with Ithren",
                TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_vaelmir", new TitleEntry(true, "Crystalline", "\ue091", "#79f9f9", "Reach maximum reputation with Vaelmir",
                TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_xalzyra", new TitleEntry(true, "Shadow", "\ue092", "#5e3886", "Reach maximum reputation with Xal'Zyra",
                TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_malzith", new TitleEntry(true, "Infernus", "\ue093", "#e50000", "Reach maximum reputation with Malzith",
                TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_orveth", new TitleEntry(true, "Justicar", "\ue094", "#dba53c", "Reach maximum reputation with Orveth",
                TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_aureon", new TitleEntry(true, "Chosen", "\ue095", "e5bb00", "Reach maximum reputation with Aureon",
                TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * Iteration order of a HashMap is not tied to insertion order, so code that lists these
     * entries cannot rely on the order of the puts below.
     */
    private static Map<String, TitleEntry> createDefaultCosmeticTitles() {
        Map<String, TitleEntry> titles = new HashMap<>();
        // This STAT entry is the only default outside LEVEL with a nonzero requiredValue: it pairs
        // the threshold 200 with the stat named in requiredId.
        titles.put("cosmetic_lootr", new TitleEntry(true, "Plunderer", "\ue063", "#e3c451",
                "Open 200 loot chests", TitleUnlockType.STAT, 200, "lootr:looted_stat"));
        // An ADVANCEMENT entry can also sit in the cosmetic map; its requiredId names the
        // advancement to match.
        titles.put("cosmetic_monarch", new TitleEntry(true, "Royalty", "\ue064", "#fee600",
                "Become the Monarch of a village", TitleUnlockType.ADVANCEMENT, 0, "mca:monarch"));
        return titles;
    }

    /**
     * All event titles are COMMAND entries with requiredValue 0 and a null requiredId, so their
     * event is identified only by the key and the hint text.
     */
    private static Map<String, TitleEntry> createDefaultEventTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("event_veil_2026", new TitleEntry(true, "Haunted", "\uf903", "DARK_PURPLE",
                "Participated in Night of The Veil 2026", TitleUnlockType.COMMAND, 0, null));
        titles.put("event_glacis_2026", new TitleEntry(true, "Festive", "\uf904", "AQUA",
                "Participated in the Festival of Glacis 2026", TitleUnlockType.COMMAND, 0, null));
        titles.put("event_vireldan_2026", new TitleEntry(true, "Blooming", "\uf901", "YELLOW",
                "Participated in Vireldan Bloom 2026", TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * Holds a single COMMAND entry with no threshold and no identifier.
     */
    private static Map<String, TitleEntry> createDefaultSpecialTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("special_developer", new TitleEntry(true, "Developer", "\ue060", "GREEN",
                "Ashgrove Works Developer", TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * Most item titles are ITEM entries whose requiredId is a namespaced item ID and whose
     * requiredValue is 0.
     */
    private static Map<String, TitleEntry> createDefaultItemTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();

        titles.put("item_catalyst", new TitleEntry(true, "Chronomancer", "\uf933", "#e5ed4d",
                "Obtain the Stone of Threx",
                TitleUnlockType.ITEM, 0, "resurgence-core:the_catalyst"));
        // This entry sits in the item map but is COMMAND with a null requiredId, so it names no
        // item to match.
        titles.put("item_historian", new TitleEntry(true, "Historian", "\uf978", "YELLOW",
                "Obtain all Ancient Pages", TitleUnlockType.COMMAND, 0, null));
        titles.put("item_solid_soul", new TitleEntry(true, "Ensouled", "\uf936", "#ff6a3c",
                "Obtain a Solidified Soul", TitleUnlockType.ITEM, 0, "resurgence-core:solidified_soul"));
        // Display names need not be unique: this entry and the previous one both show the same
        // name, and lookups go only by the map key.
        titles.put("item_corrupt_soul", new TitleEntry(true, "Ensouled", "\uf937", "#92e8c0",
                "Obtain a Corrupted Soul", TitleUnlockType.ITEM, 0, "resurgence-core:corrupted_soul"));
        titles.put("item_lodestone_core", new TitleEntry(true, "Wormhole", "\ue062", "#52bc54",
                "Obtain the Lodestone Core", TitleUnlockType.ITEM, 0, "resurgence-core:lodestone_core"));

        // Item IDs can come from any namespace, not only this project's own.
        titles.put("item_transmog_fragment", new TitleEntry(true, "Weaver", "\ue065", "#cfa0f3",
                "Obtain a Weaver Fragment", TitleUnlockType.ITEM, 0, "transmog:void_fragment"));
        titles.put("item_fate_sword", new TitleEntry(true, "Fated", "\ue356", "#ebbf37",
                "Obtain the Fate Sword", TitleUnlockType.ITEM, 0, "resurgence-core:fate_sword"));

        // The spell-book entries below follow one pattern: key item_<book>, an ITEM rule and the
        // book's item ID in requiredId.
        titles.put("item_archer_spell_book", new TitleEntry(true, "Archer", "\ue349", "GREEN",
                "Obtain the Archer's Codex", TitleUnlockType.ITEM, 0, "archers:archer_spell_book"));
        titles.put("item_rogue_spell_book", new TitleEntry(true, "Shadow", "\ue346", "DARK_GRAY",
                "Obtain the Shadowed Ledger", TitleUnlockType.ITEM, 0, "rogues:rogue_spell_book"));
        titles.put("item_warrior_spell_book", new TitleEntry(true, "Warrior", "\ue345", "RED",
                "Obtain the Battle Rites", TitleUnlockType.ITEM, 0, "rogues:warrior_spell_book"));

        titles.put("item_priest_spell_book", new TitleEntry(true, "Holy", "\ue348", "YELLOW",
                "Obtain the Sutra of Balance", TitleUnlockType.ITEM, 0, "paladins:priest_spell_book"));
        titles.put("item_paladin_spell_book", new TitleEntry(true, "Protector", "\ue347", "GOLD",
                "Obtain the Libram of Protection", TitleUnlockType.ITEM, 0, "paladins:paladin_spell_book"));

        titles.put("item_vengeance_spell_book", new TitleEntry(true, "Vengeful", "\ue343", "YELLOW",
                "Obtain the Oath of Vengeance", TitleUnlockType.ITEM, 0, "spellbladenext:vengeance_spell_book"));
        titles.put("item_defiance_spell_book", new TitleEntry(true, "Defiant", "\ue344", "YELLOW",
                "Obtain the Oath of Defiance", TitleUnlockType.ITEM, 0, "spellbladenext:defiance_spell_book"));

        titles.put("item_aqua_spell_book", new TitleEntry(true, "Tidesinger", "\ue331", "BLUE",
                "Obtain the Blooming Binder", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:aqua_spell_book"));
        titles.put("item_terra_spell_book", new TitleEntry(true, "Earthshaker", "\ue332", "DARK_GREEN",
                "Obtain the Mountain Manuscript", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:terra_spell_book"));
        titles.put("item_wind_spell_book", new TitleEntry(true, "Airbender", "\ue330", "GRAY",
                "Obtain the Soaring Scripture", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:wind_spell_book"));

        titles.put("item_arcane_spell_book", new TitleEntry(true, "Arcanist", "\ue350", "LIGHT_PURPLE",
                "Obtain the Tenebrous Tome", TitleUnlockType.ITEM, 0, "wizards:arcane_spell_book"));
        titles.put("item_fire_spell_book", new TitleEntry(true, "Solaris", "\ue351", "GOLD",
                "Obtain the Smoldering Tome", TitleUnlockType.ITEM, 0, "wizards:fire_spell_book"));
        titles.put("item_frost_spell_book", new TitleEntry(true, "Frozen", "\ue352", "AQUA",
                "Obtain the Glacial Tome", TitleUnlockType.ITEM, 0, "wizards:frost_spell_book"));

        titles.put("item_arcane_battlemage_spell_book", new TitleEntry(true, "Voidwalker", "\ue340", "DARK_PURPLE",
                "Obtain the Tenebrous Grimoire", TitleUnlockType.ITEM, 0, "spellbladenext:arcane_battlemage_spell_book"));
        // A long item ID is simply wrapped onto the next source line; the value is still one
        // string.
        titles.put("item_fire_battlemage_spell_book", new TitleEntry(true, "Dawnbreaker", "\ue341", "GOLD",
                "Obtain the Smoldering Grimoire", TitleUnlockType.ITEM, 0,
                "spellbladenext:fire_battlemage_spell_book"));
        titles.put("item_frost_battlemage_spell_book", new TitleEntry(true, "Rimestealer", "\ue342", "DARK_AQUA",
                "Obtain the Glacial Grimoire", TitleUnlockType.ITEM, 0,
                "spellbladenext:frost_battlemage_spell_book"));

        titles.put("item_runic_echoes_spell_book", new TitleEntry(true, "Echo", "\ue339", "GREEN",
                "Obtain the Runic Echoes", TitleUnlockType.ITEM, 0, "spellbladenext:runic_echoes_spell_book"));
        titles.put("item_deathchill_spell_book", new TitleEntry(true, "Deathwatch", "\ue337", "DARK_AQUA",
                "Obtain the Deathchill Codex", TitleUnlockType.ITEM, 0, "spellbladenext:deathchill_spell_book"));
        titles.put("item_phoenix_spell_book", new TitleEntry(true, "Phoenix", "\ue338", "GOLD",
                "Obtain the Phoenix Rites", TitleUnlockType.ITEM, 0, "spellbladenext:phoenix_spell_book"));

        titles.put("item_deadeye_spell_book", new TitleEntry(true, "Deadeye", "\ue335", "YELLOW",
                "Obtain the Stalker's Hitlist", TitleUnlockType.ITEM, 0, "archers_expansion:deadeye_spell_book"));
        titles.put("item_tundra_hunter_spell_book", new TitleEntry(true, "Revenant", "\ue333", "AQUA",
                "Obtain the Frozen Archer's Codex", TitleUnlockType.ITEM, 0,
                "archers_expansion:tundra_hunter_spell_book"));
        titles.put("item_war_archer_spell_book", new TitleEntry(true, "Siege Engine", "\ue334", "GOLD",
                "Obtain the Brigand's Ledger", TitleUnlockType.ITEM, 0, "archers_expansion:war_archer_spell_book"));

        titles.put("item_berserker_spell_book", new TitleEntry(true, "Berserker", "\ue336", "DARK_RED",
                "Obtain the Runic Rites", TitleUnlockType.ITEM, 0, "berserker_rpg:berserker_spell_book"));
        // This entry and the two after it are constructed with enabled false, while their unlock
        // type and item IDs are filled in like the rest.
        titles.put("item_feral_spell_book", new TitleEntry(false, "Anima Titan", "\ue353", "#4dff3c",
                "Obtain the Anima Rites", TitleUnlockType.ITEM, 0, "resurgence-core:feral_spell_book"));
        titles.put("item_hunter_spell_book", new TitleEntry(false, "Anima Hunter", "\ue354", "#4dff3c",
                "Obtain the Anima Codex", TitleUnlockType.ITEM, 0, "resurgence-core:hunter_spell_book"));
        titles.put("item_balance_spell_book", new TitleEntry(false, "Anima Hunter", "\ue355", "#4dff3c",
                "Obtain the Anima Tome", TitleUnlockType.ITEM, 0, "resurgence-core:balance_spell_book"));

        // Returns the ordered map as built.
        return titles;
    }

    // ===== HELPER CLASSES =====

    public static class TitleEntry {
        /**
         * Mutable public fields with no validation. The constructor stores arguments as given, so
         * nulls and unknown color strings are kept unchanged.
         */
        @Comment("Whether this title is enabled")
        public boolean enabled;

        @Comment("Display name of the title")
        public String displayName;

        @Comment("Unicode character for the title icon")
        public String icon;

        @Comment("Color code (GRAY, GREEN, BLUE, etc.) or hex color (#RRGGBB like #FF5733)")
        public String color;

        @Comment("Tooltip show when hovering over this title")
        public String acquireHint;

        @Comment("How this title is unlocked (LEVEL, BOSS, ADVANCEMENT, ITEM, COMMAND)")
        public TitleUnlockType unlockType;

        /**
         * Holds 0 where unused. In the defaults it is a level for LEVEL entries and a count (200)
         * for the single STAT entry.
         */
        @Comment("Required Value (Level for LEVEL type, unused for others")
        public int requiredValue;

        /**
         * The STAT default also uses this field, holding the stat's ID next to the count in
         * requiredValue.
         */
        @Comment("Required identifier (boss entity ID for BOSS, advancement ID for ADVANCEMENT, item ID for ITEM, null for others)")
        public String requiredId;

        /**
         * Delegates to the full constructor, so an instance made without arguments starts as an
         * enabled LEVEL title at level 1 with placeholder name, icon and hint, GRAY color and a
         * null requiredId.
         */
        public TitleEntry() {
            this(true, "Default Title", "\ue001", "GRAY", "Default Hint", TitleUnlockType.LEVEL, 1, null);
        }

        /**
         * Assigns each argument to its field in parameter order. Four adjacent parameters are
         * Strings, so swapping two of them still compiles and silently stores the wrong data.
         */
        public TitleEntry(boolean enabled, String displayName, String icon, String color,
                String acquireHint, TitleUnlockType unlockType, int requiredValue, String requiredId) {
            this.enabled = enabled;
            this.displayName = displayName;
            this.icon = icon;
            this.color = color;
            this.acquireHint = acquireHint;
            this.unlockType = unlockType;
            this.requiredValue = requiredValue;
            this.requiredId = requiredId;
        }
    }

    /**
     * Plain enum with no fields. The constant set in an entry tells how its requiredValue and
     * requiredId are read, as the default maps above show.
     */
    public enum TitleUnlockType {
        @Comment("Unlocked by reaching a specific player level.")
        LEVEL,

        @Comment("Unlocked by defeating a specific boss entity.")
        BOSS,

        @Comment("Unlocked by completing a specific advancement.")
        ADVANCEMENT,

        @Comment("Unlocked by obtaining a specific item.")
        ITEM,

        @Comment("Granted via commands (Cosmetic, Event, Special categories).")
        COMMAND,

        @Comment("Unlocked when a specific stat reaches or exceeds a required value.")
        STAT
    }

    // ===== UTILITY METHODS =====

    /**
     * Get a title entry by its ID across all categories
     */
    public TitleEntry getTitle(String titleId) {
        // Checks the maps one at a time in a fixed order and returns the first non-null hit. If
        // the same ID sat in two categories, the earlier map would win: player level before boss,
        // boss before story, and so on.
        TitleEntry title;

        // A null result from one map only means the key was not found there, so the search moves
        // on to the next map.
        title = playerLevelTitles.get(titleId);
        if (title != null)
            return title;

        title = bossTitles.get(titleId);
        if (title != null)
            return title;

        title = storyTitles.get(titleId);
        if (title != null)
            return title;

        title = itemTitles.get(titleId);
        if (title != null)
            return title;

        title = cosmeticTitles.get(titleId);
        if (title != null)
            return title;

        title = eventTitles.get(titleId);
        if (title != null)
            return title;

        // The last map needs no check: its get result, an entry or null, is the final answer, so
        // an ID absent everywhere returns null.
        return specialTitles.get(titleId);
    }

    /**
     * Get the category name for a specific title ID
     */
    public String getCategoryForTitle(String titleId) {
        // Uses containsKey in the same order as getTitle, so the category named here is the one
        // whose entry getTitle returns for the same ID.
        if (playerLevelTitles.containsKey(titleId))
            return "Player Level";
        if (bossTitles.containsKey(titleId))
            return "Bosses";
        if (storyTitles.containsKey(titleId))
            return "Story";
        if (itemTitles.containsKey(titleId))
            return "Items";
        if (cosmeticTitles.containsKey(titleId))
            return "Cosmetic";
        if (eventTitles.containsKey(titleId))
            return "Events";
        if (specialTitles.containsKey(titleId))
            return "Special";
        // Unknown IDs fall through to "Other". That label has no case in getTitlesForCategory,
        // which returns an empty map for it.
        return "Other";
    }

    /**
     * Get all titles for a specific category
     */
    public Map<String, TitleEntry> getTitlesForCategory(String category) {
        // A switch on a String throws NullPointerException for a null category. Labels match
        // exactly and case-sensitively, and they are the same strings getCategoryForTitle returns.
        return switch (category) {
            // Known labels return the live field map, so entries added or removed through the
            // result change this config's data directly.
            case "Player Level" -> playerLevelTitles;
            case "Bosses" -> bossTitles;
            case "Story" -> storyTitles;
            case "Items" -> itemTitles;
            case "Cosmetic" -> cosmeticTitles;
            case "Events" -> eventTitles;
            case "Special" -> specialTitles;
            // Unmatched labels get a new empty HashMap on each call, so anything put into it is
            // not kept.
            default -> new HashMap<>();
        };
    }
}
