/*
 * Block entity that holds three integer edict slots and an anima store capped at 10000, all saved
 * to and loaded from NBT under fixed keys. addAnima brings anima in and clamps it at the cap,
 * while consumeAnima takes it out on an all-or-nothing basis. Each change marks the entity dirty
 * and, on a server world, requests a block update so clients get the new NBT in the update packet.
 * One edict combination costs 500 anima, which hasEnoughAnimaForCombination checks.
 */
package net.elrano.resurgencecore.block.entity;

import net.elrano.resurgencecore.registry.BlockRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class AnimaConduitBlockEntity extends class_2586 {
    private final int[] edictSlots = new int[3];

    // Anima storage for edict combination costs
    private static final int MAX_ANIMA = 10000;
    private static final int COMBINATION_COST = 500; // Cost of one edict combination
    private int storedAnima = 0; // Store anima for edict combinations

    public AnimaConduitBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.ANIMA_CONDUIT_BLOCK_ENTITY_TYPE, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A missing key reads as 0, so older data with no StoredAnima loads as an empty store.
        storedAnima = nbt.method_10550("StoredAnima");
        for (int i = 0; i < edictSlots.length; i++) {
            edictSlots[i] = nbt.method_10550("Slot" + i);
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("StoredAnima", storedAnima);
        for (int i = 0; i < edictSlots.length; i++) {
            nbt.method_10569("Slot" + i, edictSlots[i]);
        }
    }

    /**
     * This returns the backing array itself, so writes made through it skip the dirty mark that
     * setSlot performs.
     */
    public int[] getEdictSlots() {
        return edictSlots;
    }

    public void setSlot(int index, int value) {
        // An index outside 0..2 is ignored without marking the entity dirty.
        if (index >= 0 && index < edictSlots.length) {
            edictSlots[index] = value;
            method_5431();
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the NBT from method_16887, which is the full saved data, so clients
        // see the stored anima and every slot.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }

    // --- Anima Storage Methods ---

    public int getStoredAnima() {
        return storedAnima;
    }

    public int getMaxAnima() {
        return MAX_ANIMA;
    }

    public static int getCombinationCost() {
        return COMBINATION_COST;
    }

    public int addAnima(int amount) {
        int oldAnima = storedAnima;
        // The cap clamps the result: with 9950 stored, adding 75 leaves 10000 and returns 50.
        storedAnima = Math.min(storedAnima + amount, MAX_ANIMA);
        method_5431();
        sync();
        return storedAnima - oldAnima; // Return how much was actually added
    }

    public boolean consumeAnima(int amount) {
        // Nothing is taken when the store is short, so a caller asking for 500 with 499 stored
        // gets false and the store keeps its 499.
        if (storedAnima >= amount) {
            storedAnima -= amount;
            method_5431();
            sync();
            return true;
        }
        return false;
    }

    public boolean hasEnoughAnimaForCombination() {
        return storedAnima >= COMBINATION_COST;
    }

    public int getFillPercentage() {
        // The float division comes before the cast, so 4999 stored gives 49.99, which truncates to
        // 49.
        return (int) ((float) storedAnima / MAX_ANIMA * 100);
    }

    private void sync() {
        // Nothing happens before the entity has a world, or on the client.
        if (field_11863 != null && !field_11863.field_9236) {
            // Flag 3: update neighbours and send the change to clients
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }
}
