/*
 * Holds the five class channel ids and three server-to-client senders. Each sender builds a fresh
 * buffer and sends it to the one given player. The two request ids are only declared here; no
 * method in this class sends on them.
 */
package net.elrano.resurgencecore.network;

import net.elrano.resurgencecore.data.server.PlayerClassData;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Class channels. The receivers are in NetworkHandler (requests) and NetworkHandlerClient
 * (syncs and screens); the payloads here are written in the order those receivers read them.
 */
public class ClassPackets {

    /**
     * All ids share the resurgence-core namespace, so each path must stay unique among these
     * channels.
     */
    public static final class_2960 CLASS_FULL_SYNC = new class_2960("resurgence-core", "class_full_sync");
    public static final class_2960 OPEN_CLASS_SELECTION = new class_2960("resurgence-core", "open_class_selection");
    public static final class_2960 OPEN_SUBCLASS_SELECTION = new class_2960("resurgence-core", "open_subclass_selection");
    public static final class_2960 CLASS_SELECT_REQUEST = new class_2960("resurgence-core", "class_select_request");
    public static final class_2960 SUBCLASS_SELECT_REQUEST = new class_2960("resurgence-core", "subclass_select_request");

    /** The class id, then the subclass id; each is "" when unset. */
    public static void syncFull(class_3222 player) {
        // Both strings are always written, even when empty, so the reader can always read exactly
        // two.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(PlayerClassData.getSelectedClass(player));
        buf.method_10814(PlayerClassData.getSelectedSubclass(player));
        ServerPlayNetworking.send(player, CLASS_FULL_SYNC, buf);
    }

    /**
     * The payload is empty; the channel alone tells the client which screen to open.
     */
    public static void sendOpenClassSelection(class_3222 player) {
        ServerPlayNetworking.send(player, OPEN_CLASS_SELECTION, PacketByteBufs.create());
    }

    public static void sendOpenSubclassSelection(class_3222 player, String classId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(classId);
        ServerPlayNetworking.send(player, OPEN_SUBCLASS_SELECTION, buf);
    }
}
