package net.minecraft;

/** Stand-in for the game's statistics screen (StatsScreen): only what the mod uses, doing the plain thing its name says. */
public class class_447 extends class_437 {}
