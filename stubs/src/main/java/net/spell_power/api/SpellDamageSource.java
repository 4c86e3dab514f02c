package net.spell_power.api;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** Stand-in for Spell Power's damage sources: spell damage of a school, its damage type named after the school's id. */
public final class SpellDamageSource {
    private SpellDamageSource() {}

    public static class_1282 create(SpellSchool school, class_1309 attacker) {
        return new class_1282(class_5321.method_29179(class_7924.field_42534, school.id), attacker);
    }
}
