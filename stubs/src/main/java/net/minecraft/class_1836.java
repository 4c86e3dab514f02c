package net.minecraft;

/** Stand-in for the game's tooltip context (TooltipContext): only what the mod uses, doing the plain thing its name says. */
public interface class_1836 {
    /** The default tooltip contexts (TooltipContext.Default). */
    public static record class_1837(boolean advanced, boolean creative) implements class_1836 {
    }
}
