package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's per-player item cooldowns (ItemCooldownManager): only what the mod uses, doing the plain thing its name says. */
public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    /** set(item, duration in ticks) */
    public void method_7906(class_1792 item, int duration) {
        if (duration > 0) ticksLeft.put(item, duration);
        else ticksLeft.remove(item);
    }

    /** One tick passes; finished cooldowns end. */
    public void tick() {
        ticksLeft.replaceAll((item, t) -> t - 1);
        ticksLeft.values().removeIf(t -> t <= 0);
    }
}
