/*
 * Fixes getAnimaValue at 300 for ValidConduitItem, between the shard's 100 and the ingot's 500.
 */
package net.elrano.resurgencecore.item.anima;

import net.minecraft.class_1792;

/**
 * Raw anima: charges a conduit by 300 anima, the value AnimaConduitBlock gives it.
 */
public class RawAnimaItem extends ValidConduitItem {
    public RawAnimaItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getAnimaValue() {
        return 300;
    }
}
