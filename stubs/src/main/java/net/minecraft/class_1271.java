package net.minecraft;

/** Stand-in for the game's result of an action with a value (TypedActionResult): only what the mod uses, doing the plain thing its name says. */
public class class_1271<T> {}
