/*
 * Holds the settings for calendar-based real-world events: a map from event key to RealWorldEvent,
 * plus options for notifying players on join. Each new EventConfig fills that map in its
 * constructor with three built-in events, so a fresh instance is never empty. The static INSTANCE
 * field carries the @SlimesConfig marker, and getFile names events.json5 with the "events"
 * argument, the same second argument that CombatConfig and GiftConfig pass. Lookups go through
 * get, which reads the map directly.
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
    @SlimesConfig
    public static EventConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("events.json5", "events");
    }

    /**
     * Keys are the event identifiers that get looks up; the constructor seeds vireldan_bloom,
     * festival_of_glacis and night_of_the_veil.
     */
    @Comment("Each entry defines a real-world event that can activate special behaviours.")
    public Map<String, RealWorldEvent> events = new HashMap<>();

    @Comment("Whether to notify players about active events when they join the server")
    public boolean notifyOnJoin = true;

    /**
     * Kept as a plain String, so a value outside the listed names is not rejected by this class.
     */
    @Comment("Notification style: THEMED, DRAMATIC, ELEGANT, MINIMAL, ACTION_BAR")
    public String notificationStyle = "THEMED";

    /**
     * A plain HashMap lookup, so an unknown or null key returns null rather than throwing, and
     * callers must check the result.
     */
    public RealWorldEvent get(String key) {
        return events.get(key);
    }

    /**
     * A RealWorldEvent made with new starts from these defaults: enabled, January 1 to January 1,
     * empty messages, no currency item, 30-minute grant interval and the "default" loot table.
     */
    public static class RealWorldEvent {
        @Comment("Whether this event is active in the calendar system.")
        public boolean enabled = true;

        @Comment("Start month of the event, e.g. DECEMBER")
        public String start_month = Month.JANUARY.name();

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
         * Keys are free-form names mapped to doubles; the built-in events use values such as
         * crop_growth_multiplier 1.25 and phantom_spawn_rate 2.0, alongside flag-like entries of
         * 1.0.
         */
        @Comment("Future use: Loot or modifiers to activate during the event")
        public Map<String, Double> modifiers = new HashMap<>();

        @Comment("Optional: Sound to play when a present is opened (eg - minecraft:namespace)")
        public String present_sound = "minecraft:item_armor_equip_generic";

        @Comment("Optional: Particle type to spawn when a present is opened")
        public String present_particle = "minecraft:happy_villager";

        @Comment("Optional: Number of particles to spawn")
        public int present_particle_count = 20;

        @Comment("Optional: Custom message to display when opening a present")
        public String present_message = "";
        
        /**
         * Names a table in GiftConfig.tables. GiftConfig.roll uses it while this event is current
         * and falls back to "default" only when it is null. None of the built-in events change it,
         * so all three draw from the default table.
         */
        public String loot_table = "default";

        @Comments({
                @Comment("Currency Settings:"),
                @Comment("Item ID")
        })
        public String currency_item = "";
        @Comment("Amount per grant.")
        public int currency_amount = 1;
        @Comment("Minutes between grants.")
        public long currency_interval_minutes = 30;
        @Comment("Currency grant display message.")
        public String currency_message = "";


        @Comment("Optional: Enable debug commands")
        public boolean debugEnabled = true;
    }

    /**
     * Seeding runs on every construction, so each instance starts with the three built-in events
     * already in its map.
     */
    public EventConfig() {
        addDefaultEvents();
    }

    /**
     * Builds each event by overwriting fields of a fresh RealWorldEvent, then stores it under its
     * key; putting a key that is already present replaces that entry.
     */
    private void addDefaultEvents() {
        // ── Vireldan Bloom – March 20 – April 5 ────────────
        RealWorldEvent vireldan = new RealWorldEvent();
        vireldan.enabled      = true;
        vireldan.start_month  = Month.MARCH.name();
        vireldan.start_day    = 20;
        vireldan.end_month    = Month.APRIL.name();
        vireldan.end_day      = 5;
        vireldan.present_message = "You open the floral gift!";
        vireldan.present_sound = "minecraft:item_armor_equip_generic";
        vireldan.currency_item = "resurgence-core:easter_egg";
        vireldan.currency_amount = 5;
        vireldan.currency_interval_minutes = 20;
        // Text beginning with § uses Minecraft's legacy formatting codes, where the character
        // after § picks the colour of what follows.
        vireldan.currency_message = "§a✿ The spirits of nature grant you an offering!";
        vireldan.message_start = "§a✿ Vireldan Bloom has begun! Flowers bloom across Velmoria!";
        vireldan.message_end   = "§7✿ Vireldan Bloom fades into memory...";
        vireldan.active_hours  = "0-24";
        vireldan.modifiers.put("crop_growth_multiplier", 1.25); // slightly faster crops
        vireldan.modifiers.put("daily_gifts_vireldan",   1.0);
        vireldan.modifiers.put("petal_particles",        1.0);
        events.put("vireldan_bloom", vireldan);

        // ── Festival of Glacis – Winter holiday, Dec 15 – Jan 5 ──────────────
        RealWorldEvent glacis = new RealWorldEvent();
        glacis.enabled      = true;
        // This range runs from December into January, so its end month comes before its start
        // month in calendar order.
        glacis.start_month  = Month.DECEMBER.name();
        glacis.start_day    = 15;
        glacis.end_month    = Month.JANUARY.name();
        glacis.end_day      = 5;
        glacis.present_message = "You open the festive gift!";
        glacis.present_sound = "minecraft:item_armor_equip_generic";
        glacis.currency_item = "resurgence-core:candy_cane";
        glacis.currency_amount = 5;
        glacis.currency_interval_minutes = 20;
        glacis.currency_message = "§b❄ A Candy Cane materialises in your hands!";
        glacis.message_start = "§b❄ The Festival of Glacis begins! Spirits bring daily gifts.";
        glacis.message_end   = "§7❄ The Festival of Glacis has come to an end.";
        glacis.active_hours  = "0-24";
        glacis.modifiers.put("daily_gifts_glacis", 1.0);
        glacis.modifiers.put("snow_particles",     1.0);
        events.put("festival_of_glacis", glacis);

        // ── Night of the Veil – Halloween, Oct 25 – Nov 2 ────────────────────
        RealWorldEvent veil = new RealWorldEvent();
        veil.enabled          = true;
        veil.start_month      = Month.OCTOBER.name();
        veil.start_day        = 25;
        veil.end_month        = Month.NOVEMBER.name();
        veil.end_day          = 2;
        veil.present_message = "You open the spooky gift!";
        veil.present_sound = "minecraft:item_armor_equip_generic";
        veil.currency_item = "resurgence-core:spooky_token";
        veil.currency_amount = 5;
        veil.currency_interval_minutes = 20;
        veil.currency_message = "§5✦ You receive a Spooky Token! The spirits are pleased...";
        veil.message_start    = "§5✦ The Night of the Veil descends — shadows stir...";
        veil.message_end      = "§7✦ The veil between worlds fades.";
        // The other two events use 0-24, but this range starts at 18 and ends at 6, so it wraps
        // past midnight.
        veil.active_hours     = "18-6"; // night only
        veil.modifiers.put("phantom_spawn_rate",       2.0);
        veil.modifiers.put("custom_ambient_sounds",    1.0);
        veil.modifiers.put("overworld_mob_strength",   1.5);
        veil.modifiers.put("daily_gifts_veil",         1.0);
        events.put("night_of_the_veil", veil);
    }

}
