/*
 * Supplies one relic's content to EdictRelicItem, which builds the tooltip and the gradient name.
 * That content is an edict line, a quoted lore line, an anima cost of 25 and a pair of brown
 * colours.
 */
package net.elrano.resurgencecore.item.edicts.relics;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2561;

public class StoneOathItem extends EdictRelicItem {
    public StoneOathItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Rooted in stone.")
                .method_27692(class_124.field_1080);
    }

    @Override
    protected class_2561 getLoreText() {
        return class_2561.method_43470("\"The mountain does not flee. Neither shall you.\"")
                .method_27695(class_124.field_1063, class_124.field_1056);
    }

    @Override
    protected int getAnimaCost() {
        return 25;
    }

    @Override
    public int[] getGradient() {
        // Entry 0 goes first and entry 1 second into the gradient call used for the item's name.
        return new int[]{0x8B7355, 0x6B5335};
    }
}
