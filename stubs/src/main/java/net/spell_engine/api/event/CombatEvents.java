package net.spell_engine.api.event;

import net.minecraft.class_1657;
import net.spell_engine.api.spell.SpellInfo;

/**
 * Stand-in for Spell Engine's combat events. SPELL_CAST is fired by SpellHelper.performCast after a successful cast.
 */
public final class CombatEvents {
    public static final Event<SpellCast> SPELL_CAST = new Event<>();

    private CombatEvents() {}

    public interface SpellCast {
        void onSpellCast(Args args);

        record Args(class_1657 caster, SpellInfo spell) {}
    }
}
