package net.minecraft;

import java.util.*;

/** Stand-in for the game's default attributes of an entity type (DefaultAttributeContainer): only what the mod uses, doing the plain thing its name says. */
public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    private class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** Attribute to default base value. */
    public Map<class_1320, Double> baseValues() {
        return baseValues;
    }

    /** Default attributes builder (DefaultAttributeContainer.Builder). */
    public static class class_5133 {
        private final Map<class_1320, Double> baseValues = new LinkedHashMap<>();

        /** add(attribute, base value) */
        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        /** add(attribute) with its default value */
        public class_5133 method_26867(class_1320 attribute) {
            return method_26868(attribute, attribute.getDefaultValue());
        }

        /** build */
        public class_5132 method_26866() {
            return new class_5132(baseValues);
        }
    }
}
