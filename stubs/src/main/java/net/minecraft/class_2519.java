package net.minecraft;

/** Stand-in for the game's NBT string (NbtString): only what the mod uses, doing the plain thing its name says. */
public class class_2519 implements class_2520 {}
