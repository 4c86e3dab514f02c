package net.minecraft;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's player's inventory (PlayerInventory): only what the mod uses, doing the plain thing its name says.
 * Slots 0-35 are the main inventory (0-8 the hotbar), 36-39 the armour (feet, legs, chest, head), 40 the offhand.
 */
public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final List<class_1799> field_7547 = emptySlots(36);
    public final List<class_1799> field_7548 = emptySlots(4);
    public final List<class_1799> field_7544 = emptySlots(1);
    /** The selected hotbar slot (0-8). */
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    private static List<class_1799> emptySlots(int size) {
        class_1799[] stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
        return Arrays.asList(stacks);
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot >= 0 && slot < 36) return field_7547.get(slot);
        if (slot >= 36 && slot < 40) return field_7548.get(slot - 36);
        if (slot == 40) return field_7544.get(0);
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < 36) field_7547.set(slot, stack);
        else if (slot >= 36 && slot < 40) field_7548.set(slot - 36, stack);
        else if (slot == 40) field_7544.set(0, stack);
    }

    /** The stack in the selected hotbar slot. */
    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /**
     * Puts the stack into the main inventory: first onto stacks of the same item and NBT, then into
     * empty slots. The inserted part leaves the given stack. True when all of it went in (as the
     * game's insertStack: a partly taken stack gives false, its rest stays in the given stack).
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // The game tops up the selected slot and the offhand first and puts damaged items only
        // into empty slots. Here the main slots 0 to 35 fill in order, so the offhand never
        // receives anything.
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 there = field_7547.get(i);
            if (!there.method_7960() && canStack(there, stack)) {
                int move = Math.min(stack.method_7947(), there.maxCount() - there.method_7947());
                if (move > 0) {
                    there.increment(move);
                    stack.method_7934(move);
                }
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                int move = Math.min(stack.method_7947(), stack.maxCount());
                class_1799 put = stack.method_7972();
                put.method_7939(move);
                field_7547.set(i, put);
                stack.method_7934(move);
            }
        }
        return stack.method_7960();
    }

    /** Same item and same NBT. */
    public static boolean canStack(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.method_7969(), b.method_7969());
    }

    /** Every non-empty stack ticks its item (main, armour, offhand), called by the player tick. */
    public void method_7381() {
        tickList(field_7547);
        tickList(field_7548);
        tickList(field_7544);
    }

    private void tickList(List<class_1799> list) {
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = list.get(i);
            if (!stack.method_7960()) {
                stack.inventoryTick(field_7546.method_37908(), field_7546, i, list == field_7547 && field_7545 == i);
            }
        }
    }
}
