package net.minecraft;

/** Stand-in for the game's game mode (GameMode): only what the mod uses, doing the plain thing its name says. */
public enum class_1934 {
    field_9215, // survival
    field_9220, // creative
    field_9216, // adventure
    field_9219  // spectator
}
