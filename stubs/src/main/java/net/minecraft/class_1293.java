package net.minecraft;

/** Stand-in for the game's status effect applied to an entity (StatusEffectInstance): only what the mod uses, doing the plain thing its name says. */
public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** getEffectType */
    public class_1291 method_5579() {
        return type;
    }

    /** getAmplifier */
    public int method_5578() {
        return amplifier;
    }

    /** Takes a stronger amplifier, or a longer duration at the same amplifier; true if anything changed. */
    public boolean upgrade(class_1293 other) {
        boolean changed = false;
        // A weaker but longer effect is dropped here, whereas the game keeps it as a hidden effect
        // that resumes when this one ends.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.showParticles != showParticles || other.showIcon != showIcon) {
            ambient = other.ambient;
            showParticles = other.showParticles;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick: runs the effect's action when due and counts down; false once it has run out. */
    public boolean update(class_1309 entity) {
        if (duration > 0) {
            if (type.method_5552(duration, amplifier)) {
                type.method_5572(entity, amplifier);
            }
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        // Prints the registry id, where the game prints the translation key.
        class_2960 id = class_7923.field_41174.method_10221(type);
        return id + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
