/*
 * Every 20 server ticks, walks all online players and, for each god, grants the story title
 * story_max_rep_<god id> to any player who has maximum reputation with that god and does not yet
 * hold the title.
 */
package net.elrano.resurgencecore.reputation;

import net.elrano.resurgenceaffinities.data.AffinityData;
import net.elrano.resurgenceaffinities.system.God;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ReputationListener {

    private static final int CHECK_INTERVAL_TICKS = 20;
    /**
     * Shared across all server ticks and reset to 0 each time a pass runs, so a pass fires once
     * per 20 end-of-tick events.
     */
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            if (tickCounter >= CHECK_INTERVAL_TICKS) {
                tickCounter = 0;
                runUnlockPass(server);
            }
        });
    }

    private static void runUnlockPass(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            checkPlayerForUnlocks(player);
        }
    }

    private static void checkPlayerForUnlocks(class_3222 player) {
        for (God god : God.values()) {
            String godId = god.id();

            AffinityData.getReputation(player, godId);
            boolean maxRep = AffinityData.hasMaxReputation(player, godId);

            // === Max Reputation -> Story Title ===
            String godTitleId = "story_max_rep_" + god.id();
            // The ownership check keeps a title from being granted again on every later pass.
            if (maxRep && !TitleUnlockHandler.playerHasTitle(player, godTitleId)) {
                TitleUnlockHandler.grantTitleByCommand(player, godTitleId);
            }

        }
    }


}
