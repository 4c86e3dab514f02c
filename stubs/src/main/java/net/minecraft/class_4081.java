package net.minecraft;

/** Stand-in for the game's status effect category (StatusEffectCategory): only what the mod uses, doing the plain thing its name says. */
public enum class_4081 {
    field_18271, // beneficial
    field_18272, // harmful
    field_18273  // neutral
}
