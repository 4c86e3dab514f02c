package net.minecraft;

/** Stand-in for the game's placed world feature (PlacedFeature): only what the mod uses, doing the plain thing its name says. */
public class class_6796 {}
