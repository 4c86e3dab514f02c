package net.minecraft;

/** Stand-in for the game's block with a block entity (BlockWithEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2237 extends class_2248 {}
