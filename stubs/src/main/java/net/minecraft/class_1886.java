package net.minecraft;

/** Stand-in for the game's enchantment target (EnchantmentTarget): only what the mod uses, doing the plain thing its name says. */
public enum class_1886 {
    /** Chest armour. */
    field_9071(class_1304.field_6174),
    /** Leg armour. */
    field_9076(class_1304.field_6172);

    private final class_1304 slot;

    class_1886(class_1304 slot) {
        this.slot = slot;
    }

    /** Whether the item is worn in this target's slot. */
    public boolean method_8177(class_1792 item) {
        return item instanceof class_5151 worn && worn.method_7685() == slot;
    }
}
