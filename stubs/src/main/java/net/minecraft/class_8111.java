package net.minecraft;

/** Stand-in for the game's vanilla damage type keys (DamageTypes): only what the mod uses, doing the plain thing its name says. */
public interface class_8111 {}
