/*
 * Each registry here starts empty, with no vanilla entries, unlike the game, whose bootstrap fills
 * them.
 */
package net.minecraft;

/** Stand-in for the game's vanilla registries (Registries): plain new registries, usable during any class's static init. */
public class class_7923 {
    public static final class_2378<class_3414> field_41172 = create("sound_event", null);
    public static final class_2378<class_1291> field_41174 = create("mob_effect", null);
    public static final class_2378<class_2248> field_41175 = create("block", "air");
    public static final class_2378<class_1887> field_41176 = create("enchantment", null);
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type", "pig");
    public static final class_2378<class_1792> field_41178 = create("item", "air");
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type", null);
    public static final class_2378<class_2960> field_41183 = create("custom_stat", null);
    public static final class_2378<class_1320> field_41190 = create("attribute", null);
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab", null);

    private static <T> class_2378<T> create(String name, String defaultId) {
        return new class_2378<>(class_5321.ofRegistry(new class_2960(name)), defaultId == null ? null : new class_2960(defaultId));
    }
}
