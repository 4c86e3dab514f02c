package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** Stand-in for the game's block's state definition (StateManager): only what the mod uses, doing the plain thing its name says. */
public class class_2689<O, S> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;
    /** One shared state object per combination of values, made when first asked for. */
    private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();

    private class_2689(O owner, List<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
    }

    /** Default state: every property at its first value. */
    public S method_11664() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, p.getValues().iterator().next());
        return getState(values);
    }

    /** The shared state with exactly these property values. */
    public S getState(Map<class_2769<?>, Comparable<?>> values) {
        if (!values.keySet().equals(new java.util.HashSet<>(properties)))
            throw new IllegalArgumentException("Properties " + values.keySet() + " do not match " + properties + " of " + owner);
        Map<class_2769<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        return states.computeIfAbsent(key, k -> factory.apply(owner, k));
    }

    /** State definition builder (StateManager.Builder). */
    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                if (properties.contains(p)) throw new IllegalArgumentException("Duplicate property " + p.getName() + " on " + owner);
                properties.add(p);
            }
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            // The game instead builds every state combination up front when the manager is built.
            return new class_2689<>(owner, properties, factory);
        }
    }
}
