package net.minecraft;

/** Stand-in for the game's vanilla registries (Registries): only what the mod uses, doing the plain thing its name says. */
public class class_7923 {}
