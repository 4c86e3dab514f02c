package net.minecraft;

/** Stand-in for the game's registry entry holder (RegistryEntry): only what the mod uses, doing the plain thing its name says. */
public interface class_6880<T> {
    /** The held value. */
    T comp_349();

    static <T> class_6880<T> of(T value) {
        return () -> value;
    }
}
