package net.minecraft;

/** Stand-in for the game's boolean block property (BooleanProperty): only what the mod uses, doing the plain thing its name says. */
public class class_2746 extends class_2769<Boolean> {}
