/*
 * Checks a player's worn armor right after respawn and strips any piece the player fails the
 * requirement for. init registers the AFTER_RESPAWN hook, which passes the new player object to
 * validateEquippedArmor. Removed pieces go back into the inventory or, if that fails, are dropped.
 */
package net.elrano.resurgencecore.events.player;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class ArmorEquipHandler {
    public static void init() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            validateEquippedArmor(newPlayer);
        });
    }

    private static void validateEquippedArmor(class_3222 player) {
        // Iterates every class_1304 value but keeps only those whose method_5925 is
        // class_1304.class_1305.field_6178.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue;

            class_1799 equipped = player.method_6118(slot);
            if (equipped.method_7960()) continue;
            if (!(equipped.method_7909() instanceof class_1738)) continue;

            if (RequirementChecks.failsRequirementSilent(player, equipped)) {
                // The copy is taken before the slot is cleared, so the item survives; if
                // method_7394 returns false, the copy is dropped with method_7328 instead. Unlike
                // ArmorValidationEvent, no message is sent here.
                class_1799 removed = player.method_6118(slot).method_7972();
                player.method_5673(slot, class_1799.field_8037);

                if (!player.method_31548().method_7394(removed)) {
                    player.method_7328(removed, false);
                }
            }
        }
    }
}
