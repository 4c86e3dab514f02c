package net.minecraft;

/** Stand-in for the game's block hit (BlockHitResult): only what the mod uses, doing the plain thing its name says. */
public class class_3965 extends class_239 {}
