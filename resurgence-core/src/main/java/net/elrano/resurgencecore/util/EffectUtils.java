/*
 * Puts a player into the combat state: unless creative players are excluded, it applies the
 * in-combat status effect and then each extra effect named in the combat config, all lasting the
 * configured combat duration.
 */
package net.elrano.resurgencecore.util;

import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class EffectUtils {
    public static void applyCombatEffects(class_1657 player) {
        // Creative players are skipped only when creativeMode is false in the config; with it true
        // they get combat effects like anyone else.
        if (!CombatManager.CONFIG.creativeMode && player.method_7337()) return;

        // Apply the in-combat effect
        player.method_6092(new class_1293(
                StatusEffectRegistry.IN_COMBAT,
                CombatManager.CONFIG.inCombatDuration,
                0,
                true,
                true
        ));

        // Apply additional configured effects
        if (!CombatManager.CONFIG.additionalEffects.isEmpty()) {
            for (String effect : CombatManager.CONFIG.additionalEffects) {
                class_2960 effectId = new class_2960(effect);
                // Ids not registered as status effects are skipped silently, so a typo in the
                // config drops that effect instead of failing.
                if (class_7923.field_41174.method_35842(class_5321.method_29179(class_7924.field_41208, effectId))) {
                    player.method_6092(new class_1293(
                            (class_1291) class_7923.field_41174.method_10223(effectId),
                            CombatManager.CONFIG.inCombatDuration,
                            0,
                            true,
                            true
                    ));
                }
            }
        }
    }
}
