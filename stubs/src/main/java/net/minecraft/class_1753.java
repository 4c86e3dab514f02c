package net.minecraft;

/** Stand-in for the game's bow (BowItem): only what the mod uses, doing the plain thing its name says. */
public class class_1753 extends class_1811 {}
