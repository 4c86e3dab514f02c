package net.minecraft;

/** Stand-in for the game's rotation axes (RotationAxis): only what the mod uses, doing the plain thing its name says. */
public interface class_7833 {}
