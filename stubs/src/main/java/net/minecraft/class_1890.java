package net.minecraft;

/** Stand-in for the game's enchantment helpers (EnchantmentHelper): only what the mod uses, doing the plain thing its name says. */
public class class_1890 {
    /** The enchantment's level on the stack, from its "Enchantments" NBT list (0 when absent). */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960()) return 0;
        class_2960 id = class_7923.field_41176.method_10221(enchantment);
        class_2499 list = stack.enchantments();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (id != null && id.equals(class_2960.method_12829(entry.method_10558("id")))) {
                // Levels above 255 are returned as stored, while the game clamps them to 0 to 255.
                return Math.max(0, entry.method_10550("lvl"));
            }
        }
        return 0;
    }

    /** The highest level of the enchantment among the entity's stacks in the enchantment's slots. */
    public static int method_8203(class_1887 enchantment, class_1309 entity) {
        int level = 0;
        for (class_1304 slot : enchantment.slotTypes()) {
            level = Math.max(level, method_8225(enchantment, entity.method_6118(slot)));
        }
        return level;
    }
}
