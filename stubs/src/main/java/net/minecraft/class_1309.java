package net.minecraft;

/** Stand-in for the game's living entity (LivingEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1309 extends class_1297 {}
