/*
 * Tells each joining player about the currently active real-world event, if the event config
 * allows it. register hooks the join event, and each join schedules notifyPlayerOfActiveEvent to
 * run 2000 ms later, back on the server thread. That method reads EventManager.currentEvent and
 * picks a sender from EventNotificationStyles by the configured style name. For the themed style,
 * it also finds the event's key by scanning the config map for that same object.
 * notifyPlayerSimple is a separate entry point that only sends the event's start message as styled
 * chat text.
 */
package net.elrano.resurgencecore.events;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EventPlayerJoinHandler {

    /**
     * This is captured once, when the class is initialised. If EventConfig.INSTANCE is null at
     * that moment, every join returns early, even if the instance is set later; getActiveEventId
     * reads INSTANCE afresh instead.
     */
    private static final EventConfig CONFIG = EventConfig.INSTANCE;

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (CONFIG == null || !CONFIG.notifyOnJoin) {
                return;
            }

            class_3222 player = handler.method_32311();
            // The notice is sent on the server thread 2000 ms after the join.
            CompletableFuture.delayedExecutor(2000, TimeUnit.MILLISECONDS)
                    .execute(() -> server.execute(() -> notifyPlayerOfActiveEvent(player)));
        });
    }

    private static void notifyPlayerOfActiveEvent(class_3222 player) {
        // The event is read when the notice is sent, not at join time, so an event that ends
        // during the 2000 ms delay sends nothing.
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;
        if (activeEvent == null) return;

        String eventId = getActiveEventId();
        // Upper-casing makes the match case-insensitive, so "themed" and "Themed" both select
        // THEMED; any name not listed falls to the default branch, which acts like THEMED.
        String style = CONFIG.notificationStyle.toUpperCase();

        switch (style) {
            case "DRAMATIC":
                EventNotificationStyles.sendDramaticNotification(player, activeEvent);
                break;
            case "THEMED":
                EventNotificationStyles.sendThemedNotification(player, activeEvent, eventId);
                break;
            case "ELEGANT":
                EventNotificationStyles.sendElegantNotification(player, activeEvent);
                break;
            case "MINIMAL":
                EventNotificationStyles.sendMinimalNotification(player, activeEvent);
                break;
            case "ACTION_BAR":
                EventNotificationStyles.sendActionBarNotification(player, activeEvent);
                break;
            default:
                EventNotificationStyles.sendThemedNotification(player, activeEvent, eventId);
        }
    }

    /**
     * Matches by identity (==) rather than equals, so a key is found only if currentEvent is the
     * very object stored in config.events. With no config, no event or no match, the result is
     * "unknown".
     */
    private static String getActiveEventId() {
        EventConfig config = EventConfig.INSTANCE;
        if (config == null || EventManager.currentEvent == null) return "unknown";

        for (Map.Entry<String, EventConfig.RealWorldEvent> entry : config.events.entrySet()) {
            if (entry.getValue() == EventManager.currentEvent) {
                return entry.getKey();
            }
        }
        return "unknown";
    }

    public static void notifyPlayerSimple(class_3222 player) {
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;

        if (activeEvent == null) return;

        // Null and empty start messages are skipped, so no blank line is ever sent.
        if (activeEvent.message_start != null && !activeEvent.message_start.isEmpty()) {
            player.method_7353(class_2561.method_43470(activeEvent.message_start)
                            .method_27695(class_124.field_1065, class_124.field_1067),
                    false);
        }
    }
}
