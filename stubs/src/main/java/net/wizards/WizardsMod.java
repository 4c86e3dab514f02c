package net.wizards;

import net.spell_engine.api.item.trinket.SpellBookTrinketItem;

/** Stand-in for the Wizards mod: only its spell books (arcane, fire, frost), registered when it starts. */
public final class WizardsMod {
    static {
        SpellBookTrinketItem.register("wizards", "arcane", "fire", "frost");
    }

    private WizardsMod() {}
}
