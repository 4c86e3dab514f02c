package net.minecraft;

/** Stand-in for the game's game mode (GameMode): only what the mod uses, doing the plain thing its name says. */
public enum class_1934 {
    ;
}
