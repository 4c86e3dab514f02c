package net.minecraft;

/** Stand-in for the game's hover event of a text (HoverEvent): only what the mod uses, doing the plain thing its name says. */
public class class_2568 {
    /** Hover event action (HoverEvent.Action). */
    public static class class_5247<T> {
    }
}
