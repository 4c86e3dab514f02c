package net.minecraft;

/** Stand-in for the game's matrix stack (MatrixStack): only what the mod uses, doing the plain thing its name says. */
public class class_4587 {}
