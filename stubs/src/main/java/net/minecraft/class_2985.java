package net.minecraft;

/** Stand-in for the game's player's advancement tracker (PlayerAdvancementTracker): only what the mod uses, doing the plain thing its name says. */
public class class_2985 {}
