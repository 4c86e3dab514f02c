package net.minecraft;

/** Stand-in for the game's registry key (RegistryKey): only what the mod uses, doing the plain thing its name says. */
public class class_5321<T> {}
