package net.minecraft;

/** Stand-in for the game's default attributes of an entity type (DefaultAttributeContainer): only what the mod uses, doing the plain thing its name says. */
public class class_5132 {
    /** Default attributes builder (DefaultAttributeContainer.Builder). */
    public static class class_5133 {
    }
}
