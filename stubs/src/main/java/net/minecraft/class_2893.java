package net.minecraft;

/** Stand-in for the game's world generation steps (GenerationStep): only what the mod uses, doing the plain thing its name says. */
public class class_2893 {
    /** Feature generation step (GenerationStep.Feature). */
    public enum class_2895 {
        field_13176,
        field_13177;
    }
}
