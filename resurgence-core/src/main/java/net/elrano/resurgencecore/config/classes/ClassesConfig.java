/*
 * Defines the selectable classes and their subclasses, with display text, colours, spellbook items
 * and unlock requirements. The constructor fills the classes map with three default classes, and
 * getClass looks one up by id. The nested ClassEntry and SubclassEntry hold per-entry fields whose
 * defaults impose no requirement. A static INSTANCE is marked for the config library, and getFile
 * names the file inside the classes folder.
 */
package net.elrano.resurgencecore.config.classes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.SlimesConfig;

public class ClassesConfig {

    /**
     * Nothing in this class assigns INSTANCE, so code reading it sees null until it is set.
     */
    @SlimesConfig
    public static ClassesConfig INSTANCE;

    /**
     * Passes the file name and the classes folder to ConfigLoader.getNestedFile and returns its
     * result unchanged.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("classes.json5", "classes");
    }

    @Comment("Whether players can reselect their class/subclass at any time. If false, class choice is permanent unless reset by admin.")
    public boolean allow_reselection = false;

    @Comment("Whether to remove the old spellbook from the player's inventory when reselecting")
    public boolean remove_old_spellbook_on_reselect = true;

    /**
     * The insertion-ordered map keeps classes in the order they were put, so iterating the
     * defaults gives magic, ranged, melee.
     */
    @Comment("Class definitions. Each key is a unique class ID (e.g. 'magic', 'ranged', 'melee').")
    public Map<String, ClassEntry> classes = new LinkedHashMap<>();

    /**
     * Every instance built through this constructor already holds the defaults, so a fresh object
     * is never empty.
     */
    public ClassesConfig() {
        addDefaults();
    }

    /**
     * Builds three classes with six, one and two subclasses, nine in all, each keyed by a
     * lowercase id. Only display fields and spellbook_item are set. So every default class and
     * subclass keeps empty requirement maps, level 0 and available_at_start true, and subclasses
     * keep allow_repeat_selection false.
     */
    private void addDefaults() {
        ClassEntry magic = new ClassEntry();
        magic.display_name = "Magic";
        magic.icon = "\uf948";
        magic.description = "Harness the magical forces of Velmoria through elemental mastery.";
        magic.color = "#AA44FF";
        // A fresh insertion-ordered map replaces the field's initial one, so the subclasses list
        // in put order: arcane, fire, frost, aqua, terra, wind.
        magic.subclasses = new LinkedHashMap<>();
        SubclassEntry arcane = new SubclassEntry();
        arcane.display_name = "Arcane";
        arcane.icon = "\ue350";
        arcane.description = "Channel raw arcane energy to devastate your foes.";
        arcane.color = "#CC66FF";
        arcane.spellbook_item = "wizards:arcane_spell_book";
        magic.subclasses.put("arcane", arcane);
        SubclassEntry fire = new SubclassEntry();
        fire.display_name = "Fire";
        fire.icon = "\ue351";
        fire.description = "Wield the destructive power of flame and inferno.";
        fire.color = "#FF4400";
        fire.spellbook_item = "wizards:fire_spell_book";
        magic.subclasses.put("fire", fire);
        SubclassEntry frost = new SubclassEntry();
        frost.display_name = "Frost";
        frost.icon = "\ue352";
        frost.description = "Command ice and cold to freeze and shatter your enemies.";
        frost.color = "#66CCFF";
        frost.spellbook_item = "wizards:frost_spell_book";
        magic.subclasses.put("frost", frost);
        SubclassEntry aqua = new SubclassEntry();
        aqua.display_name = "Aqua";
        aqua.icon = "\ue331";
        aqua.description = "Control the tides and currents of water magic.";
        aqua.color = "#2288DD";
        aqua.spellbook_item = "elemental_wizards_rpg:aqua_spell_book";
        magic.subclasses.put("aqua", aqua);
        SubclassEntry terra = new SubclassEntry();
        terra.display_name = "Terra";
        terra.icon = "\ue332";
        terra.description = "Bend stone and earth to your will with geomancy.";
        terra.color = "#88AA44";
        terra.spellbook_item = "elemental_wizards_rpg:terra_spell_book";
        magic.subclasses.put("terra", terra);
        SubclassEntry wind = new SubclassEntry();
        wind.display_name = "Wind";
        wind.icon = "\ue330";
        wind.description = "Ride the gales and unleash the fury of the storm.";
        wind.color = "#AADDCC";
        wind.spellbook_item = "elemental_wizards_rpg:wind_spell_book";
        magic.subclasses.put("wind", wind);
        this.classes.put("magic", magic);
        ClassEntry ranged = new ClassEntry();
        ranged.display_name = "Ranged";
        ranged.icon = "\uf955";
        ranged.description = "Strike from afar with precision and deadly aim.";
        ranged.color = "#44CC44";
        ranged.subclasses = new LinkedHashMap<>();
        SubclassEntry archer = new SubclassEntry();
        archer.display_name = "Archer";
        archer.icon = "\ue349";
        archer.description = "A master of the bow, striking with lethal accuracy.";
        archer.color = "#55DD55";
        archer.spellbook_item = "archers:archer_spell_book";
        ranged.subclasses.put("archer", archer);
        this.classes.put("ranged", ranged);
        ClassEntry melee = new ClassEntry();
        melee.display_name = "Melee";
        melee.icon = "\uf943";
        melee.description = "Close the gap and overwhelm your foes with steel and strength.";
        melee.color = "#DD4444";
        melee.subclasses = new LinkedHashMap<>();
        SubclassEntry warrior = new SubclassEntry();
        warrior.display_name = "Warrior";
        warrior.icon = "\ue345";
        warrior.description = "A frontline fighter wielding heavy arms and armor.";
        warrior.color = "#EE6644";
        warrior.spellbook_item = "rogues:warrior_spell_book";
        melee.subclasses.put("warrior", warrior);
        SubclassEntry rogue = new SubclassEntry();
        rogue.display_name = "Rogue";
        rogue.icon = "\ue346";
        rogue.description = "A swift shadow, striking from the darkness with cunning precision.";
        rogue.color = "#AA66AA";
        rogue.spellbook_item = "rogues:rogue_spell_book";
        melee.subclasses.put("rogue", rogue);
        this.classes.put("melee", melee);
    }

