package net.minecraft;

/** Stand-in for the game's hand (Hand): only what the mod uses, doing the plain thing its name says. */
public enum class_1268 {
    field_5808, // main hand
    field_5810  // off hand
}
