package net.minecraft;

/** Stand-in for the game's vanilla block state properties (Properties): only what the mod uses, doing the plain thing its name says. */
public class class_2741 {}
