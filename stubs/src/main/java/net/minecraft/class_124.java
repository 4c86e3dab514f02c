package net.minecraft;

/** Stand-in for the game's text formatting codes (Formatting): only what the mod uses, doing the plain thing its name says. */
public enum class_124 {
    ;
}
