package net.minecraft;

/** Stand-in for the game's vanilla attributes (EntityAttributes): only what the mod uses, doing the plain thing its name says. */
public class class_5134 {
    /** Max health. */
    public static final class_1320 field_23716 = register("generic.max_health", new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true));
    /** Movement speed. */
    public static final class_1320 field_23719 = register("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true));
    /** Attack damage. */
    public static final class_1320 field_23721 = register("generic.attack_damage", new class_1329("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    /** Attack speed. */
    public static final class_1320 field_23723 = register("generic.attack_speed", new class_1329("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true));
    /** Armor. */
    public static final class_1320 field_23724 = register("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0).method_26829(true));

    private static class_1320 register(String path, class_1320 attribute) {
        class_2378.method_10230(class_7923.field_41190, new class_2960("minecraft", path), attribute);
        return attribute;
    }
}
