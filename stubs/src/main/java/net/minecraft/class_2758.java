package net.minecraft;

/** Stand-in for the game's int block property (IntProperty): only what the mod uses, doing the plain thing its name says. */
public class class_2758 extends class_2769<Integer> {}
