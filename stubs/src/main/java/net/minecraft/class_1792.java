package net.minecraft;

/** Stand-in for the game's item type (Item): only what the mod uses, doing the plain thing its name says. */
public class class_1792 {
    /** Item settings (Item.Settings). */
    public static class class_1793 {
    }
}
