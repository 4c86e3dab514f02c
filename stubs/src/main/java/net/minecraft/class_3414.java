package net.minecraft;

/** Stand-in for the game's sound event (SoundEvent): only what the mod uses, doing the plain thing its name says. */
public class class_3414 {}
