package net.minecraft;

/** Stand-in for the game's server world (ServerWorld): only what the mod uses, doing the plain thing its name says. */
public class class_3218 extends class_1937 {}
