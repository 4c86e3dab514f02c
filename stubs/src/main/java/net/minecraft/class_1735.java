package net.minecraft;

/** Stand-in for the game's slot of a screen handler (Slot): only what the mod uses, doing the plain thing its name says. */
public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    /** The slot's number in its screen handler. */
    public int id;

    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.index = index;
    }

    /** The slot's index in its inventory. */
    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean hasStack() {
        return !method_7677().method_7960();
    }

    /** Writes the stack into the inventory. */
    public void setStack(class_1799 stack) {
        field_7871.method_5447(index, stack);
    }

    /** Whether the stack may be put here: any stack by default. */
    public boolean canInsert(class_1799 stack) {
        return true;
    }

    /** How many of the stack fit in this slot. */
    public int maxCount(class_1799 stack) {
        // The game's slot also caps this at the inventory's per-stack limit; here only the stack's
        // own limit counts.
        return stack.maxCount();
    }
}
