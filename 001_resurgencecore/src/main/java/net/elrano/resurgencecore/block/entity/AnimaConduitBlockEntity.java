/*
 * Block entity that keeps three integer slots and saves them to NBT under the keys Slot0, Slot1
 * and Slot2. It reads them back from the same keys.
 */
package net.elrano.resurgencecore.block.entity;

import net.elrano.resurgencecore.registry.BlockRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class AnimaConduitBlockEntity extends class_2586 {
    /**
     * Fixed length of three; both NBT loops and the bounds check in setSlot depend on this length.
     */
    private final int[] edictSlots = new int[3];

    public AnimaConduitBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.ANIMA_CONDUIT_BLOCK_ENTITY_TYPE, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        for (int i = 0; i < edictSlots.length; i++) {
            // A key that is missing from older saved data reads back as 0.
            edictSlots[i] = nbt.method_10550("Slot" + i);
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        for (int i = 0; i < edictSlots.length; i++) {
            nbt.method_10569("Slot" + i, edictSlots[i]);
        }
    }

    /**
     * Returns the backing array itself, so writes through it skip the dirty marking that setSlot
     * performs.
     */
    public int[] getEdictSlots() {
        return edictSlots;
    }

    public void setSlot(int index, int value) {
        // Any index outside 0..2 is ignored without an error, and nothing is marked for saving.
        if (index >= 0 && index < edictSlots.length) {
            edictSlots[index] = value;
            method_5431();
        }
    }
}
