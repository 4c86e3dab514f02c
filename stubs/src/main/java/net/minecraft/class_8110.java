package net.minecraft;

/** Stand-in for the game's damage type (DamageType): only what the mod uses, doing the plain thing its name says. */
public record class_8110(String msgId, float exhaustion) {}
