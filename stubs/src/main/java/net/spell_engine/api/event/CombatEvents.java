package net.spell_engine.api.event;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.spell_engine.api.spell.SpellInfo;

/**
 * Stand-in for Spell Engine's combat events. SPELL_CAST is fired by SpellHelper.performCast after a successful cast;
 * ENTITY_ATTACK has no firer in the stand-ins.
 */
public final class CombatEvents {
    public static final Event<SpellCast> SPELL_CAST = new Event<>();
    public static final Event<EntityAttack> ENTITY_ATTACK = new Event<>();

    private CombatEvents() {}

    public interface SpellCast {
        void onSpellCast(Args args);

        record Args(class_1657 caster, SpellInfo spell) {}
    }

    public interface EntityAttack {
        void onEntityAttack(Args args);

        record Args(class_1309 attacker, class_1297 target) {}
    }
}
