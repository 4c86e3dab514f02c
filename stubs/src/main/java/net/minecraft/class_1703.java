package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's container screen handler (ScreenHandler): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1735 addSlot(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** The slot by number; an unknown number throws IndexOutOfBoundsException. */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** The stack held by the mouse. */
    public class_1799 method_34255() {
        return cursor;
    }

    /** Shift-click on the slot: nothing moves by default. */
    public class_1799 quickMove(class_1657 player, int slot) {
        // The game declares quickMove abstract, so every handler must write its own; here a
        // handler that does not override it moves nothing.
        return class_1799.field_8037;
    }

    /**
     * A click on a slot. PICKUP: an empty cursor takes the stack (button 1: half); a held stack is
     * put down (button 1: one item), merged with the same item or swapped. QUICK_MOVE: shift-click.
     * SWAP: exchange with hotbar slot "button". Numbers outside the slots are ignored.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The game treats slot -999 as a click outside the window and drops the cursor stack; here
        // every number outside the list is ignored.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        switch (actionType) {
            case field_7790 -> pickup(slot, button);
            // This calls quickMove once; the game repeats it while it returns a non-empty stack of
            // the same item that is still in the slot.
            case field_7794 -> quickMove(player, slotIndex);
            case field_7791 -> {
                class_1661 inventory = player.method_31548();
                class_1799 hotbar = inventory.method_5438(button);
                class_1799 inSlot = slot.method_7677();
                if (!hotbar.method_7960() && !slot.canInsert(hotbar)) return;
                if (!put(slot, hotbar)) return;
                inventory.method_5447(button, inSlot);
            }
        }
    }

    private void pickup(class_1735 slot, int button) {
        class_1799 inSlot = slot.method_7677();
        if (cursor.method_7960()) {
            if (inSlot.method_7960()) return;
            int take = button == 1 ? (inSlot.method_7947() + 1) / 2 : inSlot.method_7947();
            class_1799 taken = inSlot.method_7972();
            taken.method_7939(take);
            class_1799 rest = inSlot.method_7972();
            rest.method_7934(take);
            if (put(slot, rest.method_7960() ? class_1799.field_8037 : rest)) cursor = taken;
            return;
        }
        if (!slot.canInsert(cursor)) return;
        int room = slot.maxCount(cursor);
        if (inSlot.method_7960() || class_1661.canStack(inSlot, cursor)) {
            int amount = Math.min(button == 1 ? 1 : cursor.method_7947(), room - inSlot.method_7947());
            if (amount <= 0) return;
            class_1799 placed = cursor.method_7972();
            placed.method_7939(inSlot.method_7947() + amount);
            if (put(slot, placed)) {
                cursor.method_7934(amount);
                if (cursor.method_7960()) cursor = class_1799.field_8037;
            }
        } else if (cursor.method_7947() <= room) {
            class_1799 held = cursor;
            if (put(slot, held)) cursor = inSlot;
        }
    }

    /** Writes the stack into the slot; false when the inventory refused it. */
    protected static boolean put(class_1735 slot, class_1799 stack) {
        slot.setStack(stack);
        return slot.method_7677() == stack;
    }
}
