package net.minecraft;

/** Stand-in for the game's built-in item model renderer (BuiltinModelItemRenderer): only what the mod uses, doing the plain thing its name says. */
public class class_756 {}
