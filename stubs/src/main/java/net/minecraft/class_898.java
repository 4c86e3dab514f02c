package net.minecraft;

/** Stand-in for the game's entity render dispatcher (EntityRenderDispatcher): only what the mod uses, doing the plain thing its name says. */
public class class_898 {}
