package net.minecraft;

/** Stand-in for the game's entity type (EntityType): only what the mod uses, doing the plain thing its name says. */
public class class_1299<T extends class_1297> {
    /** Phantom. */
    public static final class_1299<class_1593> field_6078 = register("phantom", class_1593::new, class_1311.MONSTER, 0.9f, 0.5f, class_1308.method_26828().method_26868(class_5134.field_23716, 20.0));
    /** Endermite. */
    public static final class_1299<class_1559> field_6128 = register("endermite", class_1559::new, class_1311.MONSTER, 0.4f, 0.3f, class_1308.method_26828().method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23721, 2.0));
    /** Vex. */
    public static final class_1299<class_1613> field_6137 = register("vex", class_1613::new, class_1311.MONSTER, 0.4f, 0.8f, class_1308.method_26828().method_26868(class_5134.field_23716, 14.0).method_26868(class_5134.field_23721, 4.0));
    public static final class_1299<class_7260> WARDEN = register("warden", class_7260::new, class_1311.MONSTER, 0.9f, 2.9f, class_1308.method_26828().method_26868(class_5134.field_23716, 500.0).method_26868(class_5134.field_23721, 30.0));
    public static final class_1299<class_1657> PLAYER = register("player", null, class_1311.MISC, 0.6f, 1.8f, class_1657.createPlayerAttributes());
    public static final class_1299<class_1542> ITEM = register("item", (type, world) -> new class_1542(type, world), class_1311.MISC, 0.25f, 0.25f, null);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private class_5132 defaultAttributes;

    /** A type whose entities the factory creates; used by the entity type builder. */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_4049<T> factory, class_1311 group,
                                                                float width, float height, class_5132.class_5133 attributes) {
        class_1299<T> type = new class_1299<>(factory, group, new class_4048(width, height));
        // Kept on the type here, whereas the game looks default attributes up in a separate
        // registry keyed by type.
        if (attributes != null) type.setDefaultAttributes(attributes.method_26866());
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", path), type);
    }

    /** create: a new entity of this type in the world (not yet spawned), or null if the type has no factory. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.method_18384(this, world);
    }

    /** getName: "entity.namespace.path" as a translatable text. */
    public class_2561 method_5897() {
        return class_2561.method_43471(getTranslationKey());
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : "entity." + id.toString().replace(':', '.');
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    /** The attributes living entities of this type start with (set at registration). */
    public class_5132 getDefaultAttributes() {
        return defaultAttributes;
    }

    public void setDefaultAttributes(class_5132 defaultAttributes) {
        this.defaultAttributes = defaultAttributes;
    }

    @Override
    public String toString() {
        return getTranslationKey();
    }

    /** Entity factory (EntityType.EntityFactory). */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        /** create */
        T method_18384(class_1299<T> type, class_1937 world);
    }
}
