package net.minecraft;

/** Stand-in for the game's entity pose (EntityPose): only what the mod uses, doing the plain thing its name says. */
public enum class_4050 {
    /**
     * The game has many more poses.
     */
    STANDING
}
