package net.minecraft;

/** Stand-in for the game's vanilla attributes (EntityAttributes): only what the mod uses, doing the plain thing its name says. */
public class class_5134 {}
