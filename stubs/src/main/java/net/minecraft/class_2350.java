package net.minecraft;

/** Stand-in for the game's direction (Direction): only what the mod uses, doing the plain thing its name says. */
public enum class_2350 implements class_3542 {
    ;
}
