/*
 * Registers a block and its plain block item under one minecells id.
 */
package com.github.mim1q.minecells.registry;

import com.github.mim1q.minecells.block.FlagBlock;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Mine Cells' block registry: registers a block and its block item as "minecells:<name>". */
public final class MineCellsBlocks {
    public static final List<FlagBlock> FLAG_BLOCKS = new ArrayList<>();

    private MineCellsBlocks() {}

    public static <T extends class_2248> T registerBlockWithItem(T block, String name) {
        class_2960 id = new class_2960("minecells", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
