package net.minecraft;

/** Stand-in for the game's particle effect (ParticleEffect): only what the mod uses, doing the plain thing its name says. */
public interface class_2394 {
}
