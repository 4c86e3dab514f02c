package net.minecraft;

/** Stand-in for the game's uniform int range (UniformIntProvider): only what the mod uses, doing the plain thing its name says. */
public class class_6019 {}
