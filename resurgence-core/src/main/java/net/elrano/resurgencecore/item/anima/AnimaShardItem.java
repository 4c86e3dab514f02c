/*
 * Fixes getAnimaValue at 100 for ValidConduitItem, the lowest of the three anima items (raw 300,
 * ingot 500).
 */
package net.elrano.resurgencecore.item.anima;

import net.minecraft.class_1792;

/**
 * An anima shard: charges a conduit by 100 anima, the value AnimaConduitBlock gives it.
 */
public class AnimaShardItem extends ValidConduitItem {
    public AnimaShardItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getAnimaValue() {
        return 100;
    }
}
