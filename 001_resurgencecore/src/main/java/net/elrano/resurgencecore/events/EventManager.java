/*
 * Runs config-defined calendar events on a Fabric server. init registers three things: a check
 * every 72000 server ticks, the same check once at server start, and an entity-load hook that
 * buffs overworld hostiles. tick chooses the first enabled event whose date span and hour window
 * hold the current local time. On a change it broadcasts the end and start messages, undoes the
 * old event's lasting modifiers, resets its currency timers and caches the new event's currency
 * settings. It then applies every modifier of the active event and processes currency grants.
 * currentEvent, cachedEventId and cachedCurrencyConfig are static state that tick updates
 * together.
 */
package net.elrano.resurgencecore.events;

import com.faux.customentitydata.api.CustomDataHelper;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.util.Map;

import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.data.server.EventCurrencyData;
import net.elrano.resurgencecore.events.player.EventPlayerJoinHandler;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1593;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5131;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.spell_engine.particle.Particles;

public class EventManager {
    /**
     * Read once when the class loads; a null config or an empty events map makes tick return
     * without touching any state.
     */
    private static final EventConfig CONFIG = EventConfig.INSTANCE;
    /**
     * Built on the start transition and cleared when no event is active. A null value means the
     * active event grants no currency.
     */
    private static EventCurrencyData.CurrencyConfig cachedCurrencyConfig = null;
    /**
     * Key of the active event in CONFIG.events. It is kept until the end transition so the timers
     * reset then belong to the event that is ending.
     */
    private static String cachedEventId = null;

    /**
     * Compared by reference in tick to detect a transition. The entity-load hook also reads it to
     * decide whether to buff.
     */
    public static EventConfig.RealWorldEvent currentEvent = null;

    public static void init() {
        registerTick();
        registerSpawnHook(); // buffs overworld hostiles as they load while an event is active
        EventPlayerJoinHandler.register();
        // Running the check at startup applies an already active event right away instead of
        // waiting for the first multiple of 72000 ticks.
        ServerLifecycleEvents.SERVER_STARTED.register(EventManager::forceEventCheck);
    }

