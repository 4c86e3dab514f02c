/*
 * Spawns a seasonal trader beside the executing player, names it after the current season from
 * FabricSeasons and fills its offers from SeasonalTrades for the player's world. Returns 0 if
 * there is no player or the entity cannot be created; otherwise it adds the entity to the world,
 * announces the spawn and returns 1.
 */
package net.elrano.resurgencecore.command.entity;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.lucaargolo.seasons.FabricSeasons;
import io.github.lucaargolo.seasons.utils.Season;

import java.util.Optional;

import net.elrano.resurgencecore.entity.SeasonalWandererEntity;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.trading.SeasonalTrades;
import net.minecraft.class_1916;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SpawnSeasonalWandererCommand {
    public static int execute(CommandContext<class_2168> context)
            throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cThis command must be run by a player!"), false);
            return 0;
        }

        class_3218 world = player.method_51469();
        // Spawns two blocks off on both X and Z at the player's height, the same offset the event
        // NPC command uses.
        class_2338 pos = player.method_24515().method_10069(2, 0, 2);

        SeasonalWandererEntity trader = (SeasonalWandererEntity) EntityRegistry.SEASONAL_WANDERER
                .method_5883(world);
        if (trader == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cFailed to create Seasonal Wanderer"), false);
            return 0;
        }

        // Get the current season for the name
        Season season = FabricSeasons.getCurrentSeason();
        // A null season falls back to SPRING, so the translation key always gets a suffix, for
        // example entity.resurgence-core.seasonal_wanderer.spring.
        if (season == null) {
            // Default to Spring if no season is set
            season = Season.SPRING;
        }

        // Customize name based on season
        trader.method_5665(class_2561.method_43471("entity.resurgence-core.seasonal_wanderer." + season.name().toLowerCase()));
        trader.method_5725(pos, 0.0F, 0.0F);

        // Assign seasonal trades
        class_1916 trades = Optional.ofNullable(SeasonalTrades.getSeasonalTrades(world))
                .orElse(new class_1916());
        trader.method_8264().clear();
        trader.method_8264().addAll(trades);
        world.method_8649(trader);

        // The lambda needs an effectively final copy because season may have been reassigned by
        // the fallback above.
        final Season finalSeason = season;
        context.getSource().method_9226(
                () -> class_2561.method_43470("§a" + finalSeason.name() + "§a Seasonal Wanderer spawned for " + player.method_5477().getString() + "!"),
                false
        );
        return 1;
    }
}
