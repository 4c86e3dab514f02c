package net.minecraft;

/** Stand-in for the game's NBT value (NbtElement): only what the mod uses, doing the plain thing its name says. */
public interface class_2520 {}
