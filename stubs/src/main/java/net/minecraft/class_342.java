package net.minecraft;

/** Stand-in for the game's text field widget (TextFieldWidget): only what the mod uses, doing the plain thing its name says. */
public class class_342 extends class_339 {}
