package net.minecraft;

/** Stand-in for the game's block entity renderer registry (BlockEntityRendererFactories): only what the mod uses, doing the plain thing its name says. */
public class class_5616 {}
