/*
 * Creates the event items and registers them through ItemRegistry.reg as static fields, so all
 * registration happens when the class is initialized, in field order: three currency items, four
 * openable gifts, then six party hats. getGiftItems turns those thirteen items into fresh default
 * stacks. register gives callers a way to force that initialization.
 */
package net.elrano.resurgencecore.item.event;

import java.util.List;

import net.elrano.resurgencecore.item.event.currency.GlacisCurrency;
import net.elrano.resurgencecore.item.event.currency.VeilCurrency;
import net.elrano.resurgencecore.item.event.currency.VireldanCurrency;
import net.elrano.resurgencecore.item.event.gifts.ChristmasCracker;
import net.elrano.resurgencecore.item.event.gifts.GlacisGift;
import net.elrano.resurgencecore.item.event.gifts.VeilGift;
import net.elrano.resurgencecore.item.event.gifts.VireldanGift;
import net.elrano.resurgencecore.item.event.rewards.Partyhat;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class GiftRegistry {

    /**
     * The currency classes are abstract, so each one is built through an empty anonymous subclass;
     * without the trailing braces these constructions would not compile.
     */
    public static final class_1792 CANDY_CANE = ItemRegistry.reg("candy_cane", new GlacisCurrency(new class_1792.class_1793()) {});
    public static final class_1792 EASTER_EGG = ItemRegistry.reg("easter_egg", new VireldanCurrency(new class_1792.class_1793()) {});
    public static final class_1792 SPOOKY_TOKEN = ItemRegistry.reg("spooky_token", new VeilCurrency(new class_1792.class_1793()) {});

    /**
     * The gift classes are concrete, so they are built directly. Each one picks its own loot table
     * and effects.
     */
    public static final class_1792 GLACIS_GIFT = ItemRegistry.reg("glacis_gift", new GlacisGift(new class_1792.class_1793()));
    public static final class_1792 VIRELDAN_GIFT = ItemRegistry.reg("vireldan_gift", new VireldanGift(new class_1792.class_1793()));
    public static final class_1792 VEIL_GIFT = ItemRegistry.reg("veil_gift", new VeilGift(new class_1792.class_1793()));
    public static final class_1792 CRACKER = ItemRegistry.reg("cracker", new ChristmasCracker(new class_1792.class_1793()));

    /**
     * All six hats pass the same two arguments to Partyhat and differ only by their registry name.
     */
    public static final class_1792 BLUE_PHAT = ItemRegistry.reg("blue_phat", new Partyhat(1.0F, 0.2D));
    public static final class_1792 RED_PHAT = ItemRegistry.reg("red_phat", new Partyhat(1.0F, 0.2D));
    public static final class_1792 YELLOW_PHAT = ItemRegistry.reg("yellow_phat", new Partyhat(1.0F, 0.2D));
    public static final class_1792 WHITE_PHAT = ItemRegistry.reg("white_phat", new Partyhat(1.0F, 0.2D));
    public static final class_1792 PURPLE_PHAT = ItemRegistry.reg("purple_phat", new Partyhat(1.0F, 0.2D));
    public static final class_1792 GREEN_PHAT = ItemRegistry.reg("green_phat", new Partyhat(1.0F, 0.2D));

    /**
     * Builds a new immutable list on each call, with a new stack from method_7854 for every
     * registered item, in declaration order. A new item field is not added here on its own, so
     * both places have to be edited together.
     */
    public static List<class_1799> getGiftItems() {
        return List.of(
                CANDY_CANE.method_7854(),
                EASTER_EGG.method_7854(),
                SPOOKY_TOKEN.method_7854(),
                GLACIS_GIFT.method_7854(),
                VIRELDAN_GIFT.method_7854(),
                VEIL_GIFT.method_7854(),
                CRACKER.method_7854(),
                BLUE_PHAT.method_7854(),
                RED_PHAT.method_7854(),
                YELLOW_PHAT.method_7854(),
                WHITE_PHAT.method_7854(),
                PURPLE_PHAT.method_7854(),
                GREEN_PHAT.method_7854()
        );
    }

    /**
     * The first call to this static method initializes the class, which runs every reg call above
     * once. Later calls do nothing.
     */
    public static void register() {
    }

}
