package net.minecraft;

/** Stand-in for the game's entity dimensions (EntityDimensions): only what the mod uses, doing the plain thing its name says. */
public class class_4048 {}
