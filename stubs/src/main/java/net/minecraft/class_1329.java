package net.minecraft;

/** Stand-in for the game's clamped attribute (ClampedEntityAttribute): only what the mod uses, doing the plain thing its name says. */
public class class_1329 extends class_1320 {}
