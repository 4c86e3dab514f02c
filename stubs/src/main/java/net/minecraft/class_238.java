package net.minecraft;

/** Stand-in for the game's axis-aligned box (Box): only what the mod uses, doing the plain thing its name says. */
public class class_238 {}
