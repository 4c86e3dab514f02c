package net.minecraft;

/** Stand-in for the game's any entity (Entity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1297 {}
