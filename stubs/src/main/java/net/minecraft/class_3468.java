package net.minecraft;

/** Stand-in for the game's vanilla stat types (Stats): only what the mod uses, doing the plain thing its name says. */
public class class_3468 {
    /** The custom stats, keyed by the ids in the custom stat registry. */
    public static final class_3448<class_2960> field_15419 = new class_3448<>(class_7923.field_41183);
}
