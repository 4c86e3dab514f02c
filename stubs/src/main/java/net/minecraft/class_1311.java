package net.minecraft;

/** Stand-in for the game's spawn group (SpawnGroup): only what the mod uses, doing the plain thing its name says. */
public enum class_1311 {
    field_6294, // creature
    MONSTER,
    MISC
}
