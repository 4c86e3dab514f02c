package net.minecraft;

/** Stand-in for the game's GUI lighting (DiffuseLighting): only what the mod uses, doing the plain thing its name says. */
public class class_308 {}
