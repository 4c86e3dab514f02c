package net.minecraft;

/** Stand-in for the game's mob with AI (MobEntity): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1308 extends class_1309 {}
