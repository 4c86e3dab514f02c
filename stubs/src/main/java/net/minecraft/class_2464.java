package net.minecraft;

/** Stand-in for the game's how a block is drawn (BlockRenderType): only what the mod uses, doing the plain thing its name says. */
public enum class_2464 {
    /** INVISIBLE */
    field_11455,
    /** ENTITYBLOCK_ANIMATED */
    field_11456,
    /** MODEL */
    field_11458;
}
