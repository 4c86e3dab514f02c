package net.minecraft;

/** Stand-in for the game's phantom (PhantomEntity): only what the mod uses, doing the plain thing its name says. */
public class class_1593 extends class_1308 {}
