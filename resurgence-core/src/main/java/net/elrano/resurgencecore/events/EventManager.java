package net.elrano.resurgencecore.events;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.data.server.EventCurrencyData;
import net.elrano.resurgencecore.events.player.EventPlayerJoinHandler;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.spell_engine.particle.Particles;

public class EventManager {

    private static final EventConfig CONFIG = EventConfig.INSTANCE;

    /**
     * Both describe the event last started by tick. cachedEventId is kept separately so the ended
     * event's timers can still be reset after currentEvent changes.
     */
    private static EventCurrencyData.CurrencyConfig cachedCurrencyConfig = null;
    private static String cachedEventId = null;

    // Cache current active event (server-side)
    public static EventConfig.RealWorldEvent currentEvent = null;

    /**
     * Call once only. A second call would register the hourly check again and double every
     * broadcast and grant.
     */
    public static void init() {
        registerTick();
        EventPlayerJoinHandler.register();

        // Check events once the server has started
        ServerLifecycleEvents.SERVER_STARTED.register(EventManager::forceEventCheck);
    }

    private static void registerTick() {
        // 72000 ticks is one hour at 20 ticks per second. Between these checks only the active
        // event's modifiers are applied, once per tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Run logic every 1 hour
            if (server.method_3780() % 72000 == 0) tick(server);
            else if (currentEvent != null) applyModifiers(server, currentEvent);
        });
    }

    public static void forceEventCheck(MinecraftServer server) {
        tick(server);
    }

    private static void tick(MinecraftServer server) {
        // With no events configured, currentEvent keeps its value and no end message is sent.
        if (CONFIG == null || CONFIG.events.isEmpty()) return;

        LocalDateTime now = LocalDateTime.now();
        EventConfig.RealWorldEvent active = null;
        String activeEventId = null;

        // Stops at the first enabled, active entry, so overlapping events are decided by the
        // iteration order of CONFIG.events.
        for (var entry : CONFIG.events.entrySet()) {
            EventConfig.RealWorldEvent event = entry.getValue();
            if (event.enabled && isActive(now, event)) {
                // active is compared by reference with currentEvent below. Finding the same config
                // object again counts as no change, and nothing is broadcast or synced.
                active = event;
                activeEventId = entry.getKey();
                break; // first match wins
            }
        }

        // Detect event change (start, end, switch)
        if (active != currentEvent) {
            // Event ended or changed
            if (currentEvent != null) {
                // End-message
                if (!currentEvent.message_end.isEmpty()) {
                    broadcast(server, currentEvent.message_end);
                }
                // Reset currency timers of the ended event
                if (cachedEventId != null) {
                    // Must run before cachedEventId is overwritten below, since at this point it
                    // still names the event that just ended.
                    EventCurrencyData.resetEventTimers(server, cachedEventId);
                }
            }

            // Assigned between the two messages, so a switch broadcasts the old end message before
            // the new start message.
            currentEvent = active;

            // Event started
            if (currentEvent != null) {
                // start message
                if (!currentEvent.message_start.isEmpty()) {
                    broadcast(server, currentEvent.message_start);
                }

                // Cache currency config for this specific event
                cachedEventId = activeEventId;
                // Null when the event has no currency item or the id is not found in the registry.
                // Grants are then skipped while this event lasts.
                cachedCurrencyConfig = buildCurrencyConfig(currentEvent);
            } else {
                // No active event -> clear cached config
                cachedEventId = null;
                cachedCurrencyConfig = null;
            }

            // Notify all players about event change
            for (class_3222 player : server.method_3760().method_14571()) {
                // Sent only on a change, and after currentEvent and the cached config are updated.
                NetworkHandler.sendEventSync(player);
                NetworkHandler.sendCurrencySync(player);
                NetworkHandler.sendTradeSync(player);
            }
        }

        // Apply modifiers if an event is active
        if (currentEvent != null) {
            // Applied on every check while an event is active, not only when it starts.
            applyModifiers(server, currentEvent);
            // Grant event currency
            if (cachedCurrencyConfig != null) {
                EventCurrencyData.processCurrencyGrants(server, cachedEventId, cachedCurrencyConfig);
            }
        }
    }

    private static EventCurrencyData.CurrencyConfig buildCurrencyConfig(EventConfig.RealWorldEvent event) {
        if (event.currency_item == null || event.currency_item.isEmpty()) return null;
        class_2960 itemId = new class_2960(event.currency_item);
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) return null;
        // The cast comes before the multiplication, so the product is a long, e.g. 90 minutes
        // gives 5400 seconds.
        long intervalSeconds = (long) event.currency_interval_minutes * 60;
        return new EventCurrencyData.CurrencyConfig(item, event.currency_amount, intervalSeconds, event.currency_message);
    }


    // Checks if the current real-world time matches the event's day/month/hour range
    private static boolean isActive(LocalDateTime now, EventConfig.RealWorldEvent event) {
        // Check month/day range first
        LocalDate date = now.toLocalDate();
        LocalTime time = now.toLocalTime();

        // start_month and end_month must be exact Month constant names such as "DECEMBER", or
        // valueOf throws.
        Month startMonth = Month.valueOf(event.start_month);
        Month endMonth = Month.valueOf(event.end_month);

        // Dates are built in the current year. A day that month lacks, e.g. February 29 in a
        // non-leap year, makes LocalDate.of throw.
        LocalDate start = LocalDate.of(date.getYear(), startMonth, event.start_day);
        LocalDate end = LocalDate.of(date.getYear(), endMonth, event.end_day);

        // Handle wraparound (e.g., Dec 20 - Jan 5)
        if (end.isBefore(start)) {
            // Example Dec 20 to Jan 5. On Jan 3 the start moves back to Dec 20 of the previous
            // year. On Dec 25 the end moves to Jan 5 of the next year.
            if (date.isBefore(start)) {
                start = start.minusYears(1);
            } else {
                end = end.plusYears(1);
            }
        }

        // Both the start and end days are inclusive.
        boolean dateMatches = !date.isBefore(start) && !date.isAfter(end);
        if (!dateMatches) return false;

        // Check hour range
        return isWithinActiveHours(time, event.active_hours);
    }

    // Checks if the current time is within the configured active hours
    // Format: "startHour-endHour" or multiple ranges "10-18,20-24"
    // Examples: "14-18" (2pm-6pm), "0-24" (all day), "10-14,18-22" (10am-2pm and 6pm-10pm)
    private static boolean isWithinActiveHours(LocalTime time, String hours) {
        // Null, empty or exactly "0-24" means active all day without parsing.
        if (hours == null || hours.isEmpty() || hours.equals("0-24")) {
            return true; // No restrictions or all hours
        }

        // Only the hour is compared, so "14-18" covers 14:00 through 17:59.
        int hour = time.getHour();

        String[] ranges = hours.split(",");
        for (String range : ranges) {
            String[] parts = range.trim().split("-");
            // Malformed pieces are skipped. If every piece is skipped the result is false, not all
            // day.
            if (parts.length != 2) continue;

            try {
                int start = Integer.parseInt(parts[0].trim());
                int end = Integer.parseInt(parts[1].trim());

                // Validate hour values
                if (start < 0 || start > 23 || end < 0 || end > 24) continue;

                // Handle wraparound (e.g., 22-6 means 10pm to 6am)
                if (end == 24) end = 0;

                // Ranges exclude their end hour: "10-18" matches 10 to 17, and "22-6" matches 22,
                // 23 and 0 to 5. Because 24 became 0, "18-24" takes the wraparound branch and
                // matches 18 to 23.
                if (start <= end) {
                    // Normal range (e.g., 10-18)
                    if (hour >= start && hour < end) {
                        return true;
                    }
                } else {
                    // Wraparound range (e.g., 22-6)
                    if (hour >= start || hour < end) {
                        return true;
                    }
                }
            } catch (NumberFormatException ignored) {}
        }

        return false;
    }


    // Broadcasts a message to all online players
    private static void broadcast(MinecraftServer server, String message) {
        server.method_3760().method_14571().forEach(p ->
                p.method_7353(class_2561.method_43470(message), false));
    }


    // Applies particle and ambient sound modifiers
    private static void applyModifiers(MinecraftServer server, EventConfig.RealWorldEvent event) {
        // Only the keys of modifiers are read. Their values are ignored, and unknown keys do
        // nothing.
        if (event.modifiers == null || event.modifiers.isEmpty()) return;

        for (var entry : event.modifiers.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "snow_particles":
                    // Spawn thick white snowflakes for all players
                    server.method_3760().method_14571().forEach(player -> {
                        class_1937 world = player.method_37908();
                        class_2338 pos = player.method_24515();

                        // The cast to class_3218 below is only reached when field_9236 is false.
                        if (!world.field_9236) {
                            // Spawn lots of snowflakes particles (30 per player) - nearly whiteout
                            ((class_3218) world).method_14199(
                                    Particles.snowflake.particleType,
                                    pos.method_10263(), pos.method_10264() + 1, pos.method_10260(),
                                    30,  // Massive count for whiteout effect
                                    1.5, 0.5, 1.5, // Large spread radius
                                    0.05  // Slower speed for floating effect
                            );
                        }
                    });
                    break;

                case "petal_particles":
                    // Spawn petal particles for all players
                    server.method_3760().method_14571().forEach(player -> {
                        class_1937 world = player.method_37908();
                        class_2338 pos = player.method_24515();

                        if (!world.field_9236) {
                            // Spawn petal particles (15 per player)
                            ((class_3218) world).method_14199(
                                    class_2398.field_43379,
                                    pos.method_10263(), pos.method_10264() + 1, pos.method_10260(),
                                    15,  // Good count for petal shower effect
                                    1.5, 0.5, 1.5, // Large spread radius
                                    0.05  // Slower speed for floating effect
                            );
                        }
                    });
                    break;

                case "spooky_ambient":
                    // Play eerie ambience for all players
                    server.method_3760().method_14571().forEach(player -> {
                        // Play spooky sounds at random (~0.5% chance per player)
                        if (player.method_37908().field_9229.method_43057() < 0.005) {
                            // The chance is rolled once per player each time applyModifiers runs,
                            // so 0.005 is about 1 player in 200 per check.
                            player.method_17356(
                                    (class_3414) class_3417.field_22458.comp_349(),
                                    class_3419.field_15256,
                                    1.0f, // Louder volume for spooky effect
                                    0.5f + player.method_37908().field_9229.method_43057() // Low pitch for ominous sound
                            );
                        }
                    });
                    break;

                case "nature_ambient":
                    // Play gentle nature sounds for all players
                    server.method_3760().method_14571().forEach(player -> {
                        // Play nature sounds at random (~0.3% chance per player)
                        if (player.method_37908().field_9229.method_43057() < 0.003) {
                            // Same per-check roll at 0.003, about 3 players in 1000.
                            player.method_17356(
                                    class_3417.field_42559,
                                    class_3419.field_15256,
                                    0.6f, // Moderate volume
                                    0.8f + player.method_37908().field_9229.method_43057() * 0.4f // Varied pitch
                            );
                        }
                    });
                    break;

                case "festive_ambient":
                    // Play gentle festive sounds for all players
                    server.method_3760().method_14571().forEach(player -> {
                        // Play festive sounds at random (~0.3% chance per player)
                        if (player.method_37908().field_9229.method_43057() < 0.003) {
                            player.method_17356(
                                    class_3417.field_26980,
                                    class_3419.field_15256,
                                    0.5f, // Moderate volume
                                    0.7f + player.method_37908().field_9229.method_43057() * 0.6f // Varied pitch
                            );
                        }
                    });
                    break;
            }
        }
    }


}
