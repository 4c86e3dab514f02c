package net.spell_engine.api.item.trinket;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/** Stand-in for Spell Engine's spell book (a trinket item tied to a spell pool). */
public class SpellBookTrinketItem extends class_1792 {
    public final class_2960 poolId;

    public SpellBookTrinketItem(class_2960 poolId, class_1792.class_1793 settings) {
        super(settings);
        this.poolId = poolId;
    }
}
