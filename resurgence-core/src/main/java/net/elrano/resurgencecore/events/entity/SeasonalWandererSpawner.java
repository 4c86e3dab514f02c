/*
 * Spawns a seasonal wandering trader near a random player at a fixed long interval. A server tick
 * listener counts ticks in a shared static counter and, once the interval is reached, resets it
 * and runs one spawn attempt across every loaded world. Each world that has players rolls on its
 * own, picks one of its players, and places a trader nearby, titled and stocked for the current
 * season, with a despawn timer.
 */
package net.elrano.resurgencecore.events.entity;

import io.github.lucaargolo.seasons.FabricSeasons;
import io.github.lucaargolo.seasons.utils.Season;

import java.util.Random;

import net.elrano.resurgencecore.entity.SeasonalWandererEntity;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.trading.SeasonalTrades;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class SeasonalWandererSpawner {

    private static final Random RANDOM = new Random();
    
    // Spawn attempt every 672000 ticks (28 in-game days)
    private static final int TICK_INTERVAL = 672000; 
    
    // Despawn after 72000 ticks (one hour at 20 ticks per second)
    private static final int DESPAWN_TIME = 72000; 

    /**
     * Starts at zero when the class loads and nothing here saves it, so after a restart the first
     * attempt again waits the full interval.
     */
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Resetting to zero on reaching the interval gives exactly one attempt per 672000
            // ticks.
            if (tickCounter >= TICK_INTERVAL) {
                tickCounter = 0;
                attemptSpawn(server);
            }
        });
    }

    private static void attemptSpawn(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            // Empty worlds are skipped without a roll, so several worlds can each get a trader in
            // one attempt.
            if (!world.method_18456().isEmpty()) {
                // 50% chance to spawn if players are online
                if (RANDOM.nextFloat() < 0.5f) { 
                    class_3222 player = world.method_18456().get(RANDOM.nextInt(world.method_18456().size()));
                    spawnTraderNearPlayer(world, player);
                }
            }
        }
    }

    private static void spawnTraderNearPlayer(class_3218 world, class_3222 player) {
        // nextInt(8) - 4 yields offsets from -4 to 3 (0 gives -4, 7 gives 3), and the heightmap
        // lookup then replaces Y with a surface position.
        class_2338 spawnPos = player.method_24515().method_10069(RANDOM.nextInt(8) - 4, 0, RANDOM.nextInt(8) - 4);
        spawnPos = world.method_8598(class_2902.class_2903.field_13203, spawnPos);

        SeasonalWandererEntity trader = EntityRegistry.SEASONAL_WANDERER.method_5883(world);
        if (trader != null) {
            trader.method_5725(spawnPos, 0, 0);
            
            Season season = FabricSeasons.getCurrentSeason(world);
            trader.method_5665(getSeasonalTitle(season));
            
            // Refresh trades based on current season
            trader.method_8264().clear();
            // Clearing first leaves only the current season's trades on offer.
            trader.method_8264().addAll(SeasonalTrades.getSeasonalTrades(world, season));
            
            // Set it up to despawn automatically
            trader.method_18013(DESPAWN_TIME);
            
            world.method_8649(trader);
        }
    }

    private static class_5250 getSeasonalTitle(Season season) {
        String key = switch (season) {
            case SPRING -> "entity.resurgence-core.seasonal_wanderer.spring";
            case SUMMER -> "entity.resurgence-core.seasonal_wanderer.summer";
            case FALL -> "entity.resurgence-core.seasonal_wanderer.fall";
            case WINTER -> "entity.resurgence-core.seasonal_wanderer.winter";
        };
        return class_2561.method_43471(key);
    }
}
