package net.minecraft;

/** Stand-in for the game's widget tooltip (Tooltip): only what the mod uses, doing the plain thing its name says. */
public class class_7919 {}
