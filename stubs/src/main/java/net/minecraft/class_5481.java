package net.minecraft;

/** Stand-in for the game's text ready to draw (OrderedText): only what the mod uses, doing the plain thing its name says. */
public interface class_5481 {}
