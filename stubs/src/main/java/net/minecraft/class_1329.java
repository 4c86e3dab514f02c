package net.minecraft;

/** Stand-in for the game's clamped attribute (ClampedEntityAttribute): only what the mod uses, doing the plain thing its name says. */
public class class_1329 extends class_1320 {
    private final double min;
    private final double max;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        // No range checks here; the game's constructor throws when min exceeds max or the fallback
        // lies outside them.
        this.min = min;
        this.max = max;
    }

    @Override
    public double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
