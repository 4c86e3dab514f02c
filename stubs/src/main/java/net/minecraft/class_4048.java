package net.minecraft;

/** Stand-in for the game's entity dimensions (EntityDimensions): only what the mod uses, doing the plain thing its name says. */
public class class_4048 {
    public final float width;
    public final float height;

    public class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** changing(width, height) */
    public static class_4048 method_18385(float width, float height) {
        // No fixed flag is kept, unlike the game.
        return new class_4048(width, height);
    }
}
