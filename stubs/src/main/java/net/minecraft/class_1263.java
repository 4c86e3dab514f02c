package net.minecraft;

/** Stand-in for the game's inventory (Inventory): numbered stacks that slots read and write. */
public interface class_1263 {
    int method_5439();

    /** The stack in the slot (the empty stack outside the range). */
    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    /** Takes the whole stack out of the slot. */
    default class_1799 method_5441(int slot) {
        // A default here, where the game's interface leaves it abstract.
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        method_5447(slot, class_1799.field_8037);
        return stack;
    }
}
