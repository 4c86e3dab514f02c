package net.minecraft;

/** Stand-in for the game's world saved data (PersistentState): only what the mod uses, doing the plain thing its name says. */
public abstract class class_18 {}
