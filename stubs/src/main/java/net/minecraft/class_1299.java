package net.minecraft;

/** Stand-in for the game's entity type (EntityType): only what the mod uses, doing the plain thing its name says. */
public class class_1299<T extends class_1297> {}
