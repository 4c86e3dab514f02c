package net.minecraft;

/** Stand-in for the game's entity renderer (EntityRenderer): only what the mod uses, doing the plain thing its name says. */
public abstract class class_897<T extends class_1297> {}
