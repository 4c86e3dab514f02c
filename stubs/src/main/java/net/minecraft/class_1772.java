package net.minecraft;

/** Stand-in for the game's enchanted book (EnchantedBookItem): only what the mod uses, doing the plain thing its name says. */
public class class_1772 extends class_1792 {}
