package net.minecraft;

/** Stand-in for the game's status effect type (StatusEffect): only what the mod uses, doing the plain thing its name says. */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    public class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** applyUpdateEffect: the per-tick action (vanilla: regeneration heals 1). */
    public void method_5572(class_1309 entity, int amplifier) {
        // Only regeneration acts here, whereas the game's poison, wither and other effects also
        // act each tick.
        if (this == class_1294.field_5924 && entity.method_6032() < entity.method_6063()) {
            entity.method_6025(1.0f);
        }
    }

    /** canApplyUpdateEffect: whether method_5572 runs on this tick (vanilla: regeneration every 50 >> amplifier ticks). */
    public boolean method_5552(int duration, int amplifier) {
        if (this == class_1294.field_5924) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
        return false;
    }

    /** onApplied, called when an entity gains the effect. */
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    /** onRemoved, called when the effect leaves an entity. */
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
    }
}
