package net.minecraft;

/** Stand-in for the game's container screen handler (ScreenHandler): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1703 {}
