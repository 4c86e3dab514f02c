package net.minecraft;

/** Stand-in for the game's tag key (TagKey): only what the mod uses, doing the plain thing its name says. */
public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        // Each call returns a new key, whereas the game's TagKey.of interns equal keys into one
        // shared instance. Equality still holds, because records compare by their fields.
        return new class_6862<>(registry, id);
    }
}
