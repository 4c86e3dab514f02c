/*
 * Declares the mod's general items as static fields that enter the item registry as soon as the
 * class initializes, and provides register() to start the other item registries. Calling
 * register() first initializes this class, so every field here is registered before
 * QuestItemRegistry, GiftRegistry, EdictRegistry and EdictItemRegistry run; the log line comes
 * last.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.item.ResetScroll;
import net.elrano.resurgencecore.item.SoulItem;
import net.elrano.resurgencecore.item.anima.AnimaCrystalItem;
import net.elrano.resurgencecore.item.anima.AnimaIngotItem;
import net.elrano.resurgencecore.item.anima.AnimaResonatorItem;
import net.elrano.resurgencecore.item.anima.AnimaShardItem;
import net.elrano.resurgencecore.item.anima.RawAnimaItem;
import net.elrano.resurgencecore.item.catalyst.Catalyst;
import net.elrano.resurgencecore.item.event.GiftRegistry;
import net.elrano.resurgencecore.item.lore.LoreBook;
import net.elrano.resurgencecore.item.quest.FateSwordItem;
import net.elrano.resurgencecore.item.runestones.Runestone;
import net.elrano.resurgencecore.item.world_guardian.LodestoneCore;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemRegistry {

    /**
     * Registers the item under resurgence-core with the given path and returns it, so each field
     * holds the registered instance.
     */
    public static class_1792 reg(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("resurgence-core", name), item);
    }

    /**
     * The scroll, the catalyst and the lore book are each capped at a stack size of one.
     */
    public static final class_1792 RESET_SCROLL = reg("reset_scroll", new ResetScroll(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CATALYST = reg("the_catalyst", new Catalyst(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 LORE_BOOK = reg("lore_book", new LoreBook(new class_1792.class_1793().method_7889(1)));

    /**
     * Three separate Runestone instances built with the no-argument constructor; here they differ
     * only by registry name.
     */
    public static final class_1792 ANIMA_RUNE = reg("anima_rune", new Runestone());
    public static final class_1792 VITALITY_RUNE = reg("vitality_rune", new Runestone());
    public static final class_1792 VOID_RUNE = reg("void_rune", new Runestone());

    public static final class_1792 RAW_ANIMA = reg("raw_anima", new RawAnimaItem(new class_1792.class_1793()));
    public static final class_1792 ANIMA_INGOT = reg("anima_ingot", new AnimaIngotItem(new class_1792.class_1793()));
    /**
     * Plain items with default settings and no behaviour beyond the base item class.
     */
    public static final class_1792 RAW_GALENITE = reg("raw_galenite", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GALENITE_INGOT = reg("galenite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GALENITE_NUGGET = reg("galenite_nugget", new class_1792(new class_1792.class_1793()));

    public static final class_1792 IMBUED_SHARD = reg("imbued_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IMBUED_INGOT = reg("imbued_galenite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IMBUED_NUGGET = reg("imbued_galenite_nugget", new class_1792(new class_1792.class_1793()));

    /**
     * Two separate SoulItem instances that differ here only by registry name.
     */
    public static final class_1792 SOUL_SOLID = reg("solidified_soul", new SoulItem(new class_1792.class_1793()));
    public static final class_1792 SOUL_CORRUPT = reg("corrupted_soul", new SoulItem(new class_1792.class_1793()));
    public static final class_1792 ANIMA_SHARD = reg("anima_shard", new AnimaShardItem(new class_1792.class_1793()));

    /**
     * The trailing integer rises from 1 for minor to 6 for pristine and is passed to
     * AnimaCrystalItem's constructor.
     */
    public static final class_1792 MINOR_ANIMA_CRYSTAL = reg("minor_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 1));
    public static final class_1792 MODERATE_ANIMA_CRYSTAL = reg("moderate_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 2));
    public static final class_1792 MAJOR_ANIMA_CRYSTAL = reg("major_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 3));
    public static final class_1792 CHAOTIC_ANIMA_CRYSTAL = reg("chaotic_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 4));
    public static final class_1792 SUPERIOR_ANIMA_CRYSTAL = reg("superior_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 5));
    public static final class_1792 PRISTINE_ANIMA_CRYSTAL = reg("pristine_anima_crystal", new AnimaCrystalItem(new class_1792.class_1793(), 6));

    /**
     * A maximum damage of 256 gives the resonator durability, which also limits it to one per
     * stack.
     */
    public static final class_1792 ANIMA_RESONATOR = reg("anima_resonator", new AnimaResonatorItem(new class_1792.class_1793().method_7895(256)));
    public static final class_1792 LODESTONE_CORE = reg("lodestone_core", new LodestoneCore(new class_1792.class_1793()));

    public static final class_1792 FATE_SWORD = reg("fate_sword", new FateSwordItem());

    /**
     * The nested calls run in this fixed order; EdictItemRegistry.register() must have run before
     * its reward list or fields are read.
     */
    public static void register() {
        QuestItemRegistry.register();
        GiftRegistry.register();
        EdictRegistry.registerAll();
        EdictItemRegistry.register();
        ResurgenceCore.LOGGER.info("[{}] Registering Items", "Resurgence Core");
    }


}
