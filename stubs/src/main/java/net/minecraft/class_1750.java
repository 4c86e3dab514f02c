package net.minecraft;

/** Stand-in for the game's placement context (ItemPlacementContext): only what the mod uses, doing the plain thing its name says. */
public class class_1750 extends class_1838 {
    private final class_2338 placePos;

    /** Places into the clicked block when it can be replaced, else next to it on the clicked face. */
    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hitResult());
        class_2338 clicked = context.method_8037();
        class_2680 state = context.method_8045().method_8320(clicked);
        // Only air or a replaceable state is built into here; the game asks the clicked state
        // itself whether this placement may replace it.
        this.placePos = state.method_26215() || state.method_45474() ? clicked : clicked.offset(context.method_8038());
    }

    /** Where the block goes. */
    @Override
    public class_2338 method_8037() {
        return placePos;
    }

    /** The horizontal direction the placing player looks in (north without a player). */
    public class_2350 method_8042() {
        return method_8036() == null ? class_2350.field_11043 : method_8036().method_5735();
    }
}
