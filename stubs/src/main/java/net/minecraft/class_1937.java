package net.minecraft;

/** Stand-in for the game's world (World): only what the mod uses, doing the plain thing its name says. */
public abstract class class_1937 implements class_1922 {
    /** Explosion source (World.ExplosionSourceType). */
    public enum class_7867 {
    }
}
