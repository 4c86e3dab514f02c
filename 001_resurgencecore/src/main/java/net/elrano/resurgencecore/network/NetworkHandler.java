/*
 * Defines the mod's network channel identifiers and sets up the server side of them. initServer
 * hooks entity-load, respawn, tick and join events and registers three client-to-server receivers,
 * and the static helpers build the payloads sent to clients. Each receiver reads its whole buffer
 * on the networking thread, then passes the work to the server thread through server.execute,
 * where LoreData, EdictData, PlayerLevelData and PlayerTitleData are changed. initServer is meant
 * to run once at startup, because every call registers another copy of each listener.
 */
package net.elrano.resurgencecore.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.data.server.LoreData;
import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class NetworkHandler {
    /**
     * Every channel is in the "resurgence-core" namespace. Packets are routed by the full
     * identifier, so a path changed here must be changed the same way wherever the other side
     * sends or listens on it.
     */
    public static final class_2960 OPEN_PROFILE_SCREEN_CHANNEL = new class_2960("resurgence-core", "open_profile_screen");
    public static final class_2960 LEVEL_SYNC_CHANNEL = new class_2960("resurgence-core", "level_sync");
    public static final class_2960 ABILITY_POINTS_SYNC_CHANNEL = new class_2960("resurgence-core", "ability_points_sync");
    public static final class_2960 LORE_SYNC_CHANNEL = new class_2960("resurgence-core", "lore_sync");
    public static final class_2960 LORE_FULL_SYNC_CHANNEL = new class_2960("resurgence-core", "lore_full_sync");
    public static final class_2960 LORE_RESET_CHANNEL = new class_2960("resurgence-core", "lore_reset");
    public static final class_2960 LORE_UNLOCK_CHANNEL = new class_2960("resurgence-core", "lore_unlock");
    public static final class_2960 EDICT_SYNC_CHANNEL = new class_2960("resurgence-core", "edicts_sync");
    public static final class_2960 EDICT_FULL_SYNC_CHANNEL = new class_2960("resurgence-core", "edicts_full_sync");
    public static final class_2960 EDICT_UNLOCK_CHANNEL = new class_2960("resurgence-core", "edicts_unlock");
    public static final class_2960 EDICT_COMBINE_CHANNEL = new class_2960("resurgence-core", "edicts_combine");
    public static final class_2960 EDICT_COMBINE_UNLOCK_CHANNEL = new class_2960("resurgence-core", "edicts_combine_unlock");
    public static final class_2960 EDICT_RESET_CHANNEL = new class_2960("resurgence-core", "edicts_reset");
    public static final class_2960 OPEN_EDICT_MENU = new class_2960("resurgence-core", "open_edict_menu");
    public static final class_2960 OPEN_UNLOCKS_SCREEN = new class_2960("resurgence-core", "open_unlocks_screen");
    public static final class_2960 SKILL_TIER_SYNC_CHANNEL = new class_2960("resurgence-core", "skill_tier_sync");
    public static final class_2960 COMBAT_SYNC_CHANNEL = new class_2960("resurgence-core", "combat_sync");
    public static final class_2960 TITLE_SYNC_CHANNEL = new class_2960("resurgence-core", "title_sync");
    public static final class_2960 UNLOCKED_TITLES_SYNC_CHANNEL = new class_2960("resurgence-core", "unlocked_titles_sync");
    public static final class_2960 SET_TITLE_CHANNEL = new class_2960("resurgence-core", "set_title");
    public static final class_2960 OPEN_TITLE_SCREEN = new class_2960("resurgence-core", "open_title_screen");
    public static final class_2960 TITLE_DISPLAY_MODE_SYNC_CHANNEL = new class_2960("resurgence-core", "title_display_mode_sync");


    public static void initServer() {
        // ENTITY_LOAD fires for every entity loaded into a server world, so the pattern match
        // keeps only class_3222 players. Those players get the health boost, an edict sync and the
        // full lore list each time their entity loads.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_3222 player) {
                // Passes false here, while the respawn hook passes true; PlayerLevelData decides
                // what the flag changes.
                PlayerLevelData.applyLevelHealthBoost(player, false);
                EdictData.syncAll(player);
                syncLoreFull(player);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(LORE_UNLOCK_CHANNEL, (server, player, handler, buf, responseSender) -> {
            // The identifier is read before server.execute because the buffer belongs to this
            // callback and is not read again once the task runs on the server thread.
            class_2960 id = buf.method_10810();
            server.execute(() -> {
                LoreData.unlockLore(player, id);
                EdictData.syncAll(player);
                // The reply is built only after unlockLore and EdictData.syncAll have run. It
                // sends the requested identifier back whatever unlockLore did with it.
                class_2540 ret = new class_2540(Unpooled.buffer());
                ret.method_10812(id);
                ServerPlayNetworking.send(player, LORE_UNLOCK_CHANNEL, ret);
            });
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (alive) {
                PlayerLevelData.applyLevelHealthBoost(newPlayer, true);
                syncLoreFull(newPlayer);
            }
        });

        // Runs at the end of every server tick for every online player. At the standard 20 ticks
        // per second, 10 players mean 200 PlayerLevelData.tick calls and 200 EdictData.syncAll
        // calls each second.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PlayerLevelData.tick(player);
                EdictData.syncAll(player);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(EDICT_COMBINE_CHANNEL, (server, player, handler, buf, responseSender) -> {
            // The payload is an int count followed by that many identifiers, all read here. A
            // payload of 2, a, b gives selected = [a, b]. A count of 0 passes an empty list on to
            // evaluateAndApplyCombination.
            int count = buf.method_10816();
            List<class_2960> selected = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                selected.add(buf.method_10810());
            }
            server.execute(() -> EdictData.evaluateAndApplyCombination(player, selected));
        });

        ServerPlayNetworking.registerGlobalReceiver(SET_TITLE_CHANNEL, (server, player, handler, buf, responseSender) -> {
            // The string is not checked here; it goes to setActiveTitle exactly as read.
            String titleId = buf.method_19772();
            server.execute(() -> PlayerTitleData.setActiveTitle(player, titleId));
        });


        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            PlayerLevelData.onPlayerJoin(player);
        });
    }

    public static void syncLoreFull(class_3222 player) {
        // Copying into a HashSet drops repeated identifiers, so the leading count always equals
        // the number of identifiers that follow. They go out in the set's iteration order, not in
        // unlock order. For example, a, b, a is written as 2, then a and b in some order.
        Set<class_2960> lore = new HashSet<>(LoreData.getUnlockedLore(player));
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10804(lore.size());
        for (class_2960 id : lore) {
            buf.method_10812(id);
        }
        // The size is written a second time, as a plain int after the identifiers. The layout is
        // therefore count, identifiers, count, and a reader must consume the same fields in that
        // order.
        buf.writeInt(lore.size());
        ServerPlayNetworking.send(player, LORE_FULL_SYNC_CHANNEL, buf);
    }

    public static void syncEdictsFull(class_3222 player) {
        Set<class_2960> unlocked = EdictData.getUnlockedEdicts(player);
        Set<String> combos = EdictData.getUnlockedCombinations(player);

        class_2540 buf = new class_2540(Unpooled.buffer());
        // Layout is edict count, edict identifiers, combination count, combination strings, then
        // the edict count again as a plain int. Two edicts and one combination give 2, e1, e2, 1,
        // c1, 2.
        buf.method_10804(unlocked.size());
        unlocked.forEach(buf::method_10812);
        buf.method_10804(combos.size());
        combos.forEach(buf::method_10814);
        buf.writeInt(unlocked.size());

        ServerPlayNetworking.send(player, EDICT_FULL_SYNC_CHANNEL, buf);
    }

    public static void openEdictMenu(class_3222 player) {
        // The payload is empty, so receiving the channel is itself the signal. Unpooled.buffer()
        // here and PacketByteBufs.create() below both start empty.
        class_2540 buf = new class_2540(Unpooled.buffer());
        ServerPlayNetworking.send(player, OPEN_EDICT_MENU, buf);
    }

    public static void sendOpenProfileScreen(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        ServerPlayNetworking.send(player, OPEN_PROFILE_SCREEN_CHANNEL, buf);
    }

    public static void sendOpenUnlocksScreen(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_UNLOCKS_SCREEN, PacketByteBufs.create());
    }

    public static void sendOpenTitleSelectScreen(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_TITLE_SCREEN, PacketByteBufs.create());
    }

    public static void sendCombatState(class_3222 player, boolean inCombat) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(inCombat);
        ServerPlayNetworking.send(player, COMBAT_SYNC_CHANNEL, buf);
    }



    /**
     * Holds a single static flag per JVM, starting false and shared by every reader. Nothing in
     * this class writes it.
     */
    public static class CombatClientState {
        public static boolean inCombat = false;
    }

}
