/*
 * Creates the mod's items and registers them in the game's item registry through static fields, so
 * registration happens once, when this class is first initialized. Every field goes through reg,
 * which files the item under the resurgence-core namespace and hands back the same instance for
 * later use. register() is the entry point: by the time its body runs, this class's fields are
 * registered, and it then initializes the quest, gift and edict registries in that order before
 * logging.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.item.ResetScroll;
import net.elrano.resurgencecore.item.SoulItem;
import net.elrano.resurgencecore.item.catalyst.Catalyst;
import net.elrano.resurgencecore.item.event.GiftRegistry;
import net.elrano.resurgencecore.item.lore.LoreBook;
import net.elrano.resurgencecore.item.runestones.Runestone;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemRegistry {

    /**
     * Registers item as resurgence-core:id and returns it, so a field initializer can keep the
     * result; for example reg("reset_scroll", x) stores x under resurgence-core:reset_scroll.
     * QuestItemRegistry uses this same helper for its items.
     */
    public static class_1792 reg(String id, class_1792 item){
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_43902("resurgence-core", id), item);
    }

    /**
     * Settings with a max stack count of 1, as also used for the catalyst and lore book below.
     */
    public static final class_1792 RESET_SCROLL = reg(
            "reset_scroll",
            new ResetScroll(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 CATALYST = reg(
            "the_catalyst",
            new Catalyst(new class_1792.class_1793().method_7889(1))
    );


    public static final class_1792 LORE_BOOK = reg(
            "lore_book",
            new LoreBook(new class_1792.class_1793().method_7889(1))
    );

    /**
     * Runestone is built with its own no-argument constructor, so any settings come from that
     * class. Each rune is a separate instance with its own id.
     */
    public static final class_1792 ANIMA_RUNE = reg("anima_rune", new Runestone());
    public static final class_1792 VITALITY_RUNE = reg("vitality_rune", new Runestone());
    public static final class_1792 VOID_RUNE = reg("void_rune", new Runestone());

    /**
     * Plain items with default settings and no custom behaviour class.
     */
    public static final class_1792 RAW_ANIMA = reg("raw_anima", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ANIMA_INGOT = reg("anima_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 RAW_GALENITE = reg("raw_galenite", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GALENITE_INGOT = reg("galenite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GALENITE_NUGGET = reg("galenite_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IMBUED_SHARD = reg("imbued_shard", new class_1792(new class_1792.class_1793()));
    /**
     * Ids here differ from the field names: IMBUED_INGOT is resurgence-core:imbued_galenite_ingot
     * and IMBUED_NUGGET is resurgence-core:imbued_galenite_nugget. Look these items up by the id
     * string, not the field name.
     */
    public static final class_1792 IMBUED_INGOT = reg("imbued_galenite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IMBUED_NUGGET = reg("imbued_galenite_nugget", new class_1792(new class_1792.class_1793()));

    public static final class_1792 SOUL_SOLID = reg("solidified_soul", new SoulItem(new class_1792.class_1793()));
    public static final class_1792 SOUL_CORRUPT = reg("corrupted_soul", new SoulItem(new class_1792.class_1793()));


    public static void register() {
        QuestItemRegistry.register();
        GiftRegistry.register();
        EdictRegistry.registerAll();
        // Logs only after the quest, gift and edict calls have returned.
        ResurgenceCore.LOGGER.info("[{}] Registering Items", "Resurgence Core");
    }
}
