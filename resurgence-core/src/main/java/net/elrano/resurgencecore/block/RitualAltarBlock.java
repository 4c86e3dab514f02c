/*
 * A plain block type that only forwards its settings to the base block.
 */
package net.elrano.resurgencecore.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class RitualAltarBlock extends class_2248 {
    public RitualAltarBlock(class_4970.class_2251 settings) {
        super(settings);
    }

}
