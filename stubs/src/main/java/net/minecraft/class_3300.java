package net.minecraft;

/** Stand-in for the game's resource lookup (ResourceManager): only what the mod uses, doing the plain thing its name says. */
public interface class_3300 {}
