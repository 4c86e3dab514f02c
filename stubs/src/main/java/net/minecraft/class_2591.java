package net.minecraft;

/** Stand-in for the game's block entity type (BlockEntityType): only what the mod uses, doing the plain thing its name says. */
public class class_2591<T extends class_2586> {
    /** Block entity type builder (BlockEntityType.Builder). */
    public static final class class_2592<T extends class_2586> {
    }
}
