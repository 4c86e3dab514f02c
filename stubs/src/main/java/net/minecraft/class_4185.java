package net.minecraft;

/** Stand-in for the game's button widget (ButtonWidget): only what the mod uses, doing the plain thing its name says. */
public class class_4185 extends class_339 {}
