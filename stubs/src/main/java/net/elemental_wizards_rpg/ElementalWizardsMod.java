package net.elemental_wizards_rpg;

import net.spell_engine.api.item.trinket.SpellBookTrinketItem;

/** Stand-in for the Elemental Wizards RPG mod: only its spell books (aqua, terra, wind), registered when it starts. */
public final class ElementalWizardsMod {
    static {
        SpellBookTrinketItem.register("elemental_wizards_rpg", "aqua", "terra", "wind");
    }

    private ElementalWizardsMod() {}
}
