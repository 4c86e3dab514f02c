package net.minecraft;

/** Stand-in for the game's boss bar HUD (BossBarHud): only what the mod uses, doing the plain thing its name says. */
public class class_337 {}
