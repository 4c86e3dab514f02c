package net.minecraft;

/** Stand-in for the game's client's play packet listener (ClientPlayPacketListener): only what the mod uses, doing the plain thing its name says. */
public interface class_2602 {}
