package net.fabricmc.fabric.impl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * In-memory stand-in for the network between the single-player client and the server. As on a
 * real connection, a packet is not handled while its sender is still running: packets wait in
 * order until flush (each server tick, each client tick, and after each launcher action).
 */
public final class Loopback {
    private Loopback() {}

    /** The server player the client mirrors (null when there is no client, e.g. a dedicated server); set through setClientPlayer. */
    private static class_3222 clientServerPlayer;

    /** A packet on its way: to the client for the player with that UUID, or to the server (toClient false). */
    private record Packet(boolean toClient, UUID player, String playerName, class_2960 channel, class_2540 buf) {}

    private static final Deque<Packet> queue = new ArrayDeque<>();

    /** Every packet that was not delivered (no client for that player, no receiver), one plain line each. */
    public static final List<String> undelivered = new ArrayList<>();

    static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> serverReceivers = new HashMap<>();
    static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> clientReceivers = new HashMap<>();

    /** The client now mirrors this player (null: none); packets waiting for it go out at the next flush. */
    public static void setClientPlayer(class_3222 player) {
        clientServerPlayer = player;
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

    /** Server to client: a copy of the readable bytes is queued. */
    public static void toClient(class_3222 player, class_2960 channel, class_2540 buf) {
        queue.add(new Packet(true, player == null ? null : player.method_5667(), name(player), channel, new class_2540(buf.copy())));
    }

    /** Client to server: a copy of the readable bytes is queued, from the client's server player. */
    public static void toServer(class_2960 channel, class_2540 buf) {
        class_3222 player = clientServerPlayer;
        queue.add(new Packet(false, player == null ? null : player.method_5667(), name(player), channel, new class_2540(buf.copy())));
    }

    /** Hands every queued packet, and those their handlers send, to its receiver, in order. */
    public static void flush() {
        class_310 client = class_310.method_1551();
        List<Packet> waiting = new ArrayList<>();
        Packet packet;
        while ((packet = queue.poll()) != null) {
            class_3222 player = clientServerPlayer;
            boolean mine = player != null && player.method_5667().equals(packet.player());
            if (packet.toClient()) {
                ClientPlayNetworking.PlayChannelHandler receiver = clientReceivers.get(packet.channel());
                if (client != null && player == null && packet.player() != null) {
                    waiting.add(packet); // the client has not attached to its player yet
                } else if (client == null || !mine) {
                    undelivered.add("S2C " + packet.channel() + " -> " + packet.playerName() + " (no client)");
                } else if (receiver == null) {
                    undelivered.add("S2C " + packet.channel() + " -> " + packet.playerName() + " (no client receiver)");
                } else {
                    // The client receiver runs on whatever thread calls flush; Fabric API runs
                    // play channel receivers on the network thread, not the client thread.
                    receiver.receive(client, client.method_1562(), packet.buf(), Loopback::toServer);
                }
            } else {
                ServerPlayNetworking.PlayChannelHandler receiver = serverReceivers.get(packet.channel());
                if (!mine || receiver == null) {
                    undelivered.add("C2S " + packet.channel() + " from " + packet.playerName() + " (" + (receiver == null ? "no server receiver" : "no player") + ")");
                } else {
                    class_3222 sender = player;
                    PacketSender back = (ch, b) -> toClient(sender, ch, b);
                    // Likewise the server receiver runs on the flushing thread here, where Fabric
                    // API uses the network thread.
                    receiver.receive(sender.method_5682(), sender, sender.field_13987, packet.buf(), back);
                }
            }
        }
        queue.addAll(waiting);
    }

    private static String name(class_3222 player) {
        return player == null ? "nobody" : player.method_5820();
    }
}
