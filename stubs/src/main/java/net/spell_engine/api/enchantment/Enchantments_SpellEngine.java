package net.spell_engine.api.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Spell Engine's enchantments: INFINITY (spells need no ammo), registered as "spell_engine:spell_infinity". */
public final class Enchantments_SpellEngine {
    public static final class_1887 INFINITY = class_2378.method_10230(class_7923.field_41176,
            new class_2960("spell_engine", "spell_infinity"), new SpellInfinity());

    private Enchantments_SpellEngine() {}

    private static final class SpellInfinity extends class_1887 {
        SpellInfinity() {
            super(class_1887.class_1888.field_9088, class_1886.field_9071, new class_1304[]{class_1304.field_6173, class_1304.field_6171});
        }
    }
}
