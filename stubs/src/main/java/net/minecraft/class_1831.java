package net.minecraft;

/** Stand-in for the game's tool (ToolItem): only what the mod uses, doing the plain thing its name says. */
public class class_1831 extends class_1792 {}
