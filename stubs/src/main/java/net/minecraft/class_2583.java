package net.minecraft;

/** Stand-in for the game's text style (Style): only what the mod uses, doing the plain thing its name says. */
public class class_2583 {}
