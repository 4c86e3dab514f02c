package net.minecraft;

/** Stand-in for the game's advancements screen (AdvancementsScreen): only what the mod uses, doing the plain thing its name says. */
public class class_457 extends class_437 {}
