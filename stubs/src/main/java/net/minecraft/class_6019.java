package net.minecraft;

/** Stand-in for the game's uniform int range (UniformIntProvider): only what the mod uses, doing the plain thing its name says. */
public class class_6019 {
    public final int min;
    public final int max;

    private class_6019(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** Both ends included. */
    public static class_6019 method_35017(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        return new class_6019(min, max);
    }
}
