package net.minecraft;

/** Stand-in for the game's world saved data (PersistentState): only what the mod uses, doing the plain thing its name says. */
public abstract class class_18 {
    private boolean dirty;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt);

    /** markDirty */
    public void method_80() {
        // Nothing in this stub reads the flag or saves the data, unlike the game.
        dirty = true;
    }
}
