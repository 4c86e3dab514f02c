package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game's block type (Block): only what the mod uses, doing the plain thing its name says. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build(class_2680::new);
        defaultState = stateManager.method_11664();
    }

    /** appendProperties: subclasses add their state properties here. */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    /** getPlacementState: the state placed by an item; the default state unless overridden. */
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    /** onPlaced: called after a player or mob placed this block. */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
    }

    /** onBreak: called before a player breaks this block. */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    /** randomDisplayTick: client-side ambient effects; nothing by default. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    /** asItem: the item registered under this block's id, or air. */
    public class_1792 method_8389() {
        // This finds the item through the item registry under the block's id. The game instead
        // keeps a map from blocks to their block items, filled as those items are made, and
        // answers air for a block without one.
        class_2960 id = class_7923.field_41175.method_10221(this);
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        return item != null ? item : class_1802.field_8162;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
