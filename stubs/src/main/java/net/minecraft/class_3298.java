package net.minecraft;

/** Stand-in for the game's resource file (Resource): only what the mod uses, doing the plain thing its name says. */
public class class_3298 {}
