/*
 * Greets joining players with the currently active real-world event. register hooks the JOIN
 * event; when the config allows join notices, it schedules notifyPlayerOfActiveEvent to run two
 * seconds later on the server's own executor. That method reads EventManager.currentEvent, picks a
 * notification style from the config and passes the event to EventNotificationStyles.
 * getActiveEventId resolves the event's config key for the themed style, and notifyPlayerSimple is
 * a plain-text alternative that sends only message_start.
 */
package net.elrano.resurgencecore.events.player;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.events.EventNotificationStyles;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EventPlayerJoinHandler {

    /**
     * Captured once when the class is initialized, so later code uses this reference, whereas
     * getActiveEventId re-reads EventConfig.INSTANCE on every call.
     */
    private static final EventConfig CONFIG = EventConfig.INSTANCE;

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A null config or a disabled notifyOnJoin means no delayed task is scheduled at all.
            if (CONFIG == null || !CONFIG.notifyOnJoin) {
                return;
            }

            class_3222 player = handler.method_32311();

            // Notify after a short delay without blocking the server thread
            CompletableFuture.delayedExecutor(2000L, TimeUnit.MILLISECONDS, server)
                    .execute(() -> notifyPlayerOfActiveEvent(player));
        });
    }

    private static void notifyPlayerOfActiveEvent(class_3222 player) {
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;

        // The event is read when the delayed task runs, not at join time, so an event that ended
        // during the two-second delay sends nothing.
        if (activeEvent == null) {
            return;
        }

        String eventId = getActiveEventId();
        // Upper-casing makes the config value case-insensitive, so "action_bar" matches
        // ACTION_BAR; any unrecognised value falls through to the themed style, the same as
        // THEMED.
        String style = CONFIG.notificationStyle.toUpperCase();

        switch (style) {
            case "DRAMATIC" -> EventNotificationStyles.sendDramaticNotification(player, activeEvent);
            case "ACTION_BAR" -> EventNotificationStyles.sendActionBarNotification(player, activeEvent);
            case "MINIMAL" -> EventNotificationStyles.sendMinimalNotification(player, activeEvent);
            case "ELEGANT" -> EventNotificationStyles.sendElegantNotification(player, activeEvent);
            case "THEMED" -> EventNotificationStyles.sendThemedNotification(player, activeEvent, eventId);
            default -> EventNotificationStyles.sendThemedNotification(player, activeEvent, eventId);
        }
    }

    private static String getActiveEventId() {
        EventConfig config = EventConfig.INSTANCE;
        if (config == null || EventManager.currentEvent == null) return "unknown";

        // Matches by identity (==), not equals, so it finds a key whose value is the very object
        // held in currentEvent. The first such key in the map's iteration order wins, and
        // "unknown" is returned if none matches.
        for (var entry : config.events.entrySet()) {
            if (entry.getValue() == EventManager.currentEvent) {
                return entry.getKey();
            }
        }
        return "unknown";
    }

    public static void notifyPlayerSimple(class_3222 player) {
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;
        if (activeEvent == null) return;

        // Nothing is sent when message_start is null or empty.
        if (activeEvent.message_start != null && !activeEvent.message_start.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470(activeEvent.message_start)
                            .method_27695(class_124.field_1065, class_124.field_1067),
                    false
            );
        }
    }
}
