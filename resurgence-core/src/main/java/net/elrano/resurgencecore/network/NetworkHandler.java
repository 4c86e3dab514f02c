/*
 * Sets up the server side of the mod's custom networking. initServer registers Fabric lifecycle,
 * tick and connection listeners, plus receivers for client requests; the static send and sync
 * methods build payloads for client screens and state. Receivers decode their payload inside the
 * networking callback and pass the real work to the server thread through server.execute, so game
 * state only changes there. Edict combining relies on shared state: openEdictMenu records a
 * conduit position per player UUID, the combine receiver reads and checks it, and a disconnect or
 * a missing block clears it. The event sync methods read the active event from EventManager and
 * its settings from EventConfig.INSTANCE, and allow either to be null.
 */
package net.elrano.resurgencecore.network;

import io.netty.buffer.Unpooled;

import java.time.Month;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.elrano.resurgencecore.block.edict_structures.AnimaConduitBlock;
import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.elrano.resurgencecore.classes.ClassJoinHandler;
import net.elrano.resurgencecore.config.events.EventConfig;
import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.data.server.LoreData;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.elrano.resurgencecore.events.EventManager;
import net.elrano.resurgencecore.faction.FactionJoinHandler;
import net.elrano.resurgencecore.faction.FactionReputationManager;
import net.elrano.resurgencecore.trading.event.EventTradeHandler;
import net.elrano.resurgencecore.trading.event.EventTrades;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class NetworkHandler {

    /**
     * Conduit position per player UUID, so at most one per player, and a later openEdictMenu call
     * overwrites the earlier one. It is written by openEdictMenu, read by the combine receiver,
     * and removed on disconnect or when the block at that position is no longer a conduit. It is a
     * plain static HashMap shared by every player on the server.
     */
    private static final Map<UUID, class_2338> playerConduitMap = new HashMap<>();

    /**
     * Every channel uses the resurgence-core namespace. The client must register the same path
     * strings, and must read each payload in the exact order that the matching send method or
     * receiver here uses.
     */
    public static final class_2960 OPEN_PROFILE_SCREEN_CHANNEL = new class_2960("resurgence-core", "open_profile_screen");


    public static final class_2960 LEVEL_SYNC_CHANNEL = new class_2960("resurgence-core", "level_sync");

    public static final class_2960 ABILITY_POINTS_SYNC_CHANNEL = new class_2960("resurgence-core", "ability_points_sync");

    public static final class_2960 LORE_SYNC_CHANNEL = new class_2960("resurgence-core", "lore_sync");

    public static final class_2960 LORE_FULL_SYNC_CHANNEL = new class_2960("resurgence-core", "lore_full_sync");

    public static final class_2960 LORE_RESET_CHANNEL = new class_2960("resurgence-core", "lore_reset");

    /**
     * Used in both directions: the client sends a lore id to unlock, and the server echoes the
     * same id back on this channel.
     */
    public static final class_2960 LORE_UNLOCK_CHANNEL = new class_2960("resurgence-core", "lore_unlock");

    public static final class_2960 EDICT_FULL_SYNC_CHANNEL = new class_2960("resurgence-core", "edicts_full_sync");

    public static final class_2960 EDICT_UNLOCK_CHANNEL = new class_2960("resurgence-core", "edicts_unlock");
    public static final class_2960 EDICT_COMBINE_CHANNEL = new class_2960("resurgence-core", "edicts_combine");
    public static final class_2960 EDICT_COMBINE_UNLOCK_CHANNEL = new class_2960("resurgence-core", "edicts_combine_unlock");

    public static final class_2960 EDICT_RESET_CHANNEL = new class_2960("resurgence-core", "edicts_reset");


    public static final class_2960 OPEN_EDICT_MENU = new class_2960("resurgence-core", "open_edict_menu");


    public static final class_2960 OPEN_UNLOCKS_SCREEN = new class_2960("resurgence-core", "open_unlocks_screen");
    public static final class_2960 OPEN_FATE_NEXUS = new class_2960("resurgence-core", "open_fate_nexus");

    public static final class_2960 COMBAT_SYNC_CHANNEL = new class_2960("resurgence-core", "combat_sync");

    public static final class_2960 TITLE_SYNC_CHANNEL = new class_2960("resurgence-core", "title_sync");

    public static final class_2960 UNLOCKED_TITLES_SYNC_CHANNEL = new class_2960("resurgence-core", "unlocked_titles_sync");

    public static final class_2960 SET_TITLE_CHANNEL = new class_2960("resurgence-core", "set_title");
    public static final class_2960 OPEN_TITLE_SCREEN = new class_2960("resurgence-core", "open_title_screen");

    public static final class_2960 TITLE_DISPLAY_MODE_SYNC_CHANNEL = new class_2960("resurgence-core", "title_display_mode_sync");

    public static final class_2960 ANIMA_SYNC_CHANNEL = new class_2960("resurgence-core", "anima_sync");


    public static final class_2960 OPEN_EVENT_MENU = new class_2960("resurgence-core", "open_event_menu");
    public static final class_2960 EVENT_SYNC_CHANNEL = new class_2960("resurgence-core", "event_sync");
    public static final class_2960 EVENT_CURRENCY_SYNC = new class_2960("resurgence-core", "event_currency_sync");
    public static final class_2960 EVENT_TRADE_SYNC = new class_2960("resurgence-core", "event_trade_sync");
    /**
     * Client-to-server request whose payload is a single varint trade index, passed on unchanged
     * to EventTradeHandler.processTrade.
     */
    public static final class_2960 EVENT_TRADE_REQUEST = new class_2960("resurgence-core", "event_trade_request");
    public static final class_2960 EVENT_TRADE_RESULT = new class_2960("resurgence-core", "event_trade_result");

    /**
     * Each call adds another set of listeners and receivers, so it must run once per server setup.
     * Otherwise every event would be handled twice.
     */
    public static void initServer() {

        // Fires when any entity loads into a world, but only player entities are handled. The
        // health boost is applied with false here, while the respawn path passes true. After that,
        // edict and lore state are pushed to the client.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_3222 player) {
                PlayerLevelData.applyLevelHealthBoost(player, false);
                EdictData.syncAll(player);
                syncLoreFull(player);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(LORE_UNLOCK_CHANNEL, (server, player, handler, buf, responseSender) -> {
            // The id is read in the callback itself, before the task is queued, because the buffer
            // is only valid during the receiver call.
            class_2960 loreId = buf.method_10810();

                server.execute(() -> {
                    LoreData.unlockLore(player, loreId);
                    // Edicts are resynced right after the unlock. The reply is sent last, so the
                    // client gets the echoed id after the updated edict data.
                    EdictData.syncAll(player);

                    class_2540 ret = new class_2540(Unpooled.buffer());
                    ret.method_10812(loreId);
                    ServerPlayNetworking.send(player, LORE_UNLOCK_CHANNEL, ret);
                });

        });


        // Runs only when the alive flag is true. When it is false, this listener does not reapply
        // the health boost or resend lore.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (alive) {
                PlayerLevelData.applyLevelHealthBoost(newPlayer, true);
                syncLoreFull(newPlayer);
            }
        });

        // Runs at the end of every server tick for each player in the server's player list, so the
        // level and anima tick logic runs once per tick per online player.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerLevelData.tick(player);
                PlayerAnimaData.tick(player);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(EDICT_COMBINE_CHANNEL, (server, player, handler, buf, responseSender) -> {
            // Payload is a varint count followed by that many ids. A count of zero gives an empty
            // list, which is still passed on to EdictData.evaluateAndApplyCombination.
            int selectedCount = buf.method_10816();
            List<class_2960> selectedEdicts = new ArrayList<>();
            for (int i = 0; i < selectedCount; i++) {
                class_2960 edictId = buf.method_10810();
                selectedEdicts.add(edictId);
            }

            // The checks run in order and each one returns early, so anima is never spent unless a
            // conduit was recorded and the block at that position is still an AnimaConduitBlock.
            server.execute(() -> {
                class_2338 conduitPos = getPlayerConduitPos(player);
                if (conduitPos == null) {
                    player.method_7353(class_2561.method_43470("No conduit found!").method_27692(class_124.field_1061), false);
                    return;
                }

                // The recorded position can go stale if the block was broken after the menu
                // opened. In that case the map entry is dropped, so the next attempt fails at the
                // "No conduit found" step.
                if (!(player.method_37908().method_8320(conduitPos).method_26204() instanceof AnimaConduitBlock)) {
                    player.method_7353(class_2561.method_43470("Conduit no longer exists!").method_27692(class_124.field_1061), false);
                    clearPlayerConduitPos(player);
                    return;
                }

                // Anima is taken from a conduit near the player rather than from conduitPos
                // directly. If none can be consumed, the combination is not evaluated and the
                // conduit is not damaged.
                if (!AnimaConduitBlock.consumeAnimaFromNearbyConduit(player.method_37908(), player)) {
                    player.method_7353(class_2561.method_43470("Not enough anima in the conduit to combine edicts!").method_27692(class_124.field_1061), true);
                    return;
                }

                // The combination is applied before the conduit is damaged, so it runs even if
                // damaging changes the conduit afterwards.
                EdictData.evaluateAndApplyCombination(player, selectedEdicts);
                AnimaConduitBlock.damageNearbyConduit(player.method_37908(), player);
            });
        });
        ServerPlayNetworking.registerGlobalReceiver(EVENT_TRADE_REQUEST, (server, player, handler, buf, responseSender) -> {
            int tradeIndex = buf.method_10816();
            server.execute(() -> EventTradeHandler.processTrade(player, tradeIndex));
        });

        ServerPlayNetworking.registerGlobalReceiver(SET_TITLE_CHANNEL, (server, player, handler, buf, responseSender) -> {
            String titleId = buf.method_19772();
            server.execute(() -> PlayerTitleData.setActiveTitle(player, titleId));
        });

        ServerPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_SELECT_REQUEST,
                (server, player, handler, buf, responseSender) -> {
                    String factionId = buf.method_19772();
                    server.execute(() -> {
                        FactionJoinHandler.onFactionSelected(player, factionId);
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_PLEDGE_REQUEST,
                (server, player, handler, buf, responseSender) -> {
                    String factionId = buf.method_19772();
                    server.execute(() -> {
                        FactionReputationManager.pledge(player, factionId);
                    });
                });

        // Carries no payload; the buffer is never read.
        ServerPlayNetworking.registerGlobalReceiver(FactionPackets.FACTION_UNPLEDGE_REQUEST,
                (server, player, handler, buf, responseSender) -> {
                    server.execute(() -> {
                        FactionReputationManager.unpledge(player);
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(ClassPackets.CLASS_SELECT_REQUEST, (server, player, handler, buf, responseSender) -> {
            String classId = buf.method_19772();
            server.execute(() -> ClassJoinHandler.onClassSelected(player, classId));
        });

        // Two strings are read in order, class id then subclass id, so the client must write them
        // in that same order.
        ServerPlayNetworking.registerGlobalReceiver(ClassPackets.SUBCLASS_SELECT_REQUEST, (server, player, handler, buf, responseSender) -> {
            String classId = buf.method_19772();
            String subclassId = buf.method_19772();
            server.execute(() -> ClassJoinHandler.onSubclassSelected(player, classId, subclassId));
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            PlayerLevelData.onPlayerJoin(player);

        });

        // The conduit entry is removed on disconnect so the static map does not keep a position
        // for a player who has left.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, sender) -> {
            clearPlayerConduitPos(handler.method_32311());
            PlayerAnimaData.onPlayerDisconnect(handler.method_32311());
        });
    }

    /**
     * Copying into a HashSet removes duplicate ids before counting, so the count and the ids
     * written always match. The layout is a varint count, the ids, then the same count again as a
     * fixed four-byte int, and the client reader has to consume all three parts.
     */
    public static void syncLoreFull(class_3222 player) {
        Set<class_2960> lore = new HashSet<>(LoreData.getUnlockedLore(player));

        class_2540 buf = new class_2540(Unpooled.buffer());

        buf.method_10804(lore.size());
        for (class_2960 id : lore) {
            buf.method_10812(id);
        }

        buf.writeInt(lore.size());

        ServerPlayNetworking.send(player, LORE_FULL_SYNC_CHANNEL, buf);
    }

    /**
     * Layout: a varint count of unlocked edict ids and the ids, then a varint count of combination
     * strings and the strings, then the edict count again as a fixed int. The combination section
     * comes before the trailing int.
     */
    public static void syncEdictsFull(class_3222 player) {
        Set<class_2960> unlocked = EdictData.getUnlockedEdicts(player);
        Set<String> combos = EdictData.getUnlockedCombinations(player);

        class_2540 buf = new class_2540(Unpooled.buffer());

        buf.method_10804(unlocked.size());
        unlocked.forEach(buf::method_10812);

        buf.method_10804(combos.size());
        combos.forEach(buf::method_10814);

        buf.writeInt(unlocked.size());

        ServerPlayNetworking.send(player, EDICT_FULL_SYNC_CHANNEL, buf);
    }

    /**
     * Must run before the client can send a combine request. The recorded position is what the
     * EDICT_COMBINE_CHANNEL receiver later checks.
     */
    public static void openEdictMenu(class_3222 player, class_2338 conduitPos) {
        playerConduitMap.put(player.method_5667(), conduitPos);

        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10807(conduitPos);
        ServerPlayNetworking.send(player, NetworkHandler.OPEN_EDICT_MENU, buf);
    }

    public static void sendOpenProfileScreen(class_3222 serverPlayer) {
        class_2540 buf = PacketByteBufs.create();
        ServerPlayNetworking.send(serverPlayer, OPEN_PROFILE_SCREEN_CHANNEL, buf);
    }

    public static void sendOpenUnlocksScreen(class_3222 serverPlayer) {
        ServerPlayNetworking.send(serverPlayer, OPEN_UNLOCKS_SCREEN, PacketByteBufs.create());
    }
    public static void sendOpenTitleSelectScreen(class_3222 serverPlayer) {
        ServerPlayNetworking.send(serverPlayer, OPEN_TITLE_SCREEN, PacketByteBufs.create());
    }
    /**
     * Payload is a single boolean. CombatClientState is not touched here.
     */
    public static void sendCombatState(class_3222 player, boolean inCombat) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(inCombat);
        ServerPlayNetworking.send(player, COMBAT_SYNC_CHANNEL, buf);
    }

    /**
     * One static flag for the whole process, not one per player, so every reader sees the same
     * value.
     */
    public static class CombatClientState {
        public static boolean inCombat = false;
    }

    /**
     * Payload is the block position followed by an int Insight value. The int is always written,
     * so the client can read a fixed layout even when the block entity is missing.
     */
    public static void openFateNexus(class_3222 player, class_2338 nexusPos) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10807(nexusPos);

        // Fetch Insight from block entity
        if (player.method_37908().method_8321(nexusPos) instanceof FateNexusBlockEntity nexus) {
            buf.writeInt(nexus.getInsight());
        } else {
            buf.writeInt(0); // Send 0 Insight if block entity not found
        }

        ServerPlayNetworking.send(player, OPEN_FATE_NEXUS, buf);
    }

    /**
     * Returns null when no conduit has been recorded for this player or the entry was cleared. The
     * combine receiver treats null as "No conduit found".
     */
    public static class_2338 getPlayerConduitPos(class_3222 player) {
        return playerConduitMap.get(player.method_5667());
    }

    public static void clearPlayerConduitPos(class_3222 player) {
        playerConduitMap.remove(player.method_5667());
    }

    public static void sendOpenEventMenu(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_EVENT_MENU, PacketByteBufs.create());
    }


    /**
     * With no active event, every string field is sent as empty and the color as 0xFFFFFF, so the
     * client always reads the same sequence of fields before the event list.
     */
    public static void sendEventSync(class_3222 player) {
        EventConfig config = EventConfig.INSTANCE;
        EventConfig.RealWorldEvent current = EventManager.currentEvent;
        class_2540 buf = new class_2540(Unpooled.buffer());

        // The active event's key is found by identity comparison against the config values. If
        // EventManager.currentEvent is not the same object held in the config map, the id stays
        // empty even while the display fields below are filled.
        String activeId = "";
        if (current != null && config != null) {
            for (var entry : config.events.entrySet()) {
                if (entry.getValue() == current) {
                    activeId = entry.getKey();
                    break;
                }
            }
        }
        buf.method_10814(activeId);

        buf.method_10814(current != null ? current.display_name : "");
        buf.method_10814(current != null ? current.description : "");
        buf.method_10814(current != null ? current.participation_info : "");
        // For example, a theme_color of "#FF8800" becomes "FF8800", which parses to 16746496.
        buf.writeInt(current != null ? parseHexColor(current.theme_color) : 0xFFFFFF);
        buf.method_10814(current != null ? current.currency_item : "");
        buf.method_10814(current != null ? formatDate(current.start_month, current.start_day) : "");
        buf.method_10814(current != null ? formatDate(current.end_month, current.end_day) : "");

        // The list section is a varint count followed by key, display name and a "start - end"
        // range per event, for example "December 1 - December 31". A null config sends a count of
        // zero.
        if (config != null) {
            buf.method_10804(config.events.size());
            for (var entry : config.events.entrySet()) {
                var ev = entry.getValue();
                buf.method_10814(entry.getKey());
                buf.method_10814(ev.display_name);
                buf.method_10814(formatDate(ev.start_month, ev.start_day) + " - " + formatDate(ev.end_month, ev.end_day));
            }
        } else {
            buf.method_10804(0);
        }

        ServerPlayNetworking.send(player, EVENT_SYNC_CHANNEL, buf);
    }

    /**
     * Sends 0 both when no event is active and when the event has no currency item, so the client
     * cannot tell those cases apart from holding no currency.
     */
    public static void sendCurrencySync(class_3222 player) {
        EventConfig.RealWorldEvent current = EventManager.currentEvent;
        class_2540 buf = new class_2540(Unpooled.buffer());

        if (current != null && current.currency_item != null && !current.currency_item.isEmpty()) {
            class_2960 itemId = new class_2960(current.currency_item);
            class_1792 currencyItem = class_7923.field_41178.method_10223(itemId);

            int count = 0;
            // Walks every slot index up to the inventory's reported size and adds up stack counts
            // wherever the item matches. Two stacks of 64 and 10 give 74.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_7909() == currencyItem) {
                    count += stack.method_7947();
                }
            }
            buf.writeInt(count);
        } else {
            buf.writeInt(0);
        }

        ServerPlayNetworking.send(player, EVENT_CURRENCY_SYNC, buf);
    }


    /**
     * Payload is a varint offer count, then two item stacks per offer in a fixed order. A null
     * event sends a count of zero and no stacks.
     */
    public static void sendTradeSync(class_3222 player) {
        EventConfig.RealWorldEvent current = EventManager.currentEvent;

        class_2540 buf = new class_2540(Unpooled.buffer());

        if (current != null) {
            // Stays null when the config is null or no config entry is the identical object.
            // EventTrades.getTradesForEvent is then called with a null name.
            String eventName = null;
            EventConfig config = EventConfig.INSTANCE;

            if (config != null) {
                for (var entry : config.events.entrySet()) {
                    if (entry.getValue() == current) {
                        eventName = entry.getKey();
                        break;
                    }
                }
            }

            class_1916 trades = EventTrades.getTradesForEvent(current, eventName);
            buf.method_10804(trades.size());
            for (class_1914 offer : trades) {
                buf.method_10793(offer.method_8246());
                buf.method_10793(offer.method_8250());
            }
        } else {
            buf.method_10804(0);
        }

        ServerPlayNetworking.send(player, EVENT_TRADE_SYNC, buf);
    }


    /**
     * Payload is the success flag followed by the message string, read by the client in that
     * order.
     */
    public static void sendTradeResult(class_3222 player, boolean success, String message) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeBoolean(success);
        buf.method_10814(message);
        ServerPlayNetworking.send(player, EVENT_TRADE_RESULT, buf);
    }

    /**
     * Null, empty or unparsable input falls back to white (0xFFFFFF). Every '#' is stripped, not
     * just a leading one. A value above 0x7FFFFFFF, such as "FFFFFFFF", does not fit parseInt and
     * also falls back to white.
     */
    private static int parseHexColor(String hex) {
        if (hex == null || hex.isEmpty()) return 0xFFFFFF;
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }

    /**
     * Month.valueOf only accepts the exact upper-case name: ("DECEMBER", 25) gives "December 25".
     * A lower-case name like "december" throws and falls back to the raw "december 25", and a null
     * month name is caught the same way, giving "null 25".
     */
    private static String formatDate(String monthName, int day) {
        try {
            Month month = Month.valueOf(monthName);
            return month.name().charAt(0) + month.name().substring(1).toLowerCase() + " " + day;
        } catch (Exception e) {
            return monthName + " " + day;
        }
    }
}
