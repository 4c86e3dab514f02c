package net.minecraft;

/** Stand-in for the game's ore that drops experience (ExperienceDroppingBlock): only what the mod uses, doing the plain thing its name says. */
public class class_2431 extends class_2248 {}
