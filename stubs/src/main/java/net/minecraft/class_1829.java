package net.minecraft;

/** Stand-in for the game's sword (SwordItem): only what the mod uses, doing the plain thing its name says. */
public class class_1829 extends class_1831 {}
