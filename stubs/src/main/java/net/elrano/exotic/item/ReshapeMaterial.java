package net.elrano.exotic.item;

import net.minecraft.class_1792;

/** Stand-in for exotic's reshape material item: an item with a material tier. */
public class ReshapeMaterial extends class_1792 {
    protected final int tier;

    public ReshapeMaterial(class_1792.class_1793 settings, int tier) {
        super(settings);
        this.tier = tier;
    }
}