    /**
     * Exact, case-sensitive key lookup, where an unknown id returns null rather than throwing.
     * Taking a String makes this an overload, so the no-argument getClass still returns the
     * runtime class.
     */
    public ClassEntry getClass(String id) {
        return this.classes.get(id);
    }

    /**
     * Public mutable fields whose defaults impose nothing: white colour, level 0, no advancement
     * or reputation entries, and available at start.
     */
    public static class ClassEntry {
        public String display_name = "";
        public String icon = "";
        public String description = "";
        public String color = "#FFFFFF";

        @Comment("Subclass definitions. Each key is a unique subclass ID.")
        public Map<String, SubclassEntry> subclasses = new LinkedHashMap<>();

        @Comment("Advancement required to unlock this class. Empty = no requirement.")
        public String required_advancement = "";

        @Comment("Minimum player level required to select this class. 0 = no requirement.")
        public int required_level = 0;

        @Comment("Minimum faction reputation required. Map of faction_id -> min_rep. Empty = no requirement.")
        public Map<String, Integer> required_faction_rep = new LinkedHashMap<>();

        @Comment("Whether this class is available during initial class selection")
        public boolean available_at_start = true;
    }

    /**
     * Mirrors the display and requirement fields of ClassEntry. It adds the spellbook item, stat
     * minimums and whether the same player may pick it again.
     */
    public static class SubclassEntry {
        public String display_name = "";
        public String icon = "";
        public String description = "";
        public String color = "#FFFFFF";

        @Comment("The spellbook item ID rewarded when this subclass is selected (e.g. 'wizards:fire_spell_book')")
        public String spellbook_item = "";

        @Comment("Advancement required to unlock this subclass. Empty = no requirement.")
        public String required_advancement = "";

        @Comment("Minimum player level required to select this subclass. 0 = no requirement.")
        public int required_level = 0;

        @Comment("Minimum faction reputation required. Map of faction_id -> min_rep. Empty = no requirement.")
        public Map<String, Integer> required_faction_rep = new LinkedHashMap<>();

        @Comment("Stat requirements. Map of stat_key -> min_value. Empty = no requirement.")
        public Map<String, Integer> required_stats = new LinkedHashMap<>();

        @Comment("Whether this subclass is available during initial selection")
        public boolean available_at_start = true;

        @Comment("Whether this subclass can be selected more than once by the same player (e.g. after a class reset)")
        public boolean allow_repeat_selection = false;
    }
}