    private static void registerTick() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // At the standard 20 ticks per second, 72000 ticks is 3600 seconds. Tick 0 also
            // qualifies, and every per-check modifier below fires once per interval.
            if (server.method_3780() % 72000 == 0) tick(server); // every 1 hr
        });
    }

    public static void forceEventCheck(MinecraftServer server) {
        tick(server);
    }

    private static void registerSpawnHook() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (world.method_27983() != class_1937.field_25179) return;
            // Only Hostile mobs
            if (!(entity instanceof class_1588 hostile)) return;
            // Check if there's an active event
            if (currentEvent == null) return;
            // Checking the key first keeps the later get from unboxing a null Double.
            if (!currentEvent.modifiers.containsKey("overworld_mob_strength")) return;

            // Add custom tag so we don't double buff
            if (hostile.method_5752().contains("veil_buffed")) return;

            // Determine multiplier
            double multiplier = currentEvent.modifiers.get("overworld_mob_strength");

            // Buff attributes
            class_5131 attrs = hostile.method_6127();
            // Each multiplier acts on the current base value, so the "veil_buffed" tag is all that
            // stops a second load of the same mob from compounding it.
            if (attrs != null) {
                if (attrs.method_27306(class_5134.field_23716)) {
                    class_1324 inst = attrs.method_26842(class_5134.field_23716);
                    // With a base of 20 and multiplier 1.5 the new base is 30. method_6033 then
                    // receives method_6063, so the mob is at its new full value, not 20 of 30.
                    inst.method_6192(inst.method_6201() * multiplier);
                    hostile.method_6033(hostile.method_6063());
                }
                if (attrs.method_27306(class_5134.field_23721)) {
                    class_1324 inst = attrs.method_26842(class_5134.field_23721);
                    inst.method_6192(inst.method_6201() * multiplier);
                }
                if (attrs.method_27306(class_5134.field_23719)) {
                    class_1324 inst = attrs.method_26842(class_5134.field_23719);
                    // This attribute always uses 1.1, whatever the configured multiplier; the
                    // sweep in applyModifiers uses 1.15 instead.
                    inst.method_6192(inst.method_6201() * 1.1);
                }
            }

            // Add to entity tag to mark as buffed
            hostile.method_5780("veil_buffed");

            // Particle effect on the buffed mob
            world.method_14199(class_2398.field_11214,
                    hostile.method_23317(), hostile.method_23318() + 1, hostile.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.1);
        });

    }

    private static void tick(MinecraftServer server) {
        // A null config or an empty events map means nothing is chosen and nothing changes.
        if (CONFIG == null || CONFIG.events.isEmpty()) return;

        LocalDateTime now = LocalDateTime.now();
        EventConfig.RealWorldEvent active = null;
        String activeEventId = null;

        // When date windows overlap, the first enabled match in the map's iteration order wins and
        // later entries are not checked.
        for (Map.Entry<String, EventConfig.RealWorldEvent> entry : CONFIG.events.entrySet()) {
            EventConfig.RealWorldEvent event = entry.getValue();
            if (!event.enabled) continue;
            if (isActive(now, event)) {
                active = event;
                activeEventId = entry.getKey();
                break;
            }
        }

        // Check for transition
        if (active != currentEvent) {
            // Transition END
            if (currentEvent != null) {
                if (!currentEvent.message_end.isEmpty()) {
                    broadcast(server, currentEvent.message_end);
                }
                // Runs before currentEvent is replaced because it needs the ending event's
                // modifier keys.
                resetModifiers(server, currentEvent);
                // Reset event timers when event ends
                if (cachedEventId != null) {
                    // cachedEventId still holds the ending event's key here; it is overwritten
                    // only in the start branch below.
                    EventCurrencyData.resetEventTimers(server, cachedEventId);
                }
            }

            // Update current event
            currentEvent = active;

            // Transition START
            if (currentEvent != null) {
                if (!currentEvent.message_start.isEmpty()) {
                    broadcast(server, currentEvent.message_start);
                }
                // Cache currency config for this event
                cachedEventId = activeEventId;
                // A null result leaves the event active but skips processCurrencyGrants on every
                // check.
                cachedCurrencyConfig = buildCurrencyConfig(currentEvent);
            } else {
                cachedEventId = null;
                cachedCurrencyConfig = null;
            }
        }

        // Apply modifiers and process currency for active event
        if (currentEvent != null) {
            // Modifiers run on every check while the event lasts, including the check that started
            // it, not only on the transition.
            applyModifiers(server, currentEvent);
            if (cachedCurrencyConfig != null) {
                EventCurrencyData.processCurrencyGrants(server, cachedEventId, cachedCurrencyConfig);
            }
        }
    }

    private static EventCurrencyData.CurrencyConfig buildCurrencyConfig(EventConfig.RealWorldEvent event) {
        // Null when the event names no currency item, or when the registry lookup yields null.
        if (event.currency_item == null || event.currency_item.isEmpty()) {
            return null;
        }

        class_2960 itemId = new class_2960(event.currency_item);
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) {
            return null;
        }

        // The 60L forces long arithmetic; 15 minutes becomes 900 seconds.
        long intervalSeconds = event.currency_interval_minutes * 60L;
        return new EventCurrencyData.CurrencyConfig(
            item,
            event.currency_amount,
            intervalSeconds,
            event.currency_message
        );
    }

    private static boolean isActive(LocalDateTime now, EventConfig.RealWorldEvent event) {
        LocalDate date = now.toLocalDate();
        LocalTime time = now.toLocalTime();

        // Month.valueOf needs the exact enum constant name, for example "DECEMBER"; any other
        // spelling throws IllegalArgumentException out of tick.
        Month startMonth = Month.valueOf(event.start_month);
        Month endMonth = Month.valueOf(event.end_month);

        // Both dates are built in the current year, so an impossible day such as FEBRUARY 29 in a
        // non-leap year makes LocalDate.of throw DateTimeException.
        LocalDate start = LocalDate.of(date.getYear(), startMonth, event.start_day);
        LocalDate end = LocalDate.of(date.getYear(), endMonth, event.end_day);

        // Handle wrap-around year (e.g. Dec -> Jan)
        if (end.isBefore(start)) {
            // Span 12-20 to 01-05. On 2024-12-25, end 2024-01-05 is passed, so it moves to
            // 2025-01-05 and the date is inside. On 2025-01-03, start moves back to 2024-12-20. On
            // 2025-07-01, end moves to 2026-01-05, but the date is before 2025-12-20.
            if (date.isAfter(end)) {
                end = end.plusYears(1);
            } else {
                start = start.minusYears(1);
            }
        }

        // Both boundary days count as inside the span.
        if (date.isBefore(start) || date.isAfter(end)) return false;

        return isWithinActiveHours(time, event.active_hours);
    }

    /**
     * Only the hour is compared, so minutes never matter: 14:59 counts as hour 14.
     */
    private static boolean isWithinActiveHours(LocalTime time, String hours) {
        // A null value, an empty value or exactly "0-24" means the event runs all day without
        // parsing.
        if (hours == null || hours.isEmpty() || hours.equals("0-24")) return true;
        int current = time.getHour();

        // Support multiple ranges separated by commas (e.g. "0-4,20-24")
        String[] ranges = hours.split(",");
        for (String range : ranges) {
            String[] parts = range.trim().split("-");
            // Pieces without exactly one dash, such as "8" or "8-10-12", are ignored, as are
            // non-numeric pieces and out-of-range pieces.
            if (parts.length == 2) {
                try {
                    int start = Integer.parseInt(parts[0].trim());
                    // Start must be 0 to 23 and end 0 to 24. End 24 is turned into 0, so "20-24"
                    // takes the wrap-around branch, and a "0-24" piece inside a list becomes 0-0
                    // and matches no hour.
                    int end = Integer.parseInt(parts[1].trim());

                    // Validate range
                    if (start < 0 || start > 23 || end < 0 || end > 24) continue;

                    // Handle "24" as "0" for wrap-around logic
                    if (end == 24) end = 0;

                    // Handle wrap-around (e.g. 22-6 means 22:00 to 06:00)
                    if (start <= end) {
                        // Normal range: 8-14 means 8:00-14:00
                        if (current >= start && current < end) {
                            // "8-14" matches hours 8 through 13; equal bounds such as "5-5" match
                            // nothing.
                            return true;
                        }
                    } else {
                        // Wrap-around: 22-6 means 22:00-23:59 OR 0:00-6:00
                        if (current >= start || current < end) {
                            // "22-6" matches hours 22, 23 and 0 through 5; "20-24", read as 20-0,
                            // matches 20 through 23.
                            return true;
                        }
                    }
                } catch (NumberFormatException ignored) {}
            }
        }

        // If no ranges matched, event is not active
        return false;
    }

    private static void broadcast(MinecraftServer server, String message) {
        // The text goes as literal content to every player in the player list; the false argument
        // is passed with it as method_7353's second parameter.
        server.method_3760().method_14571().forEach(p -> p.method_7353(class_2561.method_43470(message), false));
    }

    private static void applyModifiers(MinecraftServer server, EventConfig.RealWorldEvent event) {
        if (event.modifiers == null || event.modifiers.isEmpty()) return;

        // Each key is handled on its own per call. Unknown keys go to the default branch, so a
        // misspelt key shows up as a chat notice.
        for (Map.Entry<String, Double> entry : event.modifiers.entrySet()) {
            String key = entry.getKey();
            double value = entry.getValue();

            switch (key) {
                case "xp_multiplier" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        // At field_7520 9 and value 1.5, (9 + 1) * 0.5 = 5 points go to
                        // method_7316. A value of 1.0 adds 0, and a value under 1 gives a negative
                        // amount.
                        int xpToAdd = (int) ((player.field_7520 + 1) * (value - 1));
                        player.method_7316(xpToAdd);
                    });
                }
                case "crop_growth_multiplier" -> {
                    class_3218 overworld = server.method_30002();
                    if (overworld != null) {
                        // Increase randomTickSpeed as crop growth uses random ticks
                        class_1928 rules = overworld.method_8450();
                        // Scale from the default speed restored on reset, so repeated applications don't compound
                        int base = 3;
                        // Value 2.0 gives 6 and value 1.5 gives 4.5, truncated to 4. Value 0.2
                        // gives 0.6, which Math.max lifts to 1.
                        int boosted = (int) Math.max(1, base * value);
                        rules.method_20746(class_1928.field_19399).method_35236(boosted, server);
                    }
                }
                // The three gift cases share the "lastGiftDay" key. If two of them are in one
                // event, the first to run stamps today and the others skip that player for the
                // day.
                case "daily_gifts_vireldan" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        class_2487 nbt = CustomDataHelper.getPersistentData(player);
                        // LocalDate.now uses the server's default zone. With hourly checks, the
                        // gift arrives at the first check of a new day while the player is online.
                        long today = LocalDate.now().toEpochDay();
                        long last = nbt.method_10537("lastGiftDay");

                        if (today != last) {
                            nbt.method_10544("lastGiftDay", today);
                            player.method_7270(new class_1799(ItemRegistry.RAW_ANIMA));
                            player.method_43496(class_2561.method_43470("You have received a Gift from the Spirits of Vireldan!"));
                        }
                    });
                }
                case "daily_gifts_veil" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        class_2487 nbt = CustomDataHelper.getPersistentData(player);
                        long today = LocalDate.now().toEpochDay();
                        long last = nbt.method_10537("lastGiftDay");

                        if (today != last) {
                            nbt.method_10544("lastGiftDay", today);
                            player.method_7270(new class_1799(ItemRegistry.RAW_ANIMA));
                            player.method_43496(class_2561.method_43470("You have received a gift from the Veil!"));
                        }
                    });
                }
                case "daily_gifts_glacis" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        class_2487 nbt = CustomDataHelper.getPersistentData(player);
                        long today = LocalDate.now().toEpochDay();
                        long last = nbt.method_10537("lastGiftDay");

                        if (today != last) {
                            nbt.method_10544("lastGiftDay", today);
                            player.method_7270(new class_1799(ItemRegistry.RAW_ANIMA));
                            player.method_43496(class_2561.method_43470("You have received a gift from the Spirits of Glacis!"));
                        }
                    });
                }
                case "phantom_spawn_rate" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        class_1937 world = player.method_37908();
                        // During night, spawn chance based on value
                        if (world.method_8597().comp_642() &&
                                world.method_8532() % 24000L > 13000 &&
                                world.field_9229.method_43057() < 0.02 * value) {
                            // The offset is -20 to 20 blocks on both horizontal axes and 3 blocks
                            // up from the player's block position.
                            class_2338 spawnPos = player.method_24515().method_10069(
                                    world.field_9229.method_39332(-20, 20),
                                    3,
                                    world.field_9229.method_39332(-20, 20)
                            );
                            // The phantom is built and added directly, so no spawn-rule or light
                            // checks apply to it.
                            class_1593 phantom = new class_1593(class_1299.field_6078, world);
                            phantom.method_5814(spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260());
                            world.method_8649(phantom);
                        }
                    });
                }
                case "snow_particles" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        // The cast relies on players' worlds being class_3218; the field_9236 test
                        // then guards the particle call.
                        class_3218 world = (class_3218) player.method_37908();
                        class_2338 pos = player.method_24515();
                        if (!world.field_9236) {
                            // Thirty particles one block above the player, spread 1.5 horizontally
                            // and 0.5 vertically, with speed 0.05.
                            world.method_14199(
                                    Particles.snowflake.particleType,
                                    pos.method_10263(),
                                    pos.method_10264() + 1,
                                    pos.method_10260(),
                                    30,
                                    1.5,
                                    0.5,
                                    1.5,
                                    0.05
                            );
                        }
                    });
                }
                case "petal_particles" -> {
                    server.method_3760().method_14571().forEach(player -> {
                        class_3218 world = (class_3218) player.method_37908();
                        class_2338 pos = player.method_24515();
                        if (!world.field_9236) {
                            world.method_14199(
                                    class_2398.field_43379,
                                    pos.method_10263(),
                                    pos.method_10264() + 1,
                                    pos.method_10260(),
                                    15,
                                    1.5,  // horizontal spread
                                    0.5,  // vertical spread
                                    1.5,
                                    0.05  // speed/turbulence
                            );
                        }
                    });
                }
                // Buffs hostiles that were already loaded when the check ran; the load hook covers
                // later ones. Skipping tagged mobs keeps hourly reruns from compounding.
                case "overworld_mob_strength" -> {
                    double multiplier = value;
                    class_3218 overworld = server.method_3847(class_1937.field_25179);
                    // This continue moves on to the next modifier entry of the enclosing loop.
                    if (overworld == null) continue;

                    for (class_1297 entity : overworld.method_27909()) {
                        if (entity instanceof class_1588 hostile) {
                            if (!hostile.method_5752().contains("veil_buffed")) {
                                class_5131 attrs = hostile.method_6127();
                                if (attrs != null) {
                                    if (attrs.method_27306(class_5134.field_23716)) {
                                        class_1324 inst = attrs.method_26842(class_5134.field_23716);
                                        inst.method_6192(inst.method_6201() * multiplier);
                                    }
                                    if (attrs.method_27306(class_5134.field_23721)) {
                                        class_1324 inst = attrs.method_26842(class_5134.field_23721);
                                        inst.method_6192(inst.method_6201() * multiplier);
                                    }
                                    if (attrs.method_27306(class_5134.field_23719)) {
                                        class_1324 inst = attrs.method_26842(class_5134.field_23719);
                                        inst.method_6192(inst.method_6201() * 1.15);
                                    }
                                    // Unlike the load hook, the refill, tag and particles happen
                                    // only when the mob has an attribute container.
                                    hostile.method_6033(hostile.method_6063());
                                    hostile.method_5780("veil_buffed");
                                    overworld.method_14199(class_2398.field_11214,
                                            hostile.method_23317(), hostile.method_23318() + 1, hostile.method_23321(),
                                            10, 0.3, 0.3, 0.3, 0.1);
                                }
                            }
                        }
                    }
                }
                case "custom_ambient_sounds" -> server.method_3760().method_14571().forEach(player -> {
                    // A 0.005 roll per player per check; the pitch is 0.5 plus a random value from
                    // 0 to 1.
                    if (player.method_37908().field_9229.method_43057() < 0.005) { // 0.5% chance per check
                        // Play a cave ambience sound at the player
                        player.method_5783((class_3414) class_3417.field_22458.comp_349(), 1.0F, 0.5F + player.method_37908().field_9229.method_43057());
                    }
                });
                // Each unhandled key sends every player a yellow chat line naming the key and
                // value on every check while the event runs.
                default -> server.method_3760().method_14571().forEach(p ->
                        p.method_7353(class_2561.method_43470("§e[Event Modifier] " + key + " active with value " + value), false));
            }
        }
    }

    /**
     * Undoes only the two modifiers with lasting world state; the rest act per check and stop when
     * the event ends.
     */
    private static void resetModifiers(MinecraftServer server, EventConfig.RealWorldEvent event) {
        if (event.modifiers.containsKey("crop_growth_multiplier")) {
            class_3218 overworld = server.method_30002();
            if (overworld != null) {
                // Restores 3 whatever the rule held before the event began.
                overworld.method_8450().method_20746(class_1928.field_19399).method_35236(3, server); // Minecraft default
            }
        }
        if (event.modifiers.containsKey("overworld_mob_strength")) {
            class_3218 overworld = server.method_3847(class_1937.field_25179);
            // Returning here is the same as finishing, because the mob-strength block is the last
            // step.
            if (overworld == null) return;

            for (class_1297 entity : overworld.method_27909()) {
                if (entity instanceof class_1588 hostile) {
                    // Only mobs with the tag are restored, so mobs that loaded after the event
                    // ended are not touched.
                    if (hostile.method_5752().contains("veil_buffed")) {
                        class_5131 attrs = hostile.method_6127();
                        if (attrs != null) {
                            if (attrs.method_27306(class_5134.field_23716)) {
                                // Restores the default base values of the mob's own type rather than dividing out the multiplier.
                                attrs.method_26842(class_5134.field_23716).method_6192(class_5135.method_26873(hostile.method_5864()).method_26864(class_5134.field_23716));
                            }
                            if (attrs.method_27306(class_5134.field_23721)) {
                                attrs.method_26842(class_5134.field_23721).method_6192(class_5135.method_26873(hostile.method_5864()).method_26864(class_5134.field_23721));
                            }
                            if (attrs.method_27306(class_5134.field_23719)) {
                                attrs.method_26842(class_5134.field_23719).method_6192(class_5135.method_26873(hostile.method_5864()).method_26864(class_5134.field_23719));
                            }
                        }
                        // Refills health to the restored maximum, so a 30-health mob with a 20
                        // default ends at 20.
                        hostile.method_6033(hostile.method_6063());
                        // Removing the tag lets a later event buff the same mob again.
                        hostile.method_5738("veil_buffed");
                        overworld.method_14199(class_2398.field_11251,
                                hostile.method_23317(), hostile.method_23318() + 1, hostile.method_23321(),
                                8, 0.3, 0.3, 0.3, 0.05);
                    }
                }
            }
        }
    }

}
