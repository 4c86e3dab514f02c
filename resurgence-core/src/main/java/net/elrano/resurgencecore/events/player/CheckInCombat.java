/*
 * Combat state is decided solely by whether the player has StatusEffectRegistry.IN_COMBAT, through
 * method_6059.
 */
package net.elrano.resurgencecore.events.player;

import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.minecraft.class_1657;

public class CheckInCombat {
    public static boolean isPlayerInCombat(class_1657 player) {
        return player.method_6059(StatusEffectRegistry.IN_COMBAT);
    }
}
