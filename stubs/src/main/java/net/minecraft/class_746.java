package net.minecraft;

/** Stand-in for the game's local client player (ClientPlayerEntity): only what the mod uses, doing the plain thing its name says. */
public class class_746 extends class_742 {}
