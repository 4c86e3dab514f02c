/*
 * Supplies one relic's content to EdictRelicItem, which builds the tooltip and the gradient name.
 * That content is a green-styled edict line, a quoted lore line, an anima cost of 80 and two
 * colours.
 */
package net.elrano.resurgencecore.item.edicts.relics;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2561;

public class GenesisPulseItem extends EdictRelicItem {
    public GenesisPulseItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Life pulses outward.")
                .method_27692(class_124.field_1060);
    }

    @Override
    protected class_2561 getLoreText() {
        return class_2561.method_43470("\"From nothing, life. From silence, breath.\"")
                .method_27695(class_124.field_1063, class_124.field_1056);
    }

    @Override
    protected int getAnimaCost() {
        return 80;
    }

    @Override
    public int[] getGradient() {
        // Entry 0 goes first and entry 1 second into the gradient call in both name methods.
        return new int[]{0x55FF55, 0x22CC22};
    }
}
