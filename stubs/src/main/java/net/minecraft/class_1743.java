package net.minecraft;

/** Stand-in for the game's axe (AxeItem): only what the mod uses, doing the plain thing its name says. */
public class class_1743 extends class_1766 {}
