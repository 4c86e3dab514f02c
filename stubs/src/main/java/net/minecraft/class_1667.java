package net.minecraft;

/** Stand-in for the game's arrow (ArrowEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1667 extends class_1676 {}
