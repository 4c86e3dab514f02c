package net.minecraft;

/** Stand-in for the game's block position (BlockPos): only what the mod uses, doing the plain thing its name says. */
public class class_2338 {}
