package net.minecraft;

/** Stand-in for the game's equipment slots (EquipmentSlot): only what the mod uses, doing the plain thing its name says. */
public enum class_1304 {
    ;

    /** Equipment slot kind (EquipmentSlot.Type). */
    public enum class_1305 {
    }
}
