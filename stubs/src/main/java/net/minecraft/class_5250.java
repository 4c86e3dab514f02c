package net.minecraft;

/** Stand-in for the game's mutable text component (MutableText): only what the mod uses, doing the plain thing its name says. */
public class class_5250 implements class_2561 {}
