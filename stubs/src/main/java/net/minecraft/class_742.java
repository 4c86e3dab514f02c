package net.minecraft;

/** Stand-in for the game's player on the client (AbstractClientPlayerEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_742 extends class_1657 {}
