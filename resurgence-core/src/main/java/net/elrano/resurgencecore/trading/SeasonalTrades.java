/*
 * Builds a fresh trade offer list for the current or a given season; only spring adds a trade,
 * which offers the Vireldan seasonal shard.
 */
package net.elrano.resurgencecore.trading;

import io.github.lucaargolo.seasons.FabricSeasons;
import io.github.lucaargolo.seasons.utils.Season;

import net.elrano.resurgencecore.registry.QuestItemRegistry;
import net.elrano.resurgencecore.trading.core.TradeCore;
import net.minecraft.class_1916;
import net.minecraft.class_1937;

public class SeasonalTrades {

    public static class_1916 getSeasonalTrades(class_1937 world) {
        return getSeasonalTrades(world, FabricSeasons.getCurrentSeason(world));
    }

    public static class_1916 getSeasonalTrades(class_1937 world, Season season) {
        class_1916 trades = new class_1916();

        // A null season falls back to the world's current season, matching the one-argument
        // overload.
        if(season == null) {
            season = FabricSeasons.getCurrentSeason(world);
        }

        switch (season) {
            case SPRING -> {
                trades.add(TradeCore.createTrade(QuestItemRegistry.SEASONAL_SHARD_VIRELDAN, 4, 1, 10, 0.05f));
            }
            // Every other season returns the empty list.
            default -> {
            }
        }
        return trades;
    }
}
