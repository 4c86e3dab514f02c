package net.minecraft;

/** Stand-in for the game's GUI draw context (DrawContext): only what the mod uses, doing the plain thing its name says. */
public class class_332 {}
