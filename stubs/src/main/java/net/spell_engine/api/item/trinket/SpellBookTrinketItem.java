package net.spell_engine.api.item.trinket;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Spell Engine's spell book (a trinket item tied to a spell pool). */
public class SpellBookTrinketItem extends class_1792 {
    public final class_2960 poolId;

    public SpellBookTrinketItem(class_2960 poolId, class_1792.class_1793 settings) {
        super(settings);
        this.poolId = poolId;
    }

    /** For the spell mods' stand-ins: registers "namespace:school_spell_book", a book of the pool "namespace:school", for each school. */
    public static void register(String namespace, String... schools) {
        for (String school : schools) {
            class_2378.method_10230(class_7923.field_41178, new class_2960(namespace, school + "_spell_book"),
                    new SpellBookTrinketItem(new class_2960(namespace, school), new class_1792.class_1793().method_7889(1)));
        }
    }
}
