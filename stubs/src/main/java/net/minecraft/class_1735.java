package net.minecraft;

/** Stand-in for the game's slot of a screen handler (Slot): only what the mod uses, doing the plain thing its name says. */
public class class_1735 {}
