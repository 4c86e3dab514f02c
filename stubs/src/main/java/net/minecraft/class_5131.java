package net.minecraft;

/** Stand-in for the game's entity's attributes (AttributeContainer): only what the mod uses, doing the plain thing its name says. */
public class class_5131 {}
