package net.minecraft;

/** Stand-in for the game's scoreboard team (Team): only what the mod uses, doing the plain thing its name says. */
public class class_268 {}
