package net.minecraft;

/** Stand-in for the game's height maps (Heightmap): only what the mod uses, doing the plain thing its name says. */
public class class_2902 {
    /** Height map kind (Heightmap.Type). */
    public enum class_2903 {
        field_13197, field_13203;
    }
}
