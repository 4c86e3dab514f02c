/*
 * Builds the list of trade offers for a season. The one-argument form asks for the world's current
 * season. The two-argument form uses the given season, or looks it up itself when that is null.
 * Only SPRING yields an offer, a single one; every other season returns an empty, non-null list.
 */
package net.elrano.resurgencecore.seasonal;

import io.github.lucaargolo.seasons.FabricSeasons;
import io.github.lucaargolo.seasons.utils.Season;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;

public class SeasonalTrades {
    public static class_1916 getSeasonalTrades(class_1937 world) {
        return getSeasonalTrades(world, FabricSeasons.getCurrentSeason(world));

    }

    public static class_1916 getSeasonalTrades(class_1937 world, Season season) {
        class_1916 trades = new class_1916();

        if (season == null) {
            season = FabricSeasons.getCurrentSeason(world);

        }

        switch (season) {
            case SPRING -> {
                trades.add(new class_1914(
                        new class_1799(class_1802.field_8605, 4),  // Input
                        new class_1799(class_1802.field_28648),  // Output
                        1, // Max uses before needing to restock
                        10, // XP reward
                        0.05f // Price multiplier
                ));
            }
            // Seasons without a case fall through here and return the empty list.
            default -> {
            }
        }

        return trades;
    }
}
