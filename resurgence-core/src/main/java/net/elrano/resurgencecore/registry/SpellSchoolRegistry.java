/*
 * Builds and registers the anima magic school through SpellSchools.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.slimesapi.api.ResourceIdentifier;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

public class SpellSchoolRegistry {
    /**
     * Reading AttributeRegistry.ANIMA_POWER and StatusEffectRegistry.ANIMA_POWER here initializes
     * those classes first if needed. The colour is the same literal given to the anima power
     * effect.
     */
    public static final SpellSchool ANIMA = SpellSchools.register(SpellSchools.createMagic(
            ResourceIdentifier.get("resurgence-core", "anima"),
            0x4DFF3C, false,
            AttributeRegistry.ANIMA_POWER,
            StatusEffectRegistry.ANIMA_POWER
            ));

    public static void register() {
        // Static initializer above is enough to execute the registration.
    }
}
