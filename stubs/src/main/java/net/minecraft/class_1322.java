package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's attribute modifier (EntityAttributeModifier): only what the mod uses, doing the plain thing its name says. */
public class class_1322 {
    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public class_1323 getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + value + ", " + operation + ", " + id + "}";
    }

    /** Attribute modifier operation (EntityAttributeModifier.Operation). */
    public enum class_1323 {
        field_6328, // addition
        field_6330, // multiply base
        field_6331  // multiply total
    }
}
