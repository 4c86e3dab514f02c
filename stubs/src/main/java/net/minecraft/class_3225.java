package net.minecraft;

/** Stand-in for the game's server player's block and item interaction (ServerPlayerInteractionManager): only what the mod uses, doing the plain thing its name says. */
public class class_3225 {}
