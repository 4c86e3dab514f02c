package net.minecraft;

/** Stand-in for the game's projectile (ProjectileEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1676 extends class_1297 {}
