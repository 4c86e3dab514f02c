package com.github.mim1q.minecells.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/** Stand-in for Mine Cells' hanging flag block: a plain block with its flag name and size. */
public class FlagBlock extends class_2248 {
    public final String name;
    public final boolean large;

    public FlagBlock(class_4970.class_2251 settings, String name, boolean large) {
        super(settings);
        this.name = name;
        this.large = large;
    }
}
