package net.minecraft;

/** Stand-in for the game's mining tool (MiningToolItem): only what the mod uses, doing the plain thing its name says. */
public class class_1766 extends class_1831 {}
