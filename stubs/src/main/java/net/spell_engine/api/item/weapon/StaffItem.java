package net.spell_engine.api.item.weapon;

import net.minecraft.class_1792;

/** Stand-in for Spell Engine's magic staff item. */
public class StaffItem extends class_1792 {
    public StaffItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
