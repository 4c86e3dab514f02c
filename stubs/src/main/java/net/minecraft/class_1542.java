package net.minecraft;

/** Stand-in for the game's dropped item in the world (ItemEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1542 extends class_1297 {}
