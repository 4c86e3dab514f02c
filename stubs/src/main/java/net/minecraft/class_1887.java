package net.minecraft;

/** Stand-in for the game's enchantment (Enchantment): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1887 {
    /** Enchantment rarity (Enchantment.Rarity). */
    public enum class_1888 {
    }
}
