package net.minecraft;

/** Stand-in for the game's item rarity (Rarity): only what the mod uses, doing the plain thing its name says. */
public enum class_1814 {
    /** Common. */
    field_8906(class_124.field_1068),
    /** Uncommon. */
    field_8907(class_124.field_1054),
    /** Rare. */
    field_8903(class_124.field_1075),
    /** Epic. */
    field_8904(class_124.field_1076);

    /** The colour of the item name. */
    public final class_124 formatting;

    class_1814(class_124 formatting) {
        this.formatting = formatting;
    }
}
