package net.minecraft;

/** Stand-in for the game's sound category (SoundCategory): only what the mod uses, doing the plain thing its name says. */
public enum class_3419 {
    ;
}
