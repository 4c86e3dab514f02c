package net.minecraft;

/** Stand-in for the game's value with a string name (StringIdentifiable): only what the mod uses, doing the plain thing its name says. */
public interface class_3542 {
    /** The value's name as used in block states. */
    String method_15434();
}
