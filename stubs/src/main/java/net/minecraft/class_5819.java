package net.minecraft;

/** Stand-in for the game's random source (Random): only what the mod uses, doing the plain thing its name says. */
public interface class_5819 {}
