package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's statistic type (StatType): keeps one stat per value. */
public class class_3448<T> {
    private final class_2378<T> registry;
    private final Map<T, class_3445<T>> stats = new HashMap<>();

    public class_3448(class_2378<T> registry) {
        this.registry = registry;
    }

    /** The registry the stat values come from. */
    public class_2378<T> method_14959() {
        return registry;
    }

    /** The stat of the value, created on first request and the same object afterwards. */
    public class_3445<T> method_14956(T value) {
        return stats.computeIfAbsent(value, v -> new class_3445<>(this, v));
    }
}
