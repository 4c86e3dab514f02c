package net.minecraft;

/** Stand-in for the game's ray-cast hit (HitResult): only what the mod uses, doing the plain thing its name says. */
public abstract class class_239 {}
