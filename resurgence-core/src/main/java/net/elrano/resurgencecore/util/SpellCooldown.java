package net.elrano.resurgencecore.util;

import net.minecraft.class_1657;
import net.spell_engine.api.event.CombatEvents;

public class SpellCooldown {

    public static void init() {
        // Listen for when a player casts a spell
        CombatEvents.SPELL_CAST.register(context -> {
            class_1657 player = context.caster();
            
            // Casts without a player caster are ignored.
            if (player == null) {
                return;
            }
            
            // This is a prefix match on the full id string, so only spells in the resurgence-core
            // namespace reset the cooldown.
            String spellId = context.spell().id().toString();
            
            // Check if this is one of the Resurgence spells
            if (spellId.startsWith("resurgence-core:")) {
                // Reset the attack cooldown for this player
                player.method_7350();
            }
        });
    }
}
