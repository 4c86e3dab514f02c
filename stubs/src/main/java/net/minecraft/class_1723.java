package net.minecraft;

/** Stand-in for the game's player's own screen handler (PlayerScreenHandler): only what the mod uses, doing the plain thing its name says. */
public class class_1723 extends class_1703 {}
