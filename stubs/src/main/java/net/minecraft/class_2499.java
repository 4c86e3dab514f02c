package net.minecraft;

/** Stand-in for the game's NBT list (NbtList): only what the mod uses, doing the plain thing its name says. */
public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520 {}
