package net.minecraft;

/** Stand-in for the game's keyboard input helpers (InputUtil): only what the mod uses, doing the plain thing its name says. */
public class class_3675 {
    /** Input kind (InputUtil.Type). */
    public enum class_307 {
        /** keyboard key code (GLFW key) */
        field_1668
    }
}
