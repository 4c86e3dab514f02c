package net.minecraft;

import java.util.Set;

/** Stand-in for the game's block entity type (BlockEntityType): only what the mod uses, doing the plain thing its name says. */
public class class_2591<T extends class_2586> {
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    private class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41181.method_10221(this);
        return "BlockEntityType{" + id + "}";
    }

    /** Block entity factory (BlockEntityType.BlockEntityFactory). */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** Block entity type builder (BlockEntityType.Builder). */
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        /** create */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }

        /** build; the argument stands for the data-fixer type, which nothing here uses. */
        public class_2591<T> method_11034(Object dataFixerType) {
            // The factory and blocks are only stored; the game's type also creates entities and
            // tests which blocks it supports, which this stub cannot do.
            return new class_2591<>(factory, blocks);
        }
    }
}
