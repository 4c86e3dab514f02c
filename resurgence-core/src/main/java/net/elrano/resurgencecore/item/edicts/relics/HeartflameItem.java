/*
 * Supplies one relic's content to EdictRelicItem, which builds the tooltip and the gradient name.
 * That content is an edict line, a quoted lore line, an anima cost of 30 and a pair of orange-red
 * colours.
 */
package net.elrano.resurgencecore.item.edicts.relics;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2561;

public class HeartflameItem extends EdictRelicItem {
    public HeartflameItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Sacred flame ignites within.")
                .method_27692(class_124.field_1065);
    }

    @Override
    protected class_2561 getLoreText() {
        return class_2561.method_43470("\"Life bound to the flame... what burns you, sustains you.\"")
                .method_27695(class_124.field_1063, class_124.field_1056);
    }

    @Override
    protected int getAnimaCost() {
        return 30;
    }

    @Override
    public int[] getGradient() {
        // Entry 0 goes first and entry 1 second into the gradient call used for the item's name.
        return new int[]{0xff6600, 0xcc3300};
    }
}
