package net.minecraft;

/** Stand-in for the game's item that places a block (BlockItem): only what the mod uses, doing the plain thing its name says. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** Places the block on the clicked face. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /**
     * Sets the block's placement state at the placement position, tells the block it was placed
     * and uses up one item (not in creative). Fails when the block gives no state.
     */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        // Unlike the game's BlockItem, nothing here checks that the state can stand at the spot or
        // would collide with entities, and no sound is played.
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, state, player, stack);
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    /** The block's key: "block.<ns>.<path>". */
    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832();
    }
}
