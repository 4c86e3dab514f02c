/*
 * Empty class_1291 subclass whose protected constructor only passes category and color to the
 * superclass.
 */
package net.elrano.resurgencecore.util;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class Spell extends class_1291 {

    protected Spell(class_4081 category, int color) {
        super(category, color);
    }
}
