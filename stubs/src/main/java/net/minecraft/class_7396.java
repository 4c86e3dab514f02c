package net.minecraft;

/** Stand-in for the game's warden's sonic boom task (SonicBoomTask): only what the mod uses, doing the plain thing its name says. */
public class class_7396 {}
