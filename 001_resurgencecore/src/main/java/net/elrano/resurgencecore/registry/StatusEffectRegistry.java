/*
 * Holds one InCombat effect instance, built at class load, and adds it to the status effect
 * registry as resurgence-core:in_combat only when register() runs.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.effect.InCombat;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class StatusEffectRegistry {

    public static final class_1291 IN_COMBAT = new InCombat();

    public static void register() {
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-core", "in_combat"), IN_COMBAT);
    }
}
