package net.minecraft;

/** Stand-in for the game's vanilla stat types (Stats): only what the mod uses, doing the plain thing its name says. */
public class class_3468 {}
