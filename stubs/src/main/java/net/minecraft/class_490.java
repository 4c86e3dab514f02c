package net.minecraft;

/** Stand-in for the game's inventory screen (InventoryScreen): only what the mod uses, doing the plain thing its name says. */
public class class_490 extends class_485<class_1723> {}
