package net.minecraft;

/** Stand-in for the game's vertex consumer (VertexConsumer): only what the mod uses, doing the plain thing its name says. */
public interface class_4588 {}
