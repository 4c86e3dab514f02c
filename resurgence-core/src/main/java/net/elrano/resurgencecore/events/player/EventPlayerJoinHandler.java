/*
 * Registers a join listener that waits two seconds and then, on the server thread, may show the
 * new player the active real-world event before sending the event, currency and trade sync
 * packets. How the notice looks depends on the configured style string. The themed default also
 * needs the event's config key, found by searching the config's event map for the same object.
 * notifyPlayerSimple is a separate public entry point that only sends the event's start message.
 */
package net.elrano.resurgencecore.events.player;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.events.EventNotificationStyles;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EventPlayerJoinHandler {

    private static final EventConfig CONFIG = EventConfig.INSTANCE;

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // CONFIG is read once when the class loads. If it is null or join notices are off,
            // the notice is skipped, but the event, currency and trade sync packets are still sent.
            boolean notify = CONFIG != null && CONFIG.notifyOnJoin;

            // The player is resolved inside the join callback, so the delayed task works on this
            // same reference two seconds later.
            class_3222 player = handler.method_32311();
            // notify is computed before the wait, so a config change made during those two seconds
            // does not affect this join.
            CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> server.execute(() -> {
                // Runs on the server thread once the two-second wait has passed off that thread,
                // before the notice and the syncs.
                if (notify)
                    notifyPlayerOfActiveEvent(player);

                // 客户端必需的同步包
                NetworkHandler.sendEventSync(player);
                NetworkHandler.sendCurrencySync(player);
                NetworkHandler.sendTradeSync(player);
            }));
        });
    }

    /**
     * Only reached when notify is true, so CONFIG is non-null here. The style is upper-cased
     * first, so "minimal" matches MINIMAL. Any other value, including one not listed, falls to the
     * themed notice.
     */
    private static void notifyPlayerOfActiveEvent(class_3222 player) {
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;
        if (activeEvent == null)
            return;

        // The id is looked up for every style, but only the default branch uses it.
        String eventId = getActiveEventId();
        String style = CONFIG.notificationStyle.toUpperCase();

        switch (style) {
            case "DRAMATIC" -> EventNotificationStyles.sendDramaticNotification(player, activeEvent);
            case "ELEGANT" -> EventNotificationStyles.sendElegantNotification(player, activeEvent);
            case "MINIMAL" -> EventNotificationStyles.sendMinimalNotification(player, activeEvent);
            case "ACTION_BAR" -> EventNotificationStyles.sendActionBarNotification(player, activeEvent);
            default -> EventNotificationStyles.sendThemedNotification(player, activeEvent, eventId);
        }
    }

    /**
     * Matches by reference (==), not equals, and returns the first key whose value is the current
     * event object. It returns "unknown" when the config or the event is null or when no entry
     * holds that exact object. Unlike CONFIG, INSTANCE is read fresh on each call.
     */
    private static String getActiveEventId() {
        EventConfig config = EventConfig.INSTANCE;
        if (config == null || EventManager.currentEvent == null)
            return "unknown";
        for (Map.Entry<String, EventConfig.RealWorldEvent> entry : config.events.entrySet()) {
            if (entry.getValue() == EventManager.currentEvent)
                return entry.getKey();
        }
        return "unknown";
    }

    public static void notifyPlayerSimple(class_3222 player) {
        EventConfig.RealWorldEvent activeEvent = EventManager.currentEvent;
        if (activeEvent == null)
            return;
        // A null or empty start message sends nothing, and nothing else is shown in its place.
        if (activeEvent.message_start != null && !activeEvent.message_start.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470(activeEvent.message_start).method_27695(class_124.field_1065, class_124.field_1067), false);
        }
    }
}
