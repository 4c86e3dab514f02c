package net.spell_power.internals;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/** Stand-in for Spell Power's plain status effect class (a status effect with a public constructor). */
public class SpellStatusEffect extends class_1291 {
    public SpellStatusEffect(class_4081 category, int color) {
        super(category, color);
    }
}
