package net.minecraft;

/** Stand-in for the game's block state property (Property): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2769<T extends Comparable<T>> {}
