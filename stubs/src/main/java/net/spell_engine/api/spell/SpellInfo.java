package net.spell_engine.api.spell;

import net.minecraft.class_2960;

/** Stand-in for Spell Engine's spell-with-id pair handed to events. */
public record SpellInfo(Spell spell, class_2960 id) {
}
