/*
 * Builds the list of trades offered for a seasonal event, chosen by event name, with a fallback
 * list when no event matches. Each list is filled through TradeCore.createTrade. Event lists pass
 * an event currency so that their entries are priced in it, while the fallback list leaves the
 * currency to TradeCore's standard tiers. Each call constructs a new class_1916, so no list is
 * shared between calls.
 */
package net.elrano.resurgencecore.trading.event;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.item.event.GiftRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.trading.core.TradeCore;
import net.minecraft.class_1802;
import net.minecraft.class_1916;

public class EventTrades {
    /**
     * Shared limits for the ordinary entries; each event's leading gift trade instead uses 10
     * uses, 5 xp and a 0.2 multiplier.
     */
    private static final int MAX_USES = 12;
    private static final int MERCHANT_XP = 2;
    private static final float PRICE_MULTIPLIER = 0.05f;

    /**
     * A null event or a null name both lead to the fallback list. Otherwise only eventName selects
     * the list, matched exactly and case-sensitively, so an unknown or differently cased name such
     * as "Night_of_the_veil" also falls to the default.
     */
    public static class_1916 getTradesForEvent(EventConfig.RealWorldEvent event, String eventName) {
        if (event == null || eventName == null) {
            return getDefaultTrades();
        }

        return switch (eventName) {
            case "vireldan_bloom" -> getVireldanTrades();
            case "festival_of_glacis" -> getGlacisTrades();
            case "night_of_the_veil" -> getVeilTrades();
            default -> getDefaultTrades();
        };
    }

    /**
     * Every entry passes EASTER with a null modId, so getCurrencyForItem returns EASTER before any
     * other rule is checked, even for items that would otherwise cost GOLD or SILVER.
     */
    private static class_1916 getVireldanTrades() {
        class_1916 trades = new class_1916();

        // Seven arguments select the single-item event overload, so this is one gift for 5 EASTER,
        // usable 10 times, giving 5 xp with a 0.2 multiplier; the 5 here is a price, not a count.
        trades.add(TradeCore.createTrade(
                GiftRegistry.VIRELDAN_GIFT,
                5,
                10,
                5,
                0.2F,
                TradeCore.EASTER,
                null
        ));

        // Eight arguments mean item, count, then price: this entry sells 16 of the item for 3
        // EASTER, and the entries that follow in this list read the same way.
        trades.add(TradeCore.createTrade(class_1802.field_8317, 16, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_8309, 12, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_8179, 16, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_8567, 16, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_8188, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));

        trades.add(TradeCore.createTrade(class_1802.field_17525, 4, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_17527, 4, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_42688, 2, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_42696, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_28651, 4, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));

        trades.add(TradeCore.createTrade(class_1802.field_8324, 32, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));
        trades.add(TradeCore.createTrade(class_1802.field_20414, 8, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));

        // 3 RAW_ANIMA for 8 EASTER; the event currency overrides whatever tier RAW_ANIMA would
        // otherwise fall in.
        trades.add(TradeCore.createTrade(ItemRegistry.RAW_ANIMA, 3, 8, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.EASTER, null));

        return trades;
    }

