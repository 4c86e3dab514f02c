/*
 * Builds default attribute sets for the two custom entities, each starting from
 * class_3989.method_26828() and overriding two attributes. Both set field_23716 to 50.0; they
 * differ only in field_23719, 0.5 versus 0.0.
 */
package net.elrano.resurgencecore.registry;

import net.minecraft.class_3989;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class EntityAttributeRegistry {

    public static class_5132.class_5133 createSeasonalWandererAttributes() {
        return class_3989.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.5);
    }

    public static class_5132.class_5133 createEventNPCAttributes() {
        return class_3989.method_26828()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23719, 0.0); // Stationary
    }

}
