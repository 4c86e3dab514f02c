package net.minecraft;

/** Stand-in for the game's registry access for commands (CommandRegistryAccess): only what the mod uses, doing the plain thing its name says. */
public interface class_7157 {}
