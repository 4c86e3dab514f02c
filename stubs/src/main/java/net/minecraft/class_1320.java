package net.minecraft;

/** Stand-in for the game's entity attribute (EntityAttribute): only what the mod uses, doing the plain thing its name says. */
public class class_1320 {}
