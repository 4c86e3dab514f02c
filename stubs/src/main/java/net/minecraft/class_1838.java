package net.minecraft;

/** Stand-in for the game's item use on a block (ItemUsageContext): only what the mod uses, doing the plain thing its name says. */
public class class_1838 {}
