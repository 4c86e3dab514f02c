package net.minecraft;

/** Stand-in for the game's block type (Block): only what the mod uses, doing the plain thing its name says. */
public class class_2248 extends class_4970 {}
