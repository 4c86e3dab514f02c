/*
 * Holds the combat-state effect and the anima power effect. ANIMA_POWER is registered through
 * effect() as soon as the class initializes, while IN_COMBAT is only created then and enters the
 * registry when register() is called.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.effect.InCombat;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;
import net.spell_power.internals.SpellStatusEffect;

public class StatusEffectRegistry {
    /**
     * IN_COMBAT is declared below, but static fields are set during class initialization, before
     * this static method can run, so it is already set here.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-core", "in_combat"), IN_COMBAT);
    }

    public static final class_1291 IN_COMBAT = new InCombat();

    public static final SpellStatusEffect ANIMA_POWER = effect(new SpellStatusEffect(class_4081.field_18271, 0x4DFF3C),
            "anima_power");

    /**
     * Uses the same registry and namespace as SpellEffectRegistry.effect, and returns the instance
     * so ANIMA_POWER is assigned in its own declaration.
     */
    public static SpellStatusEffect effect(SpellStatusEffect effect, String id) {
        class_2378.method_10230(class_7923.field_41174, ResourceIdentifier.get("resurgence-core", id), effect);
        return effect;
    }
}
