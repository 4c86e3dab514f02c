/*
 * Periodically sweeps every online player's armor and removes pieces that fail RequirementChecks.
 * The END_SERVER_TICK hook counts ticks in shared static state and, every CHECK_INTERVAL ticks,
 * calls validatePlayerArmor for each player in the server's list. Failing pieces go to
 * removeAndReturnArmor, which moves them into the inventory or drops them, then runs the
 * non-silent requirement check.
 */
package net.elrano.resurgencecore.events.player;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ArmorValidationEvent {
    /**
     * Shared across all ticks and all players; only the tick hook reads or writes it.
     */
    private static int tickCounter = 0;
    private static final int CHECK_INTERVAL = 40;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;

            // Ticks 1 through 39 return early; on the 40th the counter resets to 0 and the sweep
            // runs, so checks happen once every 40 ticks.
            if (tickCounter < CHECK_INTERVAL) return;
            tickCounter = 0;

            for (class_3222 player : server.method_3760().method_14571()) {
                validatePlayerArmor(player);
            }
        });
    }

    private static void validatePlayerArmor(class_3222 player) {
        // A fixed list of four slots, unlike ArmorEquipHandler, which filters all class_1304
        // values by type.
        class_1304[] armorSlots = {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        };

        for (class_1304 slot : armorSlots) {
            class_1799 equipped = player.method_6118(slot);

            if (equipped.method_7960()) continue;
            if (!(equipped.method_7909() instanceof class_1738)) continue;

            if (RequirementChecks.failsRequirementSilent(player, equipped)) {
                removeAndReturnArmor(player, slot, equipped);
            }
        }
    }

    private static void removeAndReturnArmor(class_3222 player, class_1304 slot, class_1799 armor) {
        class_1799 removed = armor.method_7972();
        player.method_5673(slot, class_1799.field_8037);

        // The boolean from method_7394 decides the fallback: false means the copy is dropped and
        // the player is told through method_7353.
        boolean added = player.method_31548().method_7394(removed);

        if (!added) {
            player.method_7328(removed, false);
            player.method_7353(class_2561.method_43470("§cYour inventory was full, so the armor was dropped!"), true);
        }

        // Called on the copy after it has been removed, and its result is discarded; the decision
        // to remove was made with the silent variant.
        RequirementChecks.failsRequirement(player, removed);
    }
}
