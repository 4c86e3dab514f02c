package net.minecraft;

/** Stand-in for the game's living entity renderer (LivingEntityRenderer): only what the mod uses, doing the plain thing its name says. */
public abstract class class_922<T extends class_1309, M> extends class_897<T> {}
