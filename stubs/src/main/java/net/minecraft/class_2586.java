package net.minecraft;

/** Stand-in for the game's block entity (BlockEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2586 {}
