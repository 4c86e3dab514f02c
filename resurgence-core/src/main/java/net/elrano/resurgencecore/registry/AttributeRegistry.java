/*
 * Creates the mod's entity attributes and registers each under resurgence-core; the empty
 * register() only forces the class to load so these static fields run.
 */
package net.elrano.resurgencecore.registry;

import java.util.Vector;

import net.elrano.slimesapi.api.resource.v1.ResourceIdentifier;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class AttributeRegistry {

    /**
     * Declared above ANIMA_POWER so it already exists when createAttribute appends to it.
     */
    public static Vector<class_1320> attributes = new Vector<>();

    /**
     * Clamped to the range 0 to 2048 with a default of 0, and marked as tracked.
     */
    public static final class_1320 ANIMA_POWER = createAttribute(
            new class_1329("attribute.name.resurgence-core.anima_power", 0.0, 0.0, 2048.0).method_26829(true),
            "anima"
    );

    public static class_1320 createAttribute(class_1320 attribute, String name) {
        attributes.add(attribute);
        return class_2378.method_10230(class_7923.field_41190, ResourceIdentifier.of("resurgence-core", name), attribute);
    }

    public static void register() {
    }
}
