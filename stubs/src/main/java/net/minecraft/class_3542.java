package net.minecraft;

/** Stand-in for the game's value with a string name (StringIdentifiable): only what the mod uses, doing the plain thing its name says. */
public interface class_3542 {}
