package net.minecraft;

/** Stand-in for the game's view of blocks (BlockView): only what the mod uses, doing the plain thing its name says. */
public interface class_1922 {}
