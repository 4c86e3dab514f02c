package net.minecraft;

/** Stand-in for the game's clickable widget (ClickableWidget): only what the mod uses, doing the plain thing its name says. */
public abstract class class_339 {}
