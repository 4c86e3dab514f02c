package net.minecraft;

/** Stand-in for the game's entity attribute (EntityAttribute): only what the mod uses, doing the plain thing its name says. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** Default base value of a new instance. */
    public double getDefaultValue() {
        return fallback;
    }

    /** Keeps a value inside the attribute's range (unbounded here). */
    public double clamp(double value) {
        return value;
    }

    /** getTranslationKey */
    public String method_26830() {
        return translationKey;
    }

    /** setTracked: whether clients are told about the value. */
    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }
}
