/*
 * Holds seven static edict item fields and a private helper that registers an item under the
 * resurgence-core namespace and returns the registered instance. register() has an empty body.
 */
package net.elrano.resurgencecore.registry;

import java.util.List;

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

    public static void register() {
    }

    public static List<class_1799> getAllEdictRewards() {
        // List.of() is immutable, so callers cannot add rewards to the returned list.
        return List.of();
    }

    private static class_1792 reg(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", name), item);
    }
}
