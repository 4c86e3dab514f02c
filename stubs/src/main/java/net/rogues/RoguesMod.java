package net.rogues;

import net.spell_engine.api.item.trinket.SpellBookTrinketItem;

/** Stand-in for the Rogues mod: only its spell books (warrior, rogue), registered when it starts. */
public final class RoguesMod {
    static {
        SpellBookTrinketItem.register("rogues", "warrior", "rogue");
    }

    private RoguesMod() {}
}
