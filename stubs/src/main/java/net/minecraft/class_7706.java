package net.minecraft;

/** Stand-in for the game's vanilla creative tabs (ItemGroups): only what the mod uses, doing the plain thing its name says. */
public class class_7706 {}
