package net.minecraft;

/** Stand-in for the game's game client (MinecraftClient): only what the mod uses, doing the plain thing its name says. */
public class class_310 {}
