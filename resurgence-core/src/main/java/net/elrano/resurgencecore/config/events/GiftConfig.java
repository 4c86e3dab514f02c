/*
 * Picks a random item reward from named, weighted loot tables. The constructor seeds five tables:
 * default, christmas, halloween, easter and partyhat. roll chooses a table from the loot_table of
 * EventManager.currentEvent, or uses "default" when no event is current, and rollFromTable then
 * makes a weighted draw over that table's GiftEntry records. A missing or empty table, a total
 * weight that is not positive, or an item id the registry lookup cannot resolve makes the draw
 * return class_1799.field_8037.
 */
package net.elrano.resurgencecore.config.events;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.slimesapi.config.SlimesConfig;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class GiftConfig {
    @SlimesConfig
    public static GiftConfig INSTANCE;

    public static String getFile() {
        return ConfigLoader.getNestedFile("gifts.json5", "events");
    }

    /**
     * Maps a table name to its entries; the loot_table values of RealWorldEvent refer to these
     * names.
     */
    public Map<String, List<GiftEntry>> tables = new HashMap<>();

    public GiftConfig() {
        // The seeded lists come from List.of and cannot be modified, so code must replace a whole
        // table rather than add entries to it.
        tables.putIfAbsent("default", List.of(
                new GiftEntry("minecraft:diamond", 1, 5),
                new GiftEntry("minecraft:gold_ingot", 3, 15),
                new GiftEntry("minecraft:coal", 5, 30)
        ));
        tables.putIfAbsent("christmas", List.of(
                new GiftEntry("minecraft:cookie",                     4,  30),
                new GiftEntry("minecraft:diamond",                    1,  50),
                new GiftEntry("minecraft:snowball",                   8, 200),
                new GiftEntry("mcwholidays:colorful_string_lights",   1, 300),
                new GiftEntry("mcwholidays:red_candy_cane_block",     4, 300),
                new GiftEntry("mcwholidays:mistletoe",                1, 150),
                new GiftEntry("mcwholidays:wooden_sled",              1, 100),
                new GiftEntry("mcwholidays:snowman",                  1, 100),
                new GiftEntry("resurgence-core:cracker",              1,  50)
        ));

        tables.putIfAbsent("halloween", List.of(
                new GiftEntry("minecraft:carved_pumpkin", 1, 20),
                new GiftEntry("minecraft:candle", 3, 15),
                new GiftEntry("minecraft:golden_apple", 1, 5),
                new GiftEntry("minecraft:bone", 8, 30)
        ));

        tables.putIfAbsent("easter", List.of(
                new GiftEntry("minecraft:rabbit_foot", 1, 15),
                new GiftEntry("minecraft:egg", 5, 20),
                new GiftEntry("minecraft:gold_ingot", 2, 10),
                new GiftEntry("minecraft:carrot", 3, 25)
        ));
        tables.putIfAbsent("partyhat", List.of(
                new GiftEntry("resurgence-core:red_phat",1, 250),
                new GiftEntry("resurgence-core:yellow_phat",1, 219),
                new GiftEntry("resurgence-core:white_phat",1, 180),
                new GiftEntry("resurgence-core:green_phat",1, 156),
                new GiftEntry("resurgence-core:blue_phat",1, 117),
                new GiftEntry("resurgence-core:purple_phat",1, 78)
        ));
    }

    /**
     * A null loot_table on the current event also falls back to "default", while a name with no
     * matching table yields field_8037 from rollFromTable.
     */
    public class_1799 roll() {
        if (EventManager.currentEvent == null) {
            return rollFromTable("default");
        }

        return rollFromTable(EventManager.currentEvent.loot_table != null ? EventManager.currentEvent.loot_table : "default");
    }

    public class_1799 rollFromTable(String tableName) {
        List<GiftEntry> list = tables.get(tableName);
        if (list == null || list.isEmpty()) return class_1799.field_8037;

        // Weights are summed again on every call, so edits to a table take effect on the next
        // roll.
        int totalWeight = list.stream().mapToInt(entry -> entry.weight).sum();
        // This guard is needed because nextInt requires a positive bound.
        if (totalWeight <= 0) return class_1799.field_8037;

        // Draws a value from 0 to totalWeight minus 1 and walks the running sum. For the default
        // table (weights 5, 15 and 30, total 50), a roll of 0–4 gives diamond, 5–19 gives
        // gold_ingot and 20–49 gives coal.
        int roll = new Random().nextInt(totalWeight);
        int cumulative = 0;
        for (GiftEntry entry : list) {
            cumulative += entry.weight;
            if (roll < cumulative) {
                // The registry lookup yields an Optional. An id it cannot resolve becomes null, so
                // a bad entry returns field_8037 rather than falling through to another entry.
                class_1792 item = class_7923.field_41178.method_17966(new class_2960(entry.item)).orElse(null);
                if (item == null) return class_1799.field_8037;
                // entry.count is passed straight to the class_1799 constructor, for example 8 for
                // the christmas snowball entry.
                return new class_1799(item, entry.count);
            }
        }
        // Reached only when no running sum exceeds the roll.
        return class_1799.field_8037;
    }

    /**
     * The no-argument constructor leaves item null, with count and weight both at 1.
     */
    public static class GiftEntry {
        public String item;
        public int count = 1;
        public int weight = 1;

        public GiftEntry() {}
        public GiftEntry(String item, int count, int weight) {
            this.item = item;
            this.count = count;
            this.weight = weight;
        }
    }
}
