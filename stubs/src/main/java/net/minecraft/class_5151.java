package net.minecraft;

/** Stand-in for the game's item worn in an equipment slot (Equipment): only what the mod uses, doing the plain thing its name says. */
public interface class_5151 {}
