package net.minecraft;

/** Stand-in for the game's spawn group (SpawnGroup): only what the mod uses, doing the plain thing its name says. */
public enum class_1311 {
    ;
}
