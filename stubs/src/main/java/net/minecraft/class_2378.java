package net.minecraft;

/** Stand-in for the game's registry (Registry): only what the mod uses, doing the plain thing its name says. */
public interface class_2378<T> extends Iterable<T> {}
