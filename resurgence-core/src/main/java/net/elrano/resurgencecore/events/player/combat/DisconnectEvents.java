/*
 * Applies method_5768 to a player who disconnects while in combat, but only when dieOnDisconnect
 * is on.
 */
package net.elrano.resurgencecore.events.player.combat;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

public class DisconnectEvents {
    private static void killPlayerOnDisconnect(class_3222 player) {
        // CombatConfig.INSTANCE is read on every disconnect, not cached at class load as in
        // BreakPlaceEvents.
        if (CheckInCombat.isPlayerInCombat(player) && CombatConfig.INSTANCE.dieOnDisconnect) {
            player.method_5768();
        }
    }

    public static void init() {
        ServerPlayConnectionEvents.DISCONNECT.register(((handler, server) -> killPlayerOnDisconnect(handler.field_14140)));
    }
}
