package net.minecraft;

/** Stand-in for the game's ranged weapon (RangedWeaponItem): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1811 extends class_1792 {}
