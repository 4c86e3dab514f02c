/*
 * Penalises leaving mid-fight: on each disconnect, if the player still has the combat effect and
 * CombatConfig.INSTANCE.dieOnDisconnect is set, method_5768 is called on that player.
 */
package net.elrano.resurgencecore.events.player;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

public class DisconnectEvents {
    private static void killPlayerOnDisconnect(class_3222 player) {
        if (CheckInCombat.isPlayerInCombat(player) && CombatConfig.INSTANCE.dieOnDisconnect) {
            player.method_5768();
        }
    }

    public static void init() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            killPlayerOnDisconnect(player);
        });
    }


}
