package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.Loopback;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's client networking (ClientPlayNetworking), over the in-memory Loopback. */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return Loopback.registerClient(channel, handler);
    }

    /** Copies the buffer's readable bytes and hands them to the server receiver with the client's server player. */
    public static void send(class_2960 channel, class_2540 buf) {
        Loopback.toServer(channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
