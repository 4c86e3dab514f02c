package net.minecraft;

/** Stand-in for the game's armour item (ArmorItem): only what the mod uses, doing the plain thing its name says. */
public class class_1738 extends class_1792 implements class_5151 {}
