package net.archers;

import net.spell_engine.api.item.trinket.SpellBookTrinketItem;

/** Stand-in for the Archers mod: only its spell books (archer), registered when it starts. */
public final class ArchersMod {
    static {
        SpellBookTrinketItem.register("archers", "archer");
    }

    private ArchersMod() {}
}
