package net.minecraft;

/** Stand-in for the game's math helpers (MathHelper): only what the mod uses, doing the plain thing its name says. */
public class class_3532 {
    /** The largest int not above the value. */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }
}
