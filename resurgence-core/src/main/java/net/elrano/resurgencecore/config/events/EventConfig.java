/*
 * Holds the seasonal-event settings as public fields annotated with @Comment: a map of event
 * entries keyed by id, plus two options for join notifications. Every new EventConfig fills that
 * map with three preset events in its constructor, and get looks entries up by id. Each
 * RealWorldEvent describes one event. It holds a yearly window given as a month-name string and
 * day number, an optional hour range within the day, and menu and broadcast text. It also holds
 * settings for opening presents and a timed currency grant.
 */
package net.elrano.resurgencecore.config.events;

import java.time.Month;
import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.Comment;
import net.elrano.slimesapi.config.Comments;
import net.elrano.slimesapi.config.SlimesConfig;

public class EventConfig {
    @SlimesConfig public static EventConfig INSTANCE;
    /**
     * Passes the file name "events.json5" and the "events" folder name to ConfigLoader to get this
     * config's file location.
     */
    public static String getFile() {
        return ConfigLoader.getNestedFile("events.json5", "events");
    }

    /**
     * Keyed by event id, which is the same string get takes. Because it is a HashMap, putting an
     * id that is already present replaces the earlier entry.
     */
    @Comment("Each entry defines a real-world event that can activate special behaviours.")
    public Map<String, RealWorldEvent> events = new HashMap<>();

    @Comment("Whether to notify players about active events when they join the server")
    public boolean notifyOnJoin = true;

    /**
     * Kept as a plain String, so nothing in this class checks that the value is one of the listed
     * names. Any other text is stored unchanged.
     */
    @Comment("Notification style: THEMED, DRAMATIC, ELEGANT, MINIMAL, ACTION_BAR")
    public String notificationStyle = "THEMED";

    /**
     * Seeds the defaults at construction time, so a freshly built instance already holds
     * vireldan_bloom, festival_of_glacis and night_of_the_veil.
     */
    public EventConfig() {
        addDefaultEvents();
    }

    /**
     * Plain map lookup that returns null for an id that is not in events, including one whose
     * entry was removed.
     */
    public RealWorldEvent get(String id) {
        return events.get(id);
    }

    /**
     * Builds three entries and stores each one under a fixed id. Calling this again would
     * overwrite those ids rather than add copies.
     */
    private void addDefaultEvents() {
        RealWorldEvent vireldan = new RealWorldEvent();
        vireldan.enabled = true;
        vireldan.display_name = "Vireldan Bloom";
        vireldan.description = "Spring has arrived in Velmoria! The ancient spirits of nature awaken, blanketing the land in cherry blossoms and vibrant petals. The air hums with life as flowers bloom in impossible colours.";
        vireldan.participation_info = "Earn Easter Eggs passively while online and spend them at the Event Shop. Open the Event Menu to browse seasonal trades and collect floral gifts!";
        vireldan.theme_color = "#55FF55";
        // Month.name() gives the uppercase constant name, such as "MARCH", which is the form
        // Month.valueOf accepts when read back.
        vireldan.start_month = Month.MARCH.name();
        vireldan.start_day = 25;
        vireldan.end_month = Month.APRIL.name();
        vireldan.end_day = 20;
        vireldan.present_message = "You open the floral gift!";
        vireldan.present_sound = "minecraft:item_armor_equip_generic";
        vireldan.currency_item = "resurgence-core:easter_egg";
        vireldan.currency_amount = 5;
        // With currency_amount 5 every 20 minutes, a player online for a full hour gets 3 grants,
        // which is 15 eggs.
        vireldan.currency_interval_minutes = 20L;
        vireldan.currency_message = "§f\uf901 §aThe spirits of nature grant you an offering!";
        vireldan.message_start = "§f\uf901 §aVireldan Bloom has begun! Flowers bloom across Velmoria!";
        vireldan.message_end = "§f\uf901 §7Vireldan Bloom fades into memory...";
        // A range of 0 to 24 covers every hour of the day, so this event has no time-of-day limit.
        vireldan.active_hours = "0-24";
        vireldan.modifiers.put("petal_particles", 1.0);
        vireldan.modifiers.put("nature_ambient", 1.0);
        events.put("vireldan_bloom", vireldan);

        RealWorldEvent glacis = new RealWorldEvent();
        glacis.enabled = true;
        glacis.display_name = "Festival of Glacis";
        glacis.description = "Winter descends upon Velmoria as the Festival of Glacis begins! Snowflakes drift through the air and a gentle chill carries the sound of distant chimes. The spirits of frost celebrate the turning of the year.";
        glacis.participation_info = "Earn Candy Canes passively while online and spend them at the Event Shop. Open the Event Menu to browse festive trades and unwrap seasonal gifts!";
        glacis.theme_color = "#55FFFF";
        // The start month comes after the end month here, so the window runs from December 15
        // across the new year to January 5. A simple start-before-end comparison would find no
        // matching days.
        glacis.start_month = Month.DECEMBER.name();
        glacis.start_day = 15;
        glacis.end_month = Month.JANUARY.name();
        glacis.end_day = 5;
        glacis.present_message = "You open the festive gift!";
        glacis.present_sound = "minecraft:item_armor_equip_generic";
        glacis.currency_item = "resurgence-core:candy_cane";
        glacis.currency_amount = 5;
        glacis.currency_interval_minutes = 20L;
        glacis.currency_message = "§f\uf904 §bA Candy Cane materialises in your hands!";
        glacis.message_start = "§f\uf904 §bThe Festival of Glacis begins! Spirits bring daily gifts.";
        glacis.message_end = "§f\uf904 §7The Festival of Glacis has come to an end.";
        glacis.active_hours = "0-24";
        glacis.modifiers.put("snow_particles", 1.0);
        glacis.modifiers.put("festive_ambient", 1.0);
        events.put("festival_of_glacis", glacis);

        RealWorldEvent veil = new RealWorldEvent();
        veil.enabled = true;
        veil.display_name = "Night of the Veil";
        veil.description = "The boundary between worlds grows thin as the Night of the Veil descends upon Velmoria. Eerie whispers echo through the darkness and shadows twist at the edge of torchlight. Only the brave dare venture out after sundown.";
        veil.participation_info = "Earn Spooky Tokens passively while online during the active hours (6pm - 6am) and spend them at the Event Shop. Open the Event Menu to browse shadowy trades and open mysterious gifts!";
        veil.theme_color = "#AA00AA";
        veil.start_month = Month.OCTOBER.name();
        veil.start_day = 25;
        veil.end_month = Month.NOVEMBER.name();
        veil.end_day = 2;
        veil.present_message = "You open the spooky gift!";
        veil.present_sound = "minecraft:item_armor_equip_generic";
        veil.currency_item = "resurgence-core:spooky_token";
        veil.currency_amount = 5;
        veil.currency_interval_minutes = 20L;
        veil.currency_message = "§f\uf903 §5You receive a Spooky Token! The spirits are pleased...";
        veil.message_start = "§f\uf903 §5The Night of the Veil descends — shadows stir...";
        veil.message_end = "§f\uf903 §7The veil between worlds fades.";
        // The start hour 18 is greater than the end hour 6, so this range wraps past midnight:
        // 18:00 to 06:00, matching the hours given in participation_info.
        veil.active_hours = "18-6";
        veil.modifiers.put("spooky_ambient", 1.0);
        events.put("night_of_the_veil", veil);
    }

