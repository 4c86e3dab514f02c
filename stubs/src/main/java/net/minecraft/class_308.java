package net.minecraft;

/** Stand-in for the game's GUI lighting (DiffuseLighting): there is no lighting, so these do nothing. */
public class class_308 {
    /** GUI entity lighting on */
    public static void method_24210() {
    }

    /** GUI entity lighting back to default */
    public static void method_24211() {
    }
}
