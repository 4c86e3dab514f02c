/*
 * Fixes getAnimaValue at 500 for ValidConduitItem, five times the shard's 100 and above raw
 * anima's 300.
 */
package net.elrano.resurgencecore.item.anima;

import net.minecraft.class_1792;

/**
 * An anima ingot: charges a conduit by 500 anima, the value AnimaConduitBlock gives it.
 */
public class AnimaIngotItem extends ValidConduitItem {
    public AnimaIngotItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getAnimaValue() {
        return 500;
    }
}
