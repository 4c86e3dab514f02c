package net.minecraft;

/** Stand-in for the game's who runs a command (ServerCommandSource): only what the mod uses, doing the plain thing its name says. */
public class class_2168 implements class_2172 {}
