package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for the game's player's own screen handler (PlayerScreenHandler): only what the mod uses, doing the plain thing its name says.
 * Slots: 0 craft result, 1-4 craft grid, 5-8 armour head..feet (inventory 39..36), 9-35 main (inventory 9-35),
 * 36-44 hotbar (inventory 0-8), 45 offhand (inventory 40).
 */
public class class_1723 extends class_1703 {
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    public final class_1657 owner;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        this.owner = owner;
        class_1263 crafting = new CraftingGrid();
        for (int i = 0; i < 5; i++) addSlot(new class_1735(crafting, i));
        for (int i = 0; i < 4; i++) {
            class_1304 equipmentSlot = ARMOR[i];
            addSlot(new class_1735(inventory, 39 - i) {
                @Override
                public boolean canInsert(class_1799 stack) {
                    return stack.method_7909() instanceof class_5151 worn && worn.method_7685() == equipmentSlot;
                }

                @Override
                public int maxCount(class_1799 stack) {
                    return 1;
                }
            });
        }
        for (int i = 9; i < 36; i++) addSlot(new class_1735(inventory, i));
        for (int i = 0; i < 9; i++) addSlot(new class_1735(inventory, i));
        addSlot(new class_1735(inventory, 40));
    }

    /**
     * Shift-click: a wearable piece from the main inventory goes to its empty armour slot; otherwise
     * main moves to the hotbar and back, and anything else goes into the main inventory.
     */
    @Override
    public class_1799 quickMove(class_1657 player, int index) {
        class_1735 from = method_7611(index);
        class_1799 stack = from.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        // Unlike the game's handler, a worn piece moves here only from slots 9-44 and only as a
        // single item, and nothing is ever routed to the offhand slot 45.
        if (index >= 9 && index <= 44 && stack.method_7909() instanceof class_5151 worn) {
            for (int i = 5; i <= 8; i++) {
                class_1735 armor = method_7611(i);
                if (worn.method_7685() == ARMOR[i - 5] && !armor.hasStack() && stack.method_7947() == 1) {
                    if (put(armor, stack)) put(from, class_1799.field_8037);
                    return stack;
                }
            }
        }
        if (index >= 9 && index <= 35) moveInto(from, 36, 44);
        else if (index >= 36 && index <= 44) moveInto(from, 9, 35);
        else moveInto(from, 9, 44);
        // The stack is returned even when nothing moved; the game's handler returns the empty
        // stack when the count did not change.
        return stack;
    }

    /** Moves the slot's stack onto matching stacks, then into empty slots, of the range. */
    private void moveInto(class_1735 from, int first, int last) {
        class_1799 moving = from.method_7677().method_7972();
        for (int pass = 0; pass < 2 && !moving.method_7960(); pass++) {
            for (int i = first; i <= last && !moving.method_7960(); i++) {
                class_1735 to = method_7611(i);
                class_1799 there = to.method_7677();
                boolean fits = pass == 0 ? !there.method_7960() && class_1661.canStack(there, moving) : there.method_7960();
                if (!fits || !to.canInsert(moving)) continue;
                int amount = Math.min(moving.method_7947(), to.maxCount(moving) - there.method_7947());
                if (amount <= 0) continue;
                class_1799 placed = moving.method_7972();
                placed.method_7939(there.method_7947() + amount);
                if (put(to, placed)) moving.method_7934(amount);
            }
        }
        put(from, moving.method_7960() ? class_1799.field_8037 : moving);
    }

    /** The 2x2 crafting grid and its result slot (nothing is crafted). */
    private static final class CraftingGrid implements class_1263 {
        private final class_1799[] stacks = new class_1799[5];

        CraftingGrid() {
            Arrays.fill(stacks, class_1799.field_8037);
        }

        @Override
        public int method_5439() {
            return stacks.length;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return slot >= 0 && slot < stacks.length ? stacks[slot] : class_1799.field_8037;
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            if (slot >= 0 && slot < stacks.length) stacks[slot] = stack;
        }
    }
}
