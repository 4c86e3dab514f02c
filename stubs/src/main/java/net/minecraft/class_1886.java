package net.minecraft;

/** Stand-in for the game's enchantment target (EnchantmentTarget): only what the mod uses, doing the plain thing its name says. */
public enum class_1886 {
    /** Chest armour. */
    field_9071(class_1304.field_6174),
    /** Leg armour. */
    field_9076(class_1304.field_6172);

    /**
     * Only a slot is kept here, with no item test like the game's targets have.
     */
    private final class_1304 slot;

    class_1886(class_1304 slot) {
        this.slot = slot;
    }
}
