package net.minecraft;

/** Stand-in for the game's wandering trader (WanderingTraderEntity): only what the mod uses, doing the plain thing its name says. */
public class class_3989 extends class_1308 {}
