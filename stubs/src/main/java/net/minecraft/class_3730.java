package net.minecraft;

/** Stand-in for the game's spawn reason (SpawnReason): only what the mod uses, doing the plain thing its name says. */
public enum class_3730 {
    field_16471, // mob summoned
    COMMAND
}
