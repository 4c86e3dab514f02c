package net.minecraft;

/** Stand-in for the game's placement context (ItemPlacementContext): only what the mod uses, doing the plain thing its name says. */
public class class_1750 extends class_1838 {}
