/*
 * A status effect of category class_4081.field_18273, colour 0x98D982. method_5552 returns true
 * for any duration and amplifier, and the per-update hook method_5572 only defers to the parent,
 * so the effect's work is done by code that checks for it.
 */
package net.elrano.resurgencecore.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class InCombat extends class_1291 {

    public InCombat() {
        super(class_4081.field_18273, 0x98D982);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        class_3222 player = (class_3222) entity;
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        class_3222 player = (class_3222) entity;
    }
}
