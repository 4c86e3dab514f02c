package net.minecraft;

/** Stand-in for the game's statistic (Stat): only what the mod uses, doing the plain thing its name says. */
public class class_3445<T> {}
