package net.minecraft;

/** Stand-in for the game's pickaxe (PickaxeItem): only what the mod uses, doing the plain thing its name says. */
public class class_1810 extends class_1766 {}