    /**
     * Public, unlike the other event builders, so other classes can call it without going through
     * getTradesForEvent.
     */
    public static class_1916 getGlacisTrades() {
        class_1916 trades = new class_1916();

        // Unlike the other gift trades, this one passes TradeCore.MCW, so GLACIS is used only when
        // the gift's id comes from that mod. Otherwise getCurrencyForItem falls through to its
        // standard tiers, where a GlacisGift instance that is not a quest item, a weapon or rare
        // still ends up with GLACIS.
        trades.add(TradeCore.createTrade(
                GiftRegistry.GLACIS_GIFT,
                5,
                10,
                5,
                0.2F,
                TradeCore.GLACIS,
                TradeCore.MCW
        ));

        // The remaining entries pass a null modId, so GLACIS applies to each one whichever mod the
        // item comes from.
        trades.add(TradeCore.createTrade(class_1802.field_8543, 16, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_8426, 8, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_8081, 4, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_8178, 2, 8, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_27876, 1, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        trades.add(TradeCore.createTrade(class_1802.field_8176, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_8261, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_8347, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        trades.add(TradeCore.createTrade(class_1802.field_8463, 1, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_17534, 1, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        trades.add(TradeCore.createTrade(class_1802.field_16539, 4, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_22016, 4, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        trades.add(TradeCore.createTrade(class_1802.field_27058, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));
        trades.add(TradeCore.createTrade(class_1802.field_27025, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        // 4 RAW_ANIMA for 10 GLACIS.
        trades.add(TradeCore.createTrade(ItemRegistry.RAW_ANIMA, 4, 10, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        // At 12 GLACIS for 4, this is the highest price in this list.
        trades.add(TradeCore.createTrade(class_1802.field_8634, 4, 12, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.GLACIS, null));

        return trades;
    }

    /**
     * Same shape as the other event lists, priced in SPOOKY with a null modId throughout.
     */
    private static class_1916 getVeilTrades() {
        class_1916 trades = new class_1916();

        trades.add(TradeCore.createTrade(
                GiftRegistry.VEIL_GIFT,
                5,
                10,
                5,
                0.2F,
                TradeCore.SPOOKY,
                null
        ));

        // field_8634 also appears in the Glacis list, where 4 cost 12 GLACIS; here 2 cost 4
        // SPOOKY.
        trades.add(TradeCore.createTrade(class_1802.field_8634, 2, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8449, 1, 8, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8598, 1, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        trades.add(TradeCore.createTrade(class_1802.field_8067, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_21999, 8, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_22421, 2, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        trades.add(TradeCore.createTrade(class_1802.field_8281, 8, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_37523, 4, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        trades.add(TradeCore.createTrade(class_1802.field_8680, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8070, 2, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8614, 3, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        trades.add(TradeCore.createTrade(class_1802.field_8790, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8711, 4, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_27057, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        trades.add(TradeCore.createTrade(class_1802.field_8693, 4, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        trades.add(TradeCore.createTrade(class_1802.field_8791, 1, 10, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));
        // 5 RAW_ANIMA for 12 SPOOKY.
        trades.add(TradeCore.createTrade(ItemRegistry.RAW_ANIMA, 5, 12, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        // The most expensive entry across these lists: one item for 20 SPOOKY.
        trades.add(TradeCore.createTrade(class_1802.field_8288, 1, 20, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER, TradeCore.SPOOKY, null));

        return trades;
    }

    /**
     * Uses the six-argument overload with no event currency, so each entry is priced in whatever
     * tier TradeCore assigns to its item: GOLD, SILVER, GLACIS for a GlacisGift, or BRONZE.
     */
    private static class_1916 getDefaultTrades() {
        class_1916 trades = new class_1916();

        trades.add(TradeCore.createTrade(class_1802.field_8229, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8279, 6, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8713, 16, 1, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8810, 32, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        // Sells 4 of the same item that TradeCore uses as SILVER, for 4 of whichever currency its
        // tier gives.
        trades.add(TradeCore.createTrade(class_1802.field_8620, 4, 4, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8695, 2, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_27022, 8, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(ItemRegistry.RAW_ANIMA, 2, 6, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));

        // Single-item entries priced at 3 to 5 currency each.
        trades.add(TradeCore.createTrade(class_1802.field_8403, 1, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8475, 1, 5, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8868, 1, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8550, 1, 3, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));

        // The last two entries give 16 and 8 items for 2 currency each.
        trades.add(TradeCore.createTrade(class_1802.field_8121, 16, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));
        trades.add(TradeCore.createTrade(class_1802.field_8536, 8, 2, MAX_USES, MERCHANT_XP, PRICE_MULTIPLIER));

        return trades;
    }
}
