package net.minecraft;

/** Stand-in for the game's entity's attribute value with modifiers (EntityAttributeInstance): only what the mod uses, doing the plain thing its name says. */
public class class_1324 {}
