package net.minecraft;

/** Stand-in for the game's warden (WardenEntity): only what the mod uses, doing the plain thing its name says. */
public class class_7260 extends class_1588 {}
