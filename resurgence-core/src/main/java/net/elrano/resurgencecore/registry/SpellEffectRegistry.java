/*
 * Registers a given SpellStatusEffect under resurgence-core:<id> in class_7923.field_41174 and
 * returns that same instance, so a field can be assigned in one expression.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.spell_power.internals.SpellStatusEffect;

public class SpellEffectRegistry {

    public static SpellStatusEffect effect(SpellStatusEffect effect, String id) {
        class_2378.method_10230(class_7923.field_41174,
                ResourceIdentifier.get("resurgence-core", id), effect);
        return effect;
    }

    public static void register() {
    }
}
