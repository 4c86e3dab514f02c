package net.minecraft;

/** Stand-in for the game's NBT compound (NbtCompound): only what the mod uses, doing the plain thing its name says. */
public class class_2487 implements class_2520 {}
