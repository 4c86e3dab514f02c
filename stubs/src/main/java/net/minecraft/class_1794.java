package net.minecraft;

/** Stand-in for the game's hoe (HoeItem): only what the mod uses, doing the plain thing its name says. */
public class class_1794 extends class_1766 {}
