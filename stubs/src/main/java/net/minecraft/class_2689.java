package net.minecraft;

/** Stand-in for the game's block's state definition (StateManager): only what the mod uses, doing the plain thing its name says. */
public class class_2689<O, S> {
    /** State definition builder (StateManager.Builder). */
    public static class class_2690<O, S> {
    }
}
