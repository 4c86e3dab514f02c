package net.minecraft;

/** Stand-in for the game's command registration helpers (CommandManager): only what the mod uses, doing the plain thing its name says. */
public class class_2170 {
    /** Where commands are registered (CommandManager.RegistrationEnvironment). */
    public enum class_5364 {
    }
}
