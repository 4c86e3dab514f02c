package net.minecraft;

/** Stand-in for the game's container screen (HandledScreen): only what the mod uses, doing the plain thing its name says. */
public abstract class class_465<T extends class_1703> extends class_437 {}
