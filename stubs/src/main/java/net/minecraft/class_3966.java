package net.minecraft;

/** Stand-in for the game's entity hit (EntityHitResult): only what the mod uses, doing the plain thing its name says. */
public class class_3966 extends class_239 {}
