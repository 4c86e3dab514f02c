/*
 * Grants faction titles from the config on a timer. After init registers an end-of-tick listener,
 * every 40th server tick checks each player against each configured faction that has tier titles.
 * The player's tier index from the registered Faction decides which titles apply. Any title whose
 * required tier is at or below that index and that the player lacks is granted through
 * TitleUnlockHandler and logged. Titles are only granted here, never removed.
 */
package net.elrano.resurgencecore.faction;

import java.util.Map;

import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FactionTitleListener {

    private static final Logger LOGGER = LoggerFactory
            .getLogger("FactionTitleListener");

    private static final int CHECK_INTERVAL_TICKS = 40; // 2 seconds
    /**
     * Shared by every registration. Calling init more than once adds listeners that each advance
     * this counter, so passes run more often.
     */
    private static int tickCounter = 0;

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Counts 1 to 40 and resets on the 40th call, so the first pass runs on the 40th tick
            // after registration.
            if (tickCounter < CHECK_INTERVAL_TICKS) return;
            tickCounter = 0;

            runTitlePass(server);
        });
    }

    private static void runTitlePass(MinecraftServer server) {
        FactionsConfig cfg = FactionsConfig.INSTANCE;
        // Without a config, no player is checked on this pass.
        if (cfg == null) return;

        for (class_3222 player : server.method_3760()
                .method_14571()) {
            checkPlayerForTitleUnlocks(player, cfg);
        }
    }

    private static void checkPlayerForTitleUnlocks(
            class_3222 player,
            FactionsConfig cfg) {

        for (Map.Entry<String, FactionsConfig.FactionEntry> entry
                : cfg.factions.entrySet()) {

            String factionId = entry.getKey();
            FactionsConfig.FactionEntry fe = entry.getValue();

            if (fe.tier_titles == null
                    || fe.tier_titles.isEmpty()) continue;

            int rep = PlayerFactionData.getRep(player, factionId);
            // A faction present in the config but missing from the registry is skipped, because
            // the tier index needs the Faction.
            Faction faction = FactionRegistry.get(factionId)
                    .orElse(null);
            if (faction == null) continue;

            int currentTier = faction.getTierIndex(rep);

            // Check every tier title for this faction
            for (Map.Entry<Integer, String> titleEntry
                    : fe.tier_titles.entrySet()) {

                // Every title at or below the current tier qualifies, not only the highest: at
                // tier 3, titles keyed 1 and 3 are both granted if missing. The has-title check
                // means repeat passes grant nothing new.
                int requiredTier = titleEntry.getKey();
                String titleId = titleEntry.getValue();

                // Player qualifies for this tier title
                if (currentTier >= requiredTier) {
                    // Only grant if they don't already have it
                    if (!TitleUnlockHandler.playerHasTitle(
                            player, titleId)) {
                        TitleUnlockHandler.grantTitleByCommand(
                                player, titleId);
                        LOGGER.info(
                                "Granted faction title '{}' to "
                                        + "player {} for reaching "
                                        + "tier {} with {}",
                                titleId,
                                player.method_5477().getString(),
                                requiredTier,
                                factionId);
                    }
                }
            }
        }
    }
}
