package net.minecraft;

/** Stand-in for the game's wandering trader renderer (WanderingTraderEntityRenderer): only what the mod uses, doing the plain thing its name says. */
public class class_3992 extends class_897<class_3989> {}
