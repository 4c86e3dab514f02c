package net.spell_engine.api.item.weapon;

import net.minecraft.class_1792;

/** Stand-in for Spell Engine's spell-casting sword item. */
public class SpellSwordItem extends class_1792 {
    public SpellSwordItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
