/*
 * Chooses the currency item a trade is priced in, and builds each trade as a class_1914 whose cost
 * stack is that currency and whose result stack is the traded item. Every createTrade overload
 * routes through getCurrencyForItem. That method first applies an optional event currency, and
 * otherwise classifies the item by its class and rarity. No state is kept beyond the constant
 * currency items.
 */
package net.elrano.resurgencecore.trading.core;

import net.elrano.resurgencecore.item.edicts.EdictItem;
import net.elrano.resurgencecore.item.event.GiftRegistry;
import net.elrano.resurgencecore.item.event.gifts.GlacisGift;
import net.elrano.resurgencecore.item.quest.QuestItem;
import net.elrano.resurgencecore.item.runestones.Runestone;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.minecraft.class_1743;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1811;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1914;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TradeCore {

    /**
     * Standard tiers returned by getCurrencyForItem; BRONZE is the fallback when no rule matches.
     */
    private static final class_1792 GOLD = class_1802.field_33402;
    private static final class_1792 SILVER = class_1802.field_8620;
    private static final class_1792 BRONZE = ItemRegistry.RAW_ANIMA;
    public static final class_1792 GLACIS = GiftRegistry.CANDY_CANE;
    public static final class_1792 SPOOKY = GiftRegistry.SPOOKY_TOKEN;
    public static final class_1792 EASTER = GiftRegistry.EASTER_EGG;
    public static final String MCW = "mcwholidays";

    /**
     * Rules run in a fixed order and the first match wins. A quest item that is also a weapon
     * still costs GOLD, and a GlacisGift gets GLACIS only when it is not a quest item, a weapon or
     * rare.
     */
    private static class_1792 getCurrencyForItem(class_1792 item, class_1792 eventCurrency, String modId) {

        // Without a mod filter the event currency applies to every item; with one, only to that mod's items.
        if (eventCurrency != null) {
            if (modId == null) {
                return eventCurrency;
            }

            // If the mod check fails, including for an empty modId, the event currency is dropped
            // and the standard tiers below decide.
            if (isFromMod(item, modId)) {
                return eventCurrency;
            }
        }

        if (isQuestItem(item)) {
            return GOLD;
        }

        if (isWeapon(item) || isRareItem(item)) {
            return SILVER;
        }

        if (isGlacisEvent(item)) {
            return GLACIS;
        }

        return BRONZE;
    }

    private static class_1792 getCurrencyForItem(class_1792 item) {
        return getCurrencyForItem(item, null, null);
    }

    private static boolean isGlacisEvent(class_1792 item) {
        return (item instanceof GlacisGift);
    }

    /**
     * Matches when the method_12836() part of the class_2960 that class_7923.field_41178 returns
     * for the item equals modId exactly.
     */
    private static boolean isFromMod(class_1792 item, String modId) {
        if (modId == null || modId.isEmpty()) return false;

        class_2960 itemId = class_7923.field_41178.method_10221(item);
        return itemId.method_12836().equals(modId);
    }

    private static boolean isQuestItem(class_1792 item) {
        return item instanceof QuestItem ||
                item instanceof EdictItem ||
                item instanceof Runestone;
    }

    /**
     * A class_1831 counts only when method_8022().method_8024() is at least 2; with 1 it is not a
     * weapon, and only rarity can still make it SILVER.
     */
    private static boolean isWeapon(class_1792 item) {
        return item instanceof class_1829 ||
                item instanceof class_1743 ||
                item instanceof class_1835 ||
                item instanceof class_1772 ||
                item instanceof class_1811 ||
                (item instanceof class_1831 tool &&
                        tool.method_8022().method_8024() >= 2);
    }

    private static boolean isRareItem(class_1792 item) {
        // A fresh one-item stack is built only to read the item's rarity.
        class_1799 stack = new class_1799(item);
        class_1814 rarity = stack.method_7932();
        return rarity == class_1814.field_8903 || rarity == class_1814.field_8904;
    }

    public static class_1914 createTrade(class_1792 item, int currencyAmount, int maxUses, int xp, float priceMultiplier) {
        class_1792 currency = getCurrencyForItem(item);
        return new class_1914(
                new class_1799(currency, currencyAmount),
                new class_1799(item),
                maxUses,
                xp,
                priceMultiplier
        );
    }

    /**
     * itemCount comes before currencyAmount, so createTrade(x, 16, 3, ...) yields 16 of x for 3
     * currency; the cost stack holds currencyAmount of the chosen currency.
     */
    public static class_1914 createTrade(class_1792 item, int itemCount, int currencyAmount, int maxUses, int xp, float priceMultiplier) {
        class_1792 currency = getCurrencyForItem(item);
        return new class_1914(
                new class_1799(currency, currencyAmount),
                new class_1799(item, itemCount),
                maxUses,
                xp,
                priceMultiplier
        );
    }

    /**
     * Passing null for both eventCurrency and modId gives the same currency as the plain overload.
     */
    public static class_1914 createTrade(class_1792 item, int currencyAmount, int maxUses, int xp, float priceMultiplier,
                                         class_1792 eventCurrency, String modId) {
        class_1792 currency = getCurrencyForItem(item, eventCurrency, modId);
        return new class_1914(
                new class_1799(currency, currencyAmount),
                new class_1799(item),
                maxUses,
                xp,
                priceMultiplier
        );
    }

    public static class_1914 createTrade(class_1792 item, int itemCount, int currencyAmount, int maxUses, int xp, float priceMultiplier,
                                         class_1792 eventCurrency, String modId) {
        class_1792 currency = getCurrencyForItem(item, eventCurrency, modId);
        return new class_1914(
                new class_1799(currency, currencyAmount),
                new class_1799(item, itemCount),
                maxUses,
                xp,
                priceMultiplier
        );
    }
}
