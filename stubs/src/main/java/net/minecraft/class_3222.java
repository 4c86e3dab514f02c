package net.minecraft;

/** Stand-in for the game's player on the server (ServerPlayerEntity): only what the mod uses, doing the plain thing its name says. */
public class class_3222 extends class_1657 {}
