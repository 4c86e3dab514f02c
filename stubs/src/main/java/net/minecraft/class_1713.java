package net.minecraft;

/** Stand-in for the game's slot click kind (SlotActionType): only what the mod uses, doing the plain thing its name says. */
public enum class_1713 {
    ;
}
