package net.fabricmc.fabric.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/** In-memory stand-in for the network between the single-player client and the server: packets are handed over at once. */
public final class Loopback {
    private Loopback() {}

    /** The server player the client mirrors (null when there is no client, e.g. a dedicated server); set through setClientPlayer. */
    private static class_3222 clientServerPlayer;

    /** Packets sent while a client exists but has no player yet (e.g. from the JOIN event): delivered when it attaches. */
    private static final List<Pending> pending = new ArrayList<>();

    private record Pending(class_3222 player, class_2960 channel, class_2540 buf) {}

    /** Every packet that was not delivered (no client for that player, no receiver), one plain line each. */
    public static final List<String> undelivered = new ArrayList<>();

    static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> serverReceivers = new HashMap<>();
    static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> clientReceivers = new HashMap<>();

    /** The client now mirrors this player (null: none): packets held for it are delivered in order, others are recorded. */
    public static void setClientPlayer(class_3222 player) {
        clientServerPlayer = player;
        List<Pending> held = new ArrayList<>(pending);
        pending.clear();
        for (Pending p : held) {
            if (player != null && p.player() == player) toClient(p.player(), p.channel(), p.buf());
            else undelivered.add("S2C " + p.channel() + " -> " + name(p.player()) + " (" + p.buf().readableBytes() + " bytes, no client)");
        }
    }

    /** Registers a receiver; as in Fabric, a second receiver for the same channel is refused. */
    public static boolean registerServer(class_2960 channel, ServerPlayNetworking.PlayChannelHandler handler) {
        if (serverReceivers.putIfAbsent(channel, handler) == null) return true;
        undelivered.add("duplicate server receiver ignored: " + channel);
        return false;
    }

    public static boolean registerClient(class_2960 channel, ClientPlayNetworking.PlayChannelHandler handler) {
        if (clientReceivers.putIfAbsent(channel, handler) == null) return true;
        undelivered.add("duplicate client receiver ignored: " + channel);
        return false;
    }

    /** Server to client: delivered at once when the player is the client's own player, else recorded. */
    public static void toClient(class_3222 player, class_2960 channel, class_2540 buf) {
        class_2540 copy = new class_2540(buf.copy());
        class_310 client = class_310.method_1551();
        if (client != null && player != null && clientServerPlayer == null) {
            pending.add(new Pending(player, channel, copy));
            return;
        }
        if (client == null || player == null || player != clientServerPlayer) {
            undelivered.add("S2C " + channel + " -> " + name(player) + " (" + copy.readableBytes() + " bytes, no client)");
            return;
        }
        ClientPlayNetworking.PlayChannelHandler receiver = clientReceivers.get(channel);
        if (receiver == null) {
            undelivered.add("S2C " + channel + " -> " + name(player) + " (no client receiver)");
            return;
        }
        receiver.receive(client, client.method_1562(), copy, Loopback::toServer);
    }

    /** Client to server: handed to the server receiver with the client's server player. */
    public static void toServer(class_2960 channel, class_2540 buf) {
        class_2540 copy = new class_2540(buf.copy());
        class_3222 player = clientServerPlayer;
        ServerPlayNetworking.PlayChannelHandler receiver = serverReceivers.get(channel);
        if (player == null || receiver == null) {
            undelivered.add("C2S " + channel + " from " + name(player) + " (" + (receiver == null ? "no server receiver" : "no player") + ")");
            return;
        }
        PacketSender back = (ch, b) -> toClient(player, ch, b);
        receiver.receive(player.method_5682(), player, player.field_13987, copy, back);
    }

    private static String name(class_3222 player) {
        return player == null ? "nobody" : player.method_5820();
    }
}
