package net.minecraft;

/** Stand-in for the game's slot click kind (SlotActionType): only what the mod uses, doing the plain thing its name says. */
public enum class_1713 {
    /** Plain click: pick up, put down or swap with the cursor. */
    field_7790,
    /** Shift-click: move the stack to the other part of the screen. */
    field_7794,
    /** Number key: swap with that hotbar slot (button = hotbar index). */
    field_7791
}
