/*
 * Handles a command that creates a seasonal wanderer beside the player who ran it. It labels the
 * wanderer with a key built from the current season, replaces its offers with those from
 * SeasonalTrades, and adds it to the world. A source with no player, or a failed creation, gets a
 * red message and result 0. Success reports the season and player name and returns 1.
 */
package net.elrano.resurgencecore.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.lucaargolo.seasons.FabricSeasons;
import io.github.lucaargolo.seasons.utils.Season;

import java.util.Optional;

import net.elrano.resurgencecore.entity.SeasonalWandererEntity;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.seasonal.SeasonalTrades;
import net.minecraft.class_1916;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SpawnSeasonalWandererCommand {
    public static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        // method_44023 gives null when no player is behind the source, so the command stops here
        // before any world access.
        if (player == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cThis command must be run by a player!"), false);
            return 0;
        }

        class_3218 world = player.method_51469();

        // The offset is (2, 0, 2): a player at (10, 64, -5) gets the wanderer at (12, 64, -3), on
        // the same level.
        class_2338 pos = player.method_24515().method_10069(2, 0, 2); // Spawn nearby
        SeasonalWandererEntity trader = EntityRegistry.SEASONAL_WANDERER.method_5883(world);
        if (trader != null) {

            Season season = FabricSeasons.getCurrentSeason();
            
            // Falling back to SPRING keeps season.name() below from failing on a null season.
            if (season == null) {
                season = Season.SPRING;
            }

            // For SPRING the key is "entity.resurgence-core.seasonal_wanderer.spring".
            trader.method_5665(class_2561.method_43471("entity.resurgence-core.seasonal_wanderer." + season.name().toLowerCase()));

            trader.method_5725(pos, 0, 0);

            // A null result becomes an empty list, so the wanderer then spawns with no offers
            // rather than failing.
            class_1916 trades = Optional.ofNullable(SeasonalTrades.getSeasonalTrades(world)).orElse(new class_1916());
            // Clearing first leaves exactly the seasonal offers, with none carried over from
            // creation.
            trader.method_8264().clear();
            trader.method_8264().addAll(trades);

            world.method_8649(trader);

            // season may be reassigned above, so the lambda needs this effectively final copy.
            Season finalSeason = season;

            context.getSource().method_9226(() -> class_2561.method_43470("§a" + finalSeason.name() + "§a Seasonal Wanderer spawned for " + player.method_5477().getString() + "!"), false);
            return 1;
        } else {
            context.getSource().method_9226(() -> class_2561.method_43470("§cFailed to create Seasonal Wanderer"), false);
            return 0;
        }
    }
}
