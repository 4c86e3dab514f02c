package net.minecraft;

/** Stand-in for the game's item that places a block (BlockItem): only what the mod uses, doing the plain thing its name says. */
public class class_1747 extends class_1792 {}
