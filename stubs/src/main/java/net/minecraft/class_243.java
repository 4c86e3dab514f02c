package net.minecraft;

/** Stand-in for the game's 3D vector (Vec3d): only what the mod uses, doing the plain thing its name says. */
public class class_243 {}
