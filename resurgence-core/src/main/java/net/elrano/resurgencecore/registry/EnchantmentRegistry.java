/*
 * Registers SonicGuardEnchantment as resurgence-core:sonic_guard and stores the returned instance
 * in SONIC_GUARD_ENCHANTMENT, which stays null until register() runs.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.enchantment.SonicGuardEnchantment;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EnchantmentRegistry {

    public static class_1887 SONIC_GUARD_ENCHANTMENT;

    public static void register() {
        SONIC_GUARD_ENCHANTMENT = class_2378.method_10230(
                class_7923.field_41176,
                new class_2960("resurgence-core", "sonic_guard"),
                new SonicGuardEnchantment()
        );
    }
}
