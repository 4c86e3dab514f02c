/*
 * Declares the eight faction channel ids and five senders. Each sender fills a new buffer from
 * PlayerFactionData or from its arguments and sends it to one player. Full sync carries everything
 * at once, while the rep update and pledge sync each carry one change. The two open senders carry
 * nothing.
 */
package net.elrano.resurgencecore.network;

import java.util.Map;

import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Faction channels. The receivers are in NetworkHandler (requests) and NetworkHandlerClient
 * (syncs and screens); the payloads here are written in the order those receivers read them.
 */
public class FactionPackets {

    public static final class_2960 FACTION_FULL_SYNC = new class_2960("resurgence-core", "faction_full_sync");
    public static final class_2960 FACTION_REP_UPDATE = new class_2960("resurgence-core", "faction_rep_update");
    public static final class_2960 FACTION_PLEDGE_SYNC = new class_2960("resurgence-core", "faction_pledge_sync");
    public static final class_2960 OPEN_FACTION_SELECTION = new class_2960("resurgence-core", "open_faction_selection");
    public static final class_2960 OPEN_FACTION_MENU = new class_2960("resurgence-core", "open_faction_menu");
    public static final class_2960 FACTION_SELECT_REQUEST = new class_2960("resurgence-core", "faction_select_request");
    public static final class_2960 FACTION_PLEDGE_REQUEST = new class_2960("resurgence-core", "faction_pledge_request");
    public static final class_2960 FACTION_UNPLEDGE_REQUEST = new class_2960("resurgence-core", "faction_unpledge_request");

    /** The pledged faction id, then a varint count of id/reputation pairs. */
    public static void syncFull(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(PlayerFactionData.getPledgedFaction(player));
        Map<String, Integer> reps = PlayerFactionData.getAllRep(player);
        // The count goes first so the reader knows how many pairs follow; an empty map writes 0
        // and no pairs. Pairs follow the map's iteration order, and each reputation is a plain
        // four-byte int, so negative values are written as they are. Example: pledge "x" with
        // {a=5, b=-3} gives "x", 2, "a", 5, "b", -3.
        buf.method_10804(reps.size());
        for (Map.Entry<String, Integer> entry : reps.entrySet()) {
            buf.method_10814(entry.getKey());
            buf.writeInt(entry.getValue());
        }
        ServerPlayNetworking.send(player, FACTION_FULL_SYNC, buf);
    }

    /**
     * Sends one faction id and the reputation value as given, in the same string-then-int form as
     * one full-sync pair.
     */
    public static void syncRepUpdate(class_3222 player, String factionId, int reputation) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(factionId);
        buf.writeInt(reputation);
        ServerPlayNetworking.send(player, FACTION_REP_UPDATE, buf);
    }

    public static void syncPledge(class_3222 player, String factionId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(factionId);
        ServerPlayNetworking.send(player, FACTION_PLEDGE_SYNC, buf);
    }

    /**
     * Empty payload; the channel alone says which screen to open, and the menu sender below works
     * the same way.
     */
    public static void sendOpenFactionSelection(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_FACTION_SELECTION, PacketByteBufs.create());
    }

    public static void sendOpenFactionMenu(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_FACTION_MENU, PacketByteBufs.create());
    }
}
