package net.minecraft;

/** Stand-in for the game's difficulty (Difficulty): only what the mod uses, doing the plain thing its name says. */
public enum class_1267 {
    field_5801, // peaceful
    field_5805, // easy
    field_5802, // normal
    field_5807  // hard
}
