package net.minecraft;

/** Stand-in for the game's trident (TridentItem): only what the mod uses, doing the plain thing its name says. */
public class class_1835 extends class_1792 {}
