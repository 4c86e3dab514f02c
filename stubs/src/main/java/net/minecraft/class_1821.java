package net.minecraft;

/** Stand-in for the game's shovel (ShovelItem): only what the mod uses, doing the plain thing its name says. */
public class class_1821 extends class_1766 {}
