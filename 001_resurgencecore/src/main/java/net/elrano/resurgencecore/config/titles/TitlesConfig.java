/*
 * Holds the titles settings: a few global switches plus seven category maps that link a title id
 * to a TitleEntry, each map filled with defaults by a static factory during field initialization.
 * getTitle and getCategoryForTitle both search the maps in one fixed order: player level, boss,
 * story, item, cosmetic, event, special. The first map holding the id decides the answer.
 * getTitlesForCategory turns the category labels returned by getCategoryForTitle back into the
 * matching live map, so the two methods must use the same label strings. The static INSTANCE field
 * holds the shared configuration object, and getFile supplies the path string for its file.
 */
package net.elrano.resurgencecore.config.titles;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class TitlesConfig {
    /**
     * The path is rebuilt by ConfigLoader.getNestedFile on every call from the file name and the
     * folder name. Nothing is cached, so renaming either string moves where the file is looked
     * for.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("titles.json5", "titles");
    }

    /**
     * The unlock type decides which TitleEntry field carries the requirement. In the defaults,
     * LEVEL entries set requiredValue and leave requiredId null. BOSS, ADVANCEMENT and ITEM
     * entries set requiredId and leave requiredValue at 0. COMMAND entries set neither, so nothing
     * but a command can grant them.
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
        COMMAND
    }

    /**
     * Neither this switch nor an entry's own enabled flag is checked by the lookup methods in this
     * class. getTitle and getTitlesForCategory return disabled entries the same way as enabled
     * ones.
     */
    @Comment("Whether titles are enabled")
    public boolean enabled = true;

    @Comment("Whether to show title in chat messages")
    public boolean showInChat = true;

    @Comment("Whether to show title on player name tags")
    public boolean showOnNameTag = true;

    /**
     * This class never reads or bounds-checks the value. It is stored exactly as configured,
     * including negative numbers.
     */
    @Comment("Maximum number of titles a player can have unlocked (0 = unlimited)")
    public int maxUnlockedTitles = 0;

    /**
     * Field initializers call the factory again for each new TitlesConfig, so every instance gets
     * its own mutable maps. Adding or replacing an entry in one instance does not affect another.
     */
    @Comment("Player Level category titles - unlocked by reaching specific levels")
    public Map<String, TitleEntry> playerLevelTitles = createDefaultPlayerLevelTitles();

    /**
     * Keys here are separate from keys in the other category maps. getTitle assumes an id appears
     * in only one map; if an id appears in two, the earlier map in the search order wins.
     */
    @Comment("Boss category titles - unlocked by killing specific bosses")
    public Map<String, TitleEntry> bossTitles = createDefaultBossTitles();

    /**
     * The defaults mix ADVANCEMENT entries that carry an advancement id with COMMAND entries that
     * have none. The category label is therefore not the same as the unlock type.
     */
    @Comment("Story category titles - unlocked through advancements")
    public Map<String, TitleEntry> storyTitles = createDefaultStoryTitles();

    /**
     * Most default entries are ITEM entries with an item id, but one is a COMMAND entry with no
     * id.
     */
    @Comment("Item category titles - unlocked by obtaining specific items")
    public Map<String, TitleEntry> itemTitles = createDefaultItemTitles();

    /**
     * This map starts empty and, unlike the other maps, is a HashMap. Entries added later iterate
     * in no guaranteed order.
     */
    @Comment("Cosmetic category titles - granted via commands")
    public Map<String, TitleEntry> cosmeticTitles = createDefaultCosmeticTitles();

    /**
     * Every default entry here is a COMMAND entry with requiredValue 0 and requiredId null.
     */
    @Comment("Event category titles - granted via commands for special events")
    public Map<String, TitleEntry> eventTitles = createDefaultEventTitles();

    /**
     * The single default entry is a COMMAND entry, so nothing but a command can grant it.
     */
    @Comment("Special category titles - granted via commands for unique achievements")
    public Map<String, TitleEntry> specialTitles = createDefaultSpecialTitles();

    /**
     * Builds 31 LEVEL entries in a LinkedHashMap, so iteration follows the listed order, which
     * rises with the required level. Ten ranks have three tiers each, and one final entry follows.
     */
    private static Map<String, TitleEntry> createDefaultPlayerLevelTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        // Within rank n (counting from 0), the three tiers need levels 10n+1, 10n+4 and 10n+7, and
        // use the same three color strings in the same order. For example, the fifth rank (n=4)
        // needs levels 41, 44 and 47, which matches the Elite entries.
        titles.put("player_level_novice_1", new TitleEntry(true, "Novice I", "\uE300", "#8f563b", "Obtained by reaching level 1", TitleUnlockType.LEVEL, 1, null));
        titles.put("player_level_novice_2", new TitleEntry(true, "Novice II", "\uE301", "GRAY", "Obtained by reaching level 4", TitleUnlockType.LEVEL, 4, null));
        titles.put("player_level_novice_3", new TitleEntry(true, "Novice III", "\uE302", "#bd8b2c", "Obtained by reaching level 7", TitleUnlockType.LEVEL, 7, null));
        titles.put("player_level_initiate_1", new TitleEntry(true, "Initiate I", "\uE303", "#8f563b", "Obtained by reaching level 11", TitleUnlockType.LEVEL, 11, null));
        titles.put("player_level_initiate_2", new TitleEntry(true, "Initiate II", "\uE304", "GRAY", "Obtained by reaching level 14", TitleUnlockType.LEVEL, 14, null));
        titles.put("player_level_initiate_3", new TitleEntry(true, "Initiate III", "\uE305", "#bd8b2c", "Obtained by reaching level 17", TitleUnlockType.LEVEL, 17, null));
        titles.put("player_level_adept_1", new TitleEntry(true, "Adept I", "\uE306", "#8f563b", "Obtained by reaching level 21", TitleUnlockType.LEVEL, 21, null));
        titles.put("player_level_adept_2", new TitleEntry(true, "Adept II", "\uE307", "GRAY", "Obtained by reaching level 24", TitleUnlockType.LEVEL, 24, null));
        titles.put("player_level_adept_3", new TitleEntry(true, "Adept III", "\uE308", "#bd8b2c", "Obtained by reaching level 27", TitleUnlockType.LEVEL, 27, null));
        titles.put("player_level_vanguard_1", new TitleEntry(true, "Vanguard I", "\uE309", "#8f563b", "Obtained by reaching level 31", TitleUnlockType.LEVEL, 31, null));
        titles.put("player_level_vanguard_2", new TitleEntry(true, "Vanguard II", "\uE310", "GRAY", "Obtained by reaching level 34", TitleUnlockType.LEVEL, 34, null));
        titles.put("player_level_vanguard_3", new TitleEntry(true, "Vanguard III", "\uE311", "#bd8b2c", "Obtained by reaching level 37", TitleUnlockType.LEVEL, 37, null));
        titles.put("player_level_elite_1", new TitleEntry(true, "Elite I", "\uE312", "#8f563b", "Obtained by reaching level 41", TitleUnlockType.LEVEL, 41, null));
        titles.put("player_level_elite_2", new TitleEntry(true, "Elite II", "\uE313", "GRAY", "Obtained by reaching level 44", TitleUnlockType.LEVEL, 44, null));
        titles.put("player_level_elite_3", new TitleEntry(true, "Elite III", "\uE314", "#bd8b2c", "Obtained by reaching level 47", TitleUnlockType.LEVEL, 47, null));
        titles.put("player_level_paragon_1", new TitleEntry(true, "Paragon I", "\uE315", "#8f563b", "Obtained by reaching level 51", TitleUnlockType.LEVEL, 51, null));
        titles.put("player_level_paragon_2", new TitleEntry(true, "Paragon II", "\uE316", "GRAY", "Obtained by reaching level 54", TitleUnlockType.LEVEL, 54, null));
        titles.put("player_level_paragon_3", new TitleEntry(true, "Paragon III", "\uE317", "#bd8b2c", "Obtained by reaching level 57", TitleUnlockType.LEVEL, 57, null));
        titles.put("player_level_ascendant_1", new TitleEntry(true, "Ascendant I", "\uE318", "#8f563b", "Obtained by reaching level 61", TitleUnlockType.LEVEL, 61, null));
        titles.put("player_level_ascendant_2", new TitleEntry(true, "Ascendant II", "\uE319", "GRAY", "Obtained by reaching level 64", TitleUnlockType.LEVEL, 64, null));
        titles.put("player_level_ascendant_3", new TitleEntry(true, "Ascendant III", "\uE320", "#bd8b2c", "Obtained by reaching level 67", TitleUnlockType.LEVEL, 67, null));
        titles.put("player_level_exalted_1", new TitleEntry(true, "Exalted I", "\uE321", "#8f563b", "Obtained by reaching level 71", TitleUnlockType.LEVEL, 71, null));
        titles.put("player_level_exalted_2", new TitleEntry(true, "Exalted II", "\uE322", "GRAY", "Obtained by reaching level 74", TitleUnlockType.LEVEL, 74, null));
        titles.put("player_level_exalted_3", new TitleEntry(true, "Exalted III", "\uE323", "#bd8b2c", "Obtained by reaching level 77", TitleUnlockType.LEVEL, 77, null));
        titles.put("player_level_mythic_1", new TitleEntry(true, "Mythic I", "\uE324", "#8f563b", "Obtained by reaching level 81", TitleUnlockType.LEVEL, 81, null));
        titles.put("player_level_mythic_2", new TitleEntry(true, "Mythic II", "\uE325", "GRAY", "Obtained by reaching level 84", TitleUnlockType.LEVEL, 84, null));
        titles.put("player_level_mythic_3", new TitleEntry(true, "Mythic III", "\uE326", "#bd8b2c", "Obtained by reaching level 87", TitleUnlockType.LEVEL, 87, null));
        titles.put("player_level_transcendent_1", new TitleEntry(true, "Transcendent I", "\uE327", "#8f563b", "Obtained by reaching level 91", TitleUnlockType.LEVEL, 91, null));
        titles.put("player_level_transcendent_2", new TitleEntry(true, "Transcendent II", "\uE328", "GRAY", "Obtained by reaching level 94", TitleUnlockType.LEVEL, 94, null));
        titles.put("player_level_transcendent_3", new TitleEntry(true, "Transcendent III", "\uE329", "#bd8b2c", "Obtained by reaching level 97", TitleUnlockType.LEVEL, 97, null));
        // This entry breaks the rank pattern: it has its own icon, the color RED and level 99,
        // which is above every tiered level. The highest tiered level is 97.
        titles.put("player_level_max", new TitleEntry(true, "Maxed", "\uF935", "RED", "Obtained by reaching Level 99", TitleUnlockType.LEVEL, 99, null));
        return titles;
    }

    /**
     * Each default boss entry sets requiredValue to 0 and gives requiredId as a namespaced entity
     * id in "namespace:path" form. Insertion order is kept for iteration.
     */
    private static Map<String, TitleEntry> createDefaultBossTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("boss_elder_guardian", new TitleEntry(true, "Oceanic", "\uE023", "DARK_AQUA", "Defeat the Elder Guardian", TitleUnlockType.BOSS, 0, "minecraft:elder_guardian"));
        titles.put("boss_automaton", new TitleEntry(true, "Solid Gold", "\uE035", "GOLD", "Defeat an Automaton", TitleUnlockType.BOSS, 0, "mobs_of_mythology:automaton"));
        titles.put("boss_elder_gear_golem", new TitleEntry(true, "Stalwart", "\uE033", "DARK_AQUA", "Defeat the Elder Gear Golem", TitleUnlockType.BOSS, 0, "wetlands:elder_gear_golem"));
        titles.put("boss_solmir", new TitleEntry(true, "Night Reign", "\uE034", "AQUA", "Defeat Solmir, the Night Lich", TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:lich"));
        titles.put("boss_forsaken_magus", new TitleEntry(true, "Forsaken", "\uE040", "RED", "Defeat the Forsaken Magus", TitleUnlockType.BOSS, 0, "rpg-minibosses:magus"));
        titles.put("boss_accursed_lord", new TitleEntry(true, "Decayed", "\uE032", "WHITE", "Defeat the Decaying King", TitleUnlockType.BOSS, 0, "soulsweapons:accursed_lord_boss"));
        titles.put("boss_wither", new TitleEntry(true, "Withered", "\uE020", "DARK_GRAY", "Defeat the Wither", TitleUnlockType.BOSS, 0, "minecraft:wither"));
        titles.put("boss_blackstone_golem", new TitleEntry(true, "Blackstone", "\uE037", "DARK_GRAY", "Defeat the Blackstone Golem", TitleUnlockType.BOSS, 0, "adventurez:blackstone_golem"));
        titles.put("boss_gauntlet", new TitleEntry(true, "Adjudicator", "\uE030", "RED", "Defeat the Gauntlet", TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:gauntlet"));
        titles.put("boss_draugr", new TitleEntry(true, "Draugr", "\uE036", "WHITE", "Defeat the Champion's Remains", TitleUnlockType.BOSS, 0, "soulsweapons:draugr_boss"));
        titles.put("boss_lich", new TitleEntry(true, "Lichbane", "\uE024", "DARK_RED", "Defeat the Lich", TitleUnlockType.BOSS, 0, "graveyard:lich"));
        titles.put("boss_warden", new TitleEntry(true, "Silent", "\uE022", "DARK_AQUA", "Defeat the Warden", TitleUnlockType.BOSS, 0, "minecraft:warden"));
        titles.put("boss_dragon", new TitleEntry(true, "Dragonslayer", "\uE021", "DARK_PURPLE", "Defeat the Ender Dragon", TitleUnlockType.BOSS, 0, "minecraft:ender_dragon"));
        titles.put("boss_netherman", new TitleEntry(true, "Nether-Born", "\uE025", "RED", "Defeat the Netherman", TitleUnlockType.BOSS, 0, "knightquest:netherman"));
        titles.put("boss_captain_cornelia", new TitleEntry(true, "Ghostly", "\uE026", "AQUA", "Defeat Captain Cornelia", TitleUnlockType.BOSS, 0, "aquamirae:captain_cornelia"));
        titles.put("boss_sacred_pontiff", new TitleEntry(true, "Sacred", "\uE031", "GOLD", "Defeat the Sacred Pontiff", TitleUnlockType.BOSS, 0, "companions:sacred_pontiff"));
        titles.put("boss_void_blossom", new TitleEntry(true, "Voidbloom", "\uE029", "DARK_PURPLE", "Defeat the Void Blossom", TitleUnlockType.BOSS, 0, "bosses_of_mass_destruction:void_blossom"));
        titles.put("boss_chaos_spawner", new TitleEntry(true, "CHAOS!", "\uE038", "DARK_PURPLE", "Defeat the Chaos Spawner", TitleUnlockType.BOSS, 0, "dungeonnowloading:chaos_spawner"));
        // Display names need not be unique, because the map key identifies the title. These two
        // entries share a name and icon but differ in key, color, hint and entity id.
        titles.put("boss_fairkeeper_ouros", new TitleEntry(true, "Fairkeeper's Bane", "\uE039", "DARK_RED", "Defeat Fairkeeper Ouros", TitleUnlockType.BOSS, 0, "dungeonnowloading:fairkeeper_ouros"));
        titles.put("boss_fairkeeper_boros", new TitleEntry(true, "Fairkeeper's Bane", "\uE039", "DARK_GRAY", "Defeat Fairkeeper Boros", TitleUnlockType.BOSS, 0, "dungeonnowloading:fairkeeper_boros"));
        titles.put("boss_conjunctivius", new TitleEntry(true, "Prison Breaker", "\uE027", "LIGHT_PURPLE", "Defeat Conjunctivius", TitleUnlockType.BOSS, 0, "minecells:conjunctivius"));
        titles.put("boss_concierge", new TitleEntry(true, "Warden", "\uE028", "GOLD", "Defeat the Concierge", TitleUnlockType.BOSS, 0, "minecells:concierge"));
        // This entry reuses the icon string of boss_forsaken_magus. Only the key and the other
        // fields tell the two apart.
        titles.put("boss_magus", new TitleEntry(true, "Magus", "\uE040", "DARK_BLUE", "Defeat the Avatar of Malzith", TitleUnlockType.BOSS, 0, "spellbladenext:magus"));
        return titles;
    }

    /**
     * Story defaults mix two unlock types. ADVANCEMENT entries carry an advancement id under this
     * mod's namespace. COMMAND entries carry a null id and so depend on a command.
     */
    private static Map<String, TitleEntry> createDefaultStoryTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("story_edict_mastery", new TitleEntry(true, "Edict Master", "\uC227", "LIGHT_PURPLE", "Discover all the Edicts of Ithren", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_aethara", new TitleEntry(true, "Mindbender", "\uE090", "GREEN", "Enter the Memory of Aethara", TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/aethara"));
        titles.put("story_otherside", new TitleEntry(true, "Soulforged", "\uF958", "DARK_AQUA", "Visit the Otherside", TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/otherside"));
        titles.put("story_paradise", new TitleEntry(true, "Enlightened", "\uF959", "YELLOW", "Travel to Paradise Lost", TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/paradise"));
        titles.put("story_prison", new TitleEntry(true, "Prisoner", "\uE061", "GREEN", "Travel to Orveth's Prison", TitleUnlockType.ADVANCEMENT, 0, "resurgence-core:edicts/the_prison"));
        titles.put("story_max_rep_ithren", new TitleEntry(true, "Balanced", "\uE090", "GREEN", "Reach maximum reputation with Ithren", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_vaelmir", new TitleEntry(true, "Crystalline", "\uE091", "AQUA", "Reach maximum reputation with Vaelmir", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_xalzyra", new TitleEntry(true, "Shadow", "\uE092", "DARK_PURPLE", "Reach maximum reputation with Xal'Zyra", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_malzith", new TitleEntry(true, "Infernus", "\uE093", "GREEN", "Reach maximum reputation with Malzith", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_orveth", new TitleEntry(true, "Watcher", "\uE094", "GOLD", "Reach maximum reputation with Orveth", TitleUnlockType.COMMAND, 0, null));
        titles.put("story_max_rep_aureon", new TitleEntry(true, "Chosen", "\uE095", "YELLOW", "Reach maximum reputation with Aureon", TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * Returns an empty map, so the cosmetic category has no titles until some are configured.
     * getTitle simply misses this map for every id until then.
     */
    private static Map<String, TitleEntry> createDefaultCosmeticTitles() {
        Map<String, TitleEntry> titles = new HashMap<>();
        return titles;
    }

    /**
     * Three COMMAND entries in insertion order. None has a required id, so only commands can grant
     * them.
     */
    private static Map<String, TitleEntry> createDefaultEventTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("event_veil_2026", new TitleEntry(true, "Haunted", "\uF903", "DARK_PURPLE", "Participated in Night of The Veil 2026", TitleUnlockType.COMMAND, 0, null));
        titles.put("event_glacis_2026", new TitleEntry(true, "Festive", "\uF904", "AQUA", "Participated in the Festival of Glacis 2026", TitleUnlockType.COMMAND, 0, null));
        titles.put("event_vireldan_2026", new TitleEntry(true, "Blooming", "\uF901", "YELLOW", "Participated in Vireldan Bloom 2026", TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * A single COMMAND entry with a null required id.
     */
    private static Map<String, TitleEntry> createDefaultSpecialTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("special_developer", new TitleEntry(true, "Developer", "\uE060", "GREEN", "Northwind Games Developer", TitleUnlockType.COMMAND, 0, null));
        return titles;
    }

    /**
     * Builds the item category in insertion order. ITEM entries give requiredId as a namespaced
     * item id. item_historian is a COMMAND entry with a null id inside this category.
     */
    private static Map<String, TitleEntry> createDefaultItemTitles() {
        Map<String, TitleEntry> titles = new LinkedHashMap<>();
        titles.put("item_catalyst", new TitleEntry(true, "Chronomancer", "\uF933", "GOLD", "Obtain the Stone of Threx", TitleUnlockType.ITEM, 0, "resurgence-core:the_catalyst"));
        titles.put("item_historian", new TitleEntry(true, "Historian", "\uF978", "YELLOW", "Obtain all Ancient Pages", TitleUnlockType.COMMAND, 0, null));
        titles.put("item_solid_soul", new TitleEntry(true, "Ensouled", "\uF936", "GOLD", "Obtain a Solidified Soul", TitleUnlockType.ITEM, 0, "resurgence-core:solidified_soul"));
        // Shares its display name with item_solid_soul. The two differ in key, icon, color and
        // item id.
        titles.put("item_corrupt_soul", new TitleEntry(true, "Ensouled", "\uF937", "DARK_AQUA", "Obtain a Corrupted Soul", TitleUnlockType.ITEM, 0, "resurgence-core:corrupted_soul"));
        titles.put("item_archer_spell_book", new TitleEntry(true, "Archer", "\uE349", "GREEN", "Obtain the Archer's Codex", TitleUnlockType.ITEM, 0, "archers:archer_spell_book"));
        titles.put("item_rogue_spell_book", new TitleEntry(true, "Shadow", "\uE346", "DARK_GRAY", "Obtain the Shadowed Ledger", TitleUnlockType.ITEM, 0, "rogues:rogue_spell_book"));
        titles.put("item_warrior_spell_book", new TitleEntry(true, "Warrior", "\uE345", "RED", "Obtain the Battle Rites", TitleUnlockType.ITEM, 0, "rogues:warrior_spell_book"));
        titles.put("item_priest_spell_book", new TitleEntry(true, "Holy", "\uE348", "YELLOW", "Obtain the Sutra of Balance", TitleUnlockType.ITEM, 0, "paladins:priest_spell_book"));
        titles.put("item_paladin_spell_book", new TitleEntry(true, "Protector", "\uE347", "GOLD", "Obtain the Libram of Protection", TitleUnlockType.ITEM, 0, "paladins:paladin_spell_book"));
        titles.put("item_vengeance_spell_book", new TitleEntry(true, "Vengeful", "\uE343", "YELLOW", "Obtain the Oath of Vengeance", TitleUnlockType.ITEM, 0, "spellbladenext:vengeance_spell_book"));
        titles.put("item_defiance_spell_book", new TitleEntry(true, "Defiant", "\uE344", "YELLOW", "Obtain the Oath of Defiance", TitleUnlockType.ITEM, 0, "spellbladenext:defiance_spell_book"));
        titles.put("item_aqua_spell_book", new TitleEntry(true, "Tidesinger", "\uE331", "BLUE", "Obtain the Blooming Binder", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:aqua_spell_book"));
        titles.put("item_terra_spell_book", new TitleEntry(true, "Earthshaker", "\uE332", "DARK_GREEN", "Obtain the Mountain Manuscript", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:terra_spell_book"));
        titles.put("item_wind_spell_book", new TitleEntry(true, "Airbender", "\uE330", "GRAY", "Obtain the Soaring Scripture", TitleUnlockType.ITEM, 0, "elemental_wizards_rpg:wind_spell_book"));
        titles.put("item_arcane_spell_book", new TitleEntry(true, "Arcanist", "\uE350", "LIGHT_PURPLE", "Obtain the Tenebrous Tome", TitleUnlockType.ITEM, 0, "wizards:arcane_spell_book"));
        titles.put("item_fire_spell_book", new TitleEntry(true, "Solaris", "\uE351", "GOLD", "Obtain the Smoldering Tome", TitleUnlockType.ITEM, 0, "wizards:fire_spell_book"));
        titles.put("item_frost_spell_book", new TitleEntry(true, "Frozen", "\uE352", "AQUA", "Obtain the Glacial Tome", TitleUnlockType.ITEM, 0, "wizards:frost_spell_book"));
        titles.put("item_arcane_battlemage_spell_book", new TitleEntry(true, "Voidwalker", "\uE340", "DARK_PURPLE", "Obtain the Tenebrous Grimoire", TitleUnlockType.ITEM, 0, "spellbladenext:arcane_battlemage_spell_book"));
        titles.put("item_fire_battlemage_spell_book", new TitleEntry(true, "Dawnbreaker", "\uE341", "GOLD", "Obtain the Smoldering Grimoire", TitleUnlockType.ITEM, 0, "spellbladenext:fire_battlemage_spell_book"));
        titles.put("item_frost_battlemage_spell_book", new TitleEntry(true, "Rimestealer", "\uE342", "DARK_AQUA", "Obtain the Glacial Grimoire", TitleUnlockType.ITEM, 0, "spellbladenext:frost_battlemage_spell_book"));
        titles.put("item_runic_echoes_spell_book", new TitleEntry(true, "Echo", "\uE339", "GREEN", "Obtain the Runic Echoes", TitleUnlockType.ITEM, 0, "spellbladenext:runic_echoes_spell_book"));
        titles.put("item_deathchill_spell_book", new TitleEntry(true, "Deathwatch", "\uE337", "DARK_AQUA", "Obtain the Deathchill Codex", TitleUnlockType.ITEM, 0, "spellbladenext:deathchill_spell_book"));
        titles.put("item_phoenix_spell_book", new TitleEntry(true, "Phoenix", "\uE338", "GOLD", "Obtain the Phoenix Rites", TitleUnlockType.ITEM, 0, "spellbladenext:phoenix_spell_book"));
        titles.put("item_deadeye_spell_book", new TitleEntry(true, "Deadeye", "\uE335", "YELLOW", "Obtain the Stalker's Hitlist", TitleUnlockType.ITEM, 0, "archers_expansion:deadeye_spell_book"));
        titles.put("item_tundra_hunter_spell_book", new TitleEntry(true, "Revenant", "\uE333", "AQUA", "Obtain the Frozen Archer's Codex", TitleUnlockType.ITEM, 0, "archers_expansion:tundra_hunter_spell_book"));
        titles.put("item_war_archer_spell_book", new TitleEntry(true, "Siege Engine", "\uE334", "GOLD", "Obtain the Brigand's Ledger", TitleUnlockType.ITEM, 0, "archers_expansion:war_archer_spell_book"));
        titles.put("item_berserker_spell_book", new TitleEntry(true, "Berserker", "\uE336", "DARK_RED", "Obtain the Runic Rites", TitleUnlockType.ITEM, 0, "berserker_rpg:berserker_spell_book"));
        return titles;
    }

    /**
     * A mutable holder with public fields. Its constructors copy values in without checking them,
     * so a blank color, a null icon or a mismatch between unlockType and the required fields is
     * stored as given.
     */
    public static class TitleEntry {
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

        @Comment("Required Value (Level for LEVEL type, unused for others")
        public int requiredValue;

        @Comment("Required identifier (boss entity ID for BOSS, advancement ID for ADVANCEMENT, item ID for ITEM, null for others)")
        public String requiredId;

        /**
         * Fills every field with placeholder values. The result is an enabled LEVEL title at level
         * 1 with a null requiredId, so an entry built this way and never overwritten looks like a
         * level-1 title.
         */
        public TitleEntry() {
            this(true, "Default Title", "\uE001", "GRAY", "Default Hint", TitleUnlockType.LEVEL, 1, null);
        }

        /**
         * Arguments are stored in declaration order with no validation. requiredId may be null,
         * and requiredValue is kept even when the unlock type does not use it.
         */
        public TitleEntry(boolean enabled, String displayName, String icon, String color, String acquireHint, TitleUnlockType unlockType, int requiredValue, String requiredId) {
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
     * Checks the seven maps one after another and returns the first non-null hit. For example,
     * "boss_wither" misses playerLevelTitles and is found in bossTitles. An id in no map returns
     * null, so callers must handle null.
     */
    public TitleEntry getTitle(String titleId) {
        TitleEntry title;

        // Every category field must be non-null when this runs. A null map field throws
        // NullPointerException at its get call, and any map searched later is never reached.
        title = playerLevelTitles.get(titleId);
        if (title != null) return title;

        title = bossTitles.get(titleId);
        if (title != null) return title;

        title = storyTitles.get(titleId);
        if (title != null) return title;

        title = itemTitles.get(titleId);
        if (title != null) return title;

        // The cosmetic map is checked before events and specials even though it is empty by
        // default. An id added here would take precedence over the same id in those later maps.
        title = cosmeticTitles.get(titleId);
        if (title != null) return title;

        title = eventTitles.get(titleId);
        if (title != null) return title;

        // The last map's result is returned directly, so an absent id gives null here rather than
        // a default entry.
        return specialTitles.get(titleId);
    }

    /**
     * Uses the same map order as getTitle, so an id present in two maps gets the label of the map
     * whose entry getTitle would return. For example, "item_catalyst" misses the first three maps
     * and returns "Items".
     */
    public String getCategoryForTitle(String titleId) {
        if (playerLevelTitles.containsKey(titleId)) return "Player Level";
        if (bossTitles.containsKey(titleId)) return "Bosses";
        if (storyTitles.containsKey(titleId)) return "Story";
        if (itemTitles.containsKey(titleId)) return "Items";
        if (cosmeticTitles.containsKey(titleId)) return "Cosmetic";
        if (eventTitles.containsKey(titleId)) return "Events";
        if (specialTitles.containsKey(titleId)) return "Special";
        // Unknown ids fall through to "Other". getTitlesForCategory has no case for that label and
        // answers it with an empty map.
        return "Other";
    }

    /**
     * The switch compares exact, case-sensitive labels. "bosses" is not "Bosses" and reaches the
     * default branch. A null category makes the String switch throw NullPointerException. Matching
     * labels return the live field map, so changes through the result change this configuration.
     */
    public Map<String, TitleEntry> getTitlesForCategory(String category) {
        return switch (category) {
            case "Player Level" -> playerLevelTitles;
            case "Bosses" -> bossTitles;
            case "Story" -> storyTitles;
            case "Items" -> itemTitles;
            case "Cosmetic" -> cosmeticTitles;
            case "Events" -> eventTitles;
            case "Special" -> specialTitles;
            // A new empty HashMap is made on each call. Entries put into it are not kept in any
            // category and are gone after the call.
            default -> new HashMap<>();
        };
    }

    /**
     * Has no initializer here, so it stays null until something assigns it. Callers read the
     * configuration through this single static reference.
     */
    @SlimesConfig
    public static TitlesConfig INSTANCE;
}
