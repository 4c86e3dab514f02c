package net.minecraft;

/** Stand-in for the game's screen with a status effect list (AbstractInventoryScreen): only what the mod uses, doing the plain thing its name says. */
public abstract class class_485<T extends class_1703> extends class_465<T> {}
