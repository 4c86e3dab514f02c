package net.minecraft;

/** Stand-in for the game's attribute modifier (EntityAttributeModifier): only what the mod uses, doing the plain thing its name says. */
public class class_1322 {
    /** Attribute modifier operation (EntityAttributeModifier.Operation). */
    public enum class_1323 {
    }
}
