package net.minecraft;

/** Stand-in for the game's command source with suggestion helpers (CommandSource): only what the mod uses, doing the plain thing its name says. */
public interface class_2172 {}
