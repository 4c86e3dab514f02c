package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game's block with a block entity (BlockWithEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2237 extends class_2248 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    /** createBlockEntity: the world calls this when the block is placed; null means no entity for this state. */
    @Nullable
    public abstract class_2586 method_10123(class_2338 pos, class_2680 state);

    /** getTicker: the world ticks the block entity through this each tick; null means no ticking. */
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return null;
    }

    /** Blocks with an entity draw nothing by default. */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    /** validateTicker: the ticker only when the given type is the expected one. */
    @SuppressWarnings("unchecked")
    @Nullable
    protected static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
