package net.minecraft;

import java.util.*;

/** Stand-in for the game's entity's attributes (AttributeContainer): only what the mod uses, doing the plain thing its name says. */
public class class_5131 {
    private final Map<class_1320, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_5132 defaults) {
        defaults.baseValues().forEach((attribute, base) -> instances.put(attribute, new class_1324(attribute, base)));
    }

    /** getCustomInstance: the entity's instance of that attribute, or null if the entity has none. */
    public class_1324 method_26842(class_1320 attribute) {
        return instances.get(attribute);
    }

    /** Gives the entity an instance of an attribute it did not have (no-op when present). */
    public class_1324 add(class_1320 attribute) {
        return instances.computeIfAbsent(attribute, a -> new class_1324(a, a.getDefaultValue()));
    }

    /** getValue; an attribute the entity lacks reads as its default value. */
    public double getValue(class_1320 attribute) {
        class_1324 instance = instances.get(attribute);
        // A missing attribute reads as its default here; the game's container throws
        // IllegalArgumentException for an attribute the entity type lacks.
        return instance != null ? instance.method_6194() : attribute.getDefaultValue();
    }

    public Collection<class_1324> instances() {
        return Collections.unmodifiableCollection(instances.values());
    }
}