    /**
     * One event entry. Its fields start as empty strings or neutral values, so an entry built
     * without the preset setters has no text, no currency item, and a one-day window.
     */
    public static class RealWorldEvent {
        @Comment("Whether this event is active in the calendar system.")
        public boolean enabled = true;

        @Comment("Display name shown in the Event Menu")
        public String display_name = "";

        @Comment("Description of the event shown in the Event Menu")
        public String description = "";

        @Comment("Instructions on how to participate in the event")
        public String participation_info = "";

        @Comment("Theme colour for the event menu (hex, e.g. #FF5555)")
        public String theme_color = "#FFFFFF";

        /**
         * With both month defaults at JANUARY and both days at 1, an entry that sets no dates
         * starts and ends on January 1.
         */
        @Comment("Start month of the event, e.g. DECEMBER")
        public String start_month = Month.JANUARY.name(); // Use full uppercase month name

        @Comment("Start day of the event (1–31 depending on month)")
        public int start_day = 1;

        @Comment("End month of the event, e.g. JANUARY")
        public String end_month = Month.JANUARY.name();

        @Comment("End day of the event (1–31 depending on month)")
        public int end_day = 1;

        @Comment("Message sent to all players when the event begins")
        public String message_start = "";

        @Comment("Message sent to all players when the event ends")
        public String message_end = "";

        @Comment("Optional: Real-world hour range (24h) to restrict activation within the day (e.g., 18-6 for night-only events)")
        public String active_hours = "";

        /**
         * Starts as an empty HashMap rather than null, so the presets can put into it directly.
         */
        @Comment("Future use: Loot or modifiers to activate during the event")
        public Map<String, Double> modifiers = new HashMap<>();

        // Present settings
        @Comment("Optional: Sound to play when a present is opened (eg - minecraft:namespace)")
        public String present_sound = "minecraft:item_armor_equip_generic";
        @Comment("Optional: Particle type to spawn when a present is opened")
        public String present_particle = "minecraft:happy_villager";
        @Comment("Optional: Number of particles to spawn")
        public int present_particle_count = 20;
        @Comment("Optional: Custom message to display when opening a present")
        public String present_message = "";

        public String loot_table = "default";

        @Comments({@Comment("Currency Settings:"), @Comment("Item ID")})
        public String currency_item = "";
        @Comment("Amount per grant.")
        public int currency_amount = 1;
        @Comment("Minutes between grants.")
        public long currency_interval_minutes = 30;
        @Comment("Currency grant display message.")
        public String currency_message = "";

        /**
         * Defaults to true for every event, including all three presets, because none of them sets
         * it.
         */
        @Comment("Optional: Enable debug commands")
        public boolean debugEnabled = true;
    }
}
