package net.spell_power.api;

import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_2960;

/** Stand-in for Spell Power's spell school: id, colour, power attribute and boost effect. */
public class SpellSchool {
    public final class_2960 id;
    public final int color;
    public final class_1320 attribute;
    public final class_1291 boostEffect;

    public SpellSchool(class_2960 id, int color, class_1320 attribute, class_1291 boostEffect) {
        this.id = id;
        this.color = color;
        this.attribute = attribute;
        this.boostEffect = boostEffect;
    }
}
