/*
 * Defines combat as having the IN_COMBAT status effect, as reported by method_6059; the break,
 * place and disconnect rules all rely on this one test.
 */
package net.elrano.resurgencecore.events.player.combat;

import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.minecraft.class_1657;

public class CheckInCombat {
    public static boolean isPlayerInCombat(class_1657 player) {
        return player.method_6059(StatusEffectRegistry.IN_COMBAT);
    }
}
