/*
 * Adds the mod's server commands through CommandRegistrationCallback. Each time the callback
 * fires, three command classes register their own trees, and four literal commands are built here,
 * each requiring method_9259(2) on the source. Tab suggestions for the spawneventnpc argument come
 * from the keys of EventConfig's events map.
 */
package net.elrano.resurgencecore.registry;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.elrano.resurgencecore.command.ResurgenceCommand;
import net.elrano.resurgencecore.command.entity.EventNPCSpawnCommand;
import net.elrano.resurgencecore.command.entity.SpawnSeasonalWandererCommand;
import net.elrano.resurgencecore.command.event.EventDebugCommand;
import net.elrano.resurgencecore.command.event.EventForceCheckCommand;
import net.elrano.resurgencecore.command.level.OpenLevelUnlocksCommand;
import net.elrano.resurgencecore.command.titles.OpenTitleSelectCommand;
import net.elrano.resurgencecore.config.events.EventConfig;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;

public class CommandRegistry {
    /**
     * Copied from EventConfig.INSTANCE once, when this class initializes. If INSTANCE is assigned
     * later, the suggestions keep reading the earlier object, or find nothing if it was null at
     * that time.
     */
    private static final EventConfig EVENT_CONFIG = EventConfig.INSTANCE;

    public static void register() {
        // The body runs when the dispatcher is built, not when register() is called. spawneventnpc
        // has three forms: with no argument it runs execute, the literal list runs listEvents, and
        // a single word (no spaces, per StringArgumentType.word()) runs executeWithOverride.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            ResurgenceCommand.register(dispatcher, registryAccess, environment);
            OpenLevelUnlocksCommand.register(dispatcher, registryAccess, environment);
            OpenTitleSelectCommand.register(dispatcher, registryAccess, environment);
            registerEventDebug(dispatcher);
            registerEventCheck(dispatcher);

            // /spawnseasonalwanderer
            dispatcher.register(
                    class_2170.method_9247("spawnseasonalwanderer")
                            .requires(source -> source.method_9259(2))
                            .executes(SpawnSeasonalWandererCommand::execute)
            );

            // /spawneventnpc (with override and event listing)
            dispatcher.register(class_2170.method_9247("spawneventnpc")
                    .requires(source -> source.method_9259(2))
                    .executes(EventNPCSpawnCommand::execute)
                    .then(class_2170.method_9247("list")
                            .executes(EventNPCSpawnCommand::listEvents))
                    .then(class_2170.method_9244("event", StringArgumentType.word())
                            .suggests(EVENT_SUGGESTIONS)
                            .executes(EventNPCSpawnCommand::executeWithOverride))
            );
        });
    }

    /**
     * Declared after register() but read only inside the callback, by which time class
     * initialization has set it. Returns an empty suggestion set when the config or its events map
     * is null; otherwise it offers the map keys through class_2172.method_9265.
     */
    private static final SuggestionProvider<class_2168> EVENT_SUGGESTIONS = (context, builder) -> {
        if (EVENT_CONFIG == null || EVENT_CONFIG.events == null) {
            return builder.buildFuture();
        }
        return class_2172.method_9265(EVENT_CONFIG.events.keySet(), builder);
    };

    private static void registerEventDebug(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("eventdebug")
                        .requires(source -> source.method_9259(2))
                        .executes(EventDebugCommand::execute)
        );
    }

    private static void registerEventCheck(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("eventcheck")
                        .requires(source -> source.method_9259(2)) // Only ops can run this
                        .executes(EventForceCheckCommand::execute)
        );
    }
}
