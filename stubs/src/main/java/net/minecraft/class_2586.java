package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game's block entity (BlockEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2586 {
    private final class_2591<?> type;
    /** world */
    @Nullable
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;
    /** Set by markDirty: the entity has changes to save. */
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getCachedState: the block state at this entity's position, kept current by the world. */
    public class_2680 method_11010() {
        return cachedState;
    }

    public void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return type;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void markRemoved() {
        this.removed = true;
    }

    /** readNbt */
    public void method_11014(class_2487 nbt) {
    }

    /** writeNbt */
    protected void method_11007(class_2487 nbt) {
    }

    /** createNbt: a new compound filled by writeNbt. */
    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /** toInitialChunkDataNbt: empty unless overridden. */
    public class_2487 method_16887() {
        return new class_2487();
    }

    /** toUpdatePacket: none unless overridden. */
    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty */
    public void method_5431() {
        // Only sets the flag here; the game's markDirty also marks the chunk for saving through
        // the world and updates nearby comparators when a world is set.
        dirty = true;
    }
}
