package net.minecraft;

/** Stand-in for the game's vanilla registry keys (RegistryKeys): only what the mod uses, doing the plain thing its name says. */
public class class_7924 {}
