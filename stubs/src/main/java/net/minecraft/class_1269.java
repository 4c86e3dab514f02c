package net.minecraft;

/** Stand-in for the game's result of an action (ActionResult): only what the mod uses, doing the plain thing its name says. */
public enum class_1269 {
    ;
}
