/*
 * Spawns an event trader next to the executing player and fills its offers from EventTrades,
 * either for the active event or for a named event from EventConfig. execute and
 * executeWithOverride both call executeWithEvent, passing null or the event argument. That method
 * checks the player and the created entity, resolves the event and its config key, names the
 * entity with a translation key built from that key, replaces its offers and adds it to the world.
 * The active event's key is found by an identity lookup in the config map, and listEvents uses the
 * same identity check to mark the active entry.
 */
package net.elrano.resurgencecore.command.entity;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.entity.EventNPCEntity;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.elrano.resurgencecore.trading.event.EventTrades;
import net.minecraft.class_1916;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Command to spawn the Event NPC
 */
public class EventNPCSpawnCommand {
    
    /**
     * The events map on this shared config is the only source of valid override names and of names
     * for the active event.
     */
    private static final EventConfig CONFIG = EventConfig.INSTANCE;
    
    public static int execute(CommandContext<class_2168> context)
            throws CommandSyntaxException {
        return executeWithEvent(context, null);
    }
    
    public static int executeWithOverride(CommandContext<class_2168> context)
            throws CommandSyntaxException {
        // An empty string given as the event argument behaves the same as no override.
        String eventOverride = StringArgumentType.getString(context, "event");
        return executeWithEvent(context, eventOverride);
    }
    
    private static int executeWithEvent(CommandContext<class_2168> context, String eventOverride)
            throws CommandSyntaxException {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cThis command must be run by a player!"), false);
            return 0;
        }

        // Get the player's world and position
        class_3218 world = player.method_51469();
        // The spawn point is the player's block position shifted +2 on X and on Z, at the same
        // height.
        class_2338 pos = player.method_24515().method_10069(2, 0, 2);

        // Create a new Event NPC
        EventNPCEntity trader = (EventNPCEntity) EntityRegistry.EVENT_NPC
                .method_5883(world);
        
        // Returns 0 if creating the entity yields null, before anything is named or spawned.
        if (trader == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cFailed to create Event NPC!"), false);
            return 0;
        }

        // Use override event if provided, otherwise use current event
        EventConfig.RealWorldEvent currentEvent;
        String eventName;
        
        // Override names must match a config key exactly; an unknown name lists every valid key
        // and returns 0 without spawning.
        if (eventOverride != null && !eventOverride.isEmpty()) {
            // Validate the event exists in config
            if (CONFIG.events.containsKey(eventOverride)) {
                currentEvent = CONFIG.events.get(eventOverride);
                eventName = eventOverride;
                context.getSource().method_9226(() -> class_2561.method_43470("§e[DEBUG] Overriding event to: §6" + eventOverride), false);
            } else {
                context.getSource().method_9226(() ->
                    class_2561.method_43470("§cInvalid event name: " + eventOverride +
                        ". Valid events: " + String.join(", ", CONFIG.events.keySet())), false);
                return 0;
            }
        } else {
            // Without an override, both currentEvent and eventName may be null when nothing is
            // active. The translation key then ends in the text null, and getTradesForEvent
            // receives the null values.
            currentEvent = EventManager.currentEvent;
            eventName = getCurrentEventName();
        }

        // Customize Event NPC name and position
        trader.method_5665(class_2561.method_43471("entity.resurgence-core.event_npc." + eventName));
        trader.method_5725(pos, 0.0F, 0.0F);

        // Assign event-specific trades
        class_1916 trades = EventTrades.getTradesForEvent(currentEvent, eventName);

        // Clears the offers the entity started with, so only the event's trades remain.
        trader.method_8264().clear();
        trader.method_8264().addAll(trades);

        // Spawn the entity in the world
        world.method_8649(trader);

        // Send success message
        String eventDisplayName = (eventName != null) ? eventName : "No Active Event";
        context.getSource().method_9226(
                () -> class_2561.method_43470(
                        "§aEvent NPC spawned for " +
                                player.method_5477().getString() +
                                " (Event: §e" + eventDisplayName + "§a)"),
                false
        );

        return 1;
    }
    
    /**
     * Gets the name of the current active event by comparing with EventManager.currentEvent
     */
    private static String getCurrentEventName() {
        // Matches values by reference (==), not equals, so EventManager.currentEvent must be the
        // very object stored in the config map; an equal copy would not match and the result would
        // be null.
        if (EventManager.currentEvent == null) return null;
        
        for (Map.Entry<String, EventConfig.RealWorldEvent> entry : CONFIG.events.entrySet()) {
            if (entry.getValue() == EventManager.currentEvent) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Lists all configured events with their status
     */
    public static int listEvents(CommandContext<class_2168> context) {
        // Returns 0 when the config is null or defines no events.
        if (CONFIG == null || CONFIG.events.isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("§cNo events configured!"), false);
            return 0;
        }
        
        context.getSource().method_9226(() -> class_2561.method_43470("§6Available Events:"), false);
        
        // Prints one line per event with its enabled state, adding [ACTIVE] for the entry
        // identical to EventManager.currentEvent.
        CONFIG.events.forEach((name, event) -> {
            String status = event.enabled ? "§aEnabled" : "§cDisabled";
            String current = (EventManager.currentEvent == event) ? " §e[ACTIVE]" : "";
            context.getSource().method_9226(() -> class_2561.method_43470("  §7- §f" + name + " " + status + current), false);
        });
        
        return 1;
    }
}
