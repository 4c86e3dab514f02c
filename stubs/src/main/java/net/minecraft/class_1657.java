package net.minecraft;

/** Stand-in for the game's player (PlayerEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1657 extends class_1309 {}
