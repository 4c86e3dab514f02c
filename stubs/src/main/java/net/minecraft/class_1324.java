package net.minecraft;

import java.util.*;

/** Stand-in for the game's entity's attribute value with modifiers (EntityAttributeInstance): only what the mod uses, doing the plain thing its name says. */
public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new HashSet<>();

    public class_1324(class_1320 attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public class_1320 getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public Collection<class_1322> getModifiers() {
        return Collections.unmodifiableCollection(modifiers.values());
    }

    /** Modifiers added with the persistent add (saved with the entity). */
    public boolean isPersistent(UUID id) {
        return persistent.contains(id);
    }

    /** hasModifier */
    public boolean method_6196(class_1322 modifier) {
        return modifiers.containsKey(modifier.getId());
    }

    /** addTemporaryModifier; a modifier with the same UUID already present is an error, as in the game. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** addPersistentModifier */
    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
        persistent.add(modifier.getId());
    }

    /** removeModifier(UUID) */
    public void method_6200(UUID id) {
        modifiers.remove(id);
        persistent.remove(id);
    }

    /** getValue: base plus additions, times (1 + sum of multiply-base), times each (1 + multiply-total), clamped. */
    public double method_6194() {
        double base = baseValue;
        for (class_1322 m : modifiers.values()) {
            if (m.getOperation() == class_1322.class_1323.field_6328) base += m.getValue();
        }
        double value = base;
        for (class_1322 m : modifiers.values()) {
            if (m.getOperation() == class_1322.class_1323.field_6330) value += base * m.getValue();
        }
        for (class_1322 m : modifiers.values()) {
            if (m.getOperation() == class_1322.class_1323.field_6331) value *= 1.0 + m.getValue();
        }
        return attribute.clamp(value);
    }
}
