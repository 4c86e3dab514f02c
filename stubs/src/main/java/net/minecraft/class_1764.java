package net.minecraft;

/** Stand-in for the game's crossbow (CrossbowItem): only what the mod uses, doing the plain thing its name says. */
public class class_1764 extends class_1811 {}
