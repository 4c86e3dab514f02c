package net.minecraft;

/** Stand-in for the game's entity group (EntityGroup): only what the mod uses, doing the plain thing its name says. */
public class class_1310 {
    public static final class_1310 DEFAULT = new class_1310();
    /** Undead mobs. */
    public static final class_1310 field_6289 = new class_1310();
}
