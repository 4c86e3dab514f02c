package net.minecraft;

/** Stand-in for the game's equipment slots (EquipmentSlot): only what the mod uses, doing the plain thing its name says. */
public enum class_1304 {
    field_6173(class_1305.HAND, 0), // main hand
    field_6171(class_1305.HAND, 1), // off hand
    field_6166(class_1305.field_6178, 0), // feet
    field_6172(class_1305.field_6178, 1), // legs
    field_6174(class_1305.field_6178, 2), // chest
    field_6169(class_1305.field_6178, 3); // head

    private final class_1305 type;
    private final int index;

    class_1304(class_1305 type, int index) {
        this.type = type;
        this.index = index;
    }

    /** getType */
    public class_1305 method_5925() {
        return type;
    }

    /** Index inside its kind: hands 0-1, armour 0 (feet) to 3 (head). */
    public int index() {
        return index;
    }

    /** Equipment slot kind (EquipmentSlot.Type). */
    public enum class_1305 {
        HAND,
        field_6178  // armor
    }
}
