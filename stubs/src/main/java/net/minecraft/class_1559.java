package net.minecraft;

/** Stand-in for the game's endermite (EndermiteEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1559 extends class_1588 {}
