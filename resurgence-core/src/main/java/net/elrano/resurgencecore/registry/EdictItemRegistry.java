/*
 * Creates the seven edict relic items, each limited to a stack size of one, and exposes them as a
 * reward list. The fields stay null until register() fills them, so getAllEdictRewards and every
 * other reader must run after it.
 */
package net.elrano.resurgencecore.registry;

import java.util.List;

import net.elrano.resurgencecore.item.edicts.relics.GenesisPulseItem;
import net.elrano.resurgencecore.item.edicts.relics.HeartflameItem;
import net.elrano.resurgencecore.item.edicts.relics.MemoryPrismItem;
import net.elrano.resurgencecore.item.edicts.relics.ShadowLockItem;
import net.elrano.resurgencecore.item.edicts.relics.StoneOathItem;
import net.elrano.resurgencecore.item.edicts.relics.TideMirrorItem;
import net.elrano.resurgencecore.item.edicts.relics.VoiceOfStarsItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EdictItemRegistry {
    public static class_1792 HEARTFLAME;
    public static class_1792 MEMORY_PRISM;
    public static class_1792 SHADOW_LOCK;
    public static class_1792 STONE_OATH;
    public static class_1792 TIDE_MIRROR;
    public static class_1792 GENESIS_PULSE;
    public static class_1792 VOICE_OF_STARS;

    /**
     * Registers each relic in the item registry under resurgence-core and stores the returned
     * instance in the matching field.
     */
    public static void register() {
        HEARTFLAME = reg("heartflame", new HeartflameItem(new class_1792.class_1793().method_7889(1)));
        MEMORY_PRISM = reg("memory_prism", new MemoryPrismItem(new class_1792.class_1793().method_7889(1)));
        SHADOW_LOCK = reg("shadow_lock", new ShadowLockItem(new class_1792.class_1793().method_7889(1)));
        STONE_OATH = reg("stone_oath", new StoneOathItem(new class_1792.class_1793().method_7889(1)));
        TIDE_MIRROR = reg("tide_mirror", new TideMirrorItem(new class_1792.class_1793().method_7889(1)));
        GENESIS_PULSE = reg("genesis_pulse", new GenesisPulseItem(new class_1792.class_1793().method_7889(1)));
        VOICE_OF_STARS = reg("voice_of_stars", new VoiceOfStarsItem(new class_1792.class_1793().method_7889(1)));
    }

    /**
     * Builds fresh default stacks on every call, one per relic in a fixed order, inside an
     * unmodifiable list; changing a returned stack does not affect the items.
     */
    public static List<class_1799> getAllEdictRewards() {
        return List.of(
            HEARTFLAME.method_7854(),
            MEMORY_PRISM.method_7854(),
            SHADOW_LOCK.method_7854(),
            STONE_OATH.method_7854(),
            TIDE_MIRROR.method_7854(),
            GENESIS_PULSE.method_7854(),
            VOICE_OF_STARS.method_7854()
        );
    }

    /**
     * Returns the same item after registration, which lets register() register and assign in one
     * step.
     */
    private static class_1792 reg(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", name), item);
    }
}
