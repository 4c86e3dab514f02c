package net.minecraft;

/** Stand-in for the game's note block instrument (Instrument): only what the mod uses, doing the plain thing its name says. */
public enum class_2766 {
    /**
     * Only three of the game's many instruments.
     */
    field_12644,
    field_12647,
    field_12653;
}
