/*
 * Holds the client's copy of unlocked lore ids in one static set and keeps it in step with the
 * server over two channels. A single-unlock packet adds one id, and a full-sync packet replaces
 * the whole set. registerReceiver has to run before those packets arrive. sendUnlockToServer
 * reports a locally unlocked id on the unlock channel.
 */
package net.elrano.resurgencecore.data.client;

import java.util.HashSet;
import java.util.Set;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ClientLoreData {
    /**
     * Shared by every method here; the network receivers change it only inside client.execute, so
     * those updates run on the client thread.
     */
    private static final Set<class_2960> UNLOCKED_LORE = new HashSet<>();

    public static void unlock(class_2960 id) {
        UNLOCKED_LORE.add(id);
    }

    public static void setUnlockedLore(Set<class_2960> lore) {
        UNLOCKED_LORE.clear();
        UNLOCKED_LORE.addAll(lore);
    }

    public static boolean isUnlocked(class_2960 id) {
        return UNLOCKED_LORE.contains(id);
    }

    public static Set<class_2960> getUnlockedLore() {
        // Returns the live set rather than a copy, so changes made by callers show up in
        // isUnlocked.
        return UNLOCKED_LORE;
    }

    public static void registerReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            // The id is read here, inside the handler, and only the set update is deferred to the
            // client thread.
            class_2960 id = buf.method_10810();
            client.execute(() -> {
                UNLOCKED_LORE.add(id);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.LORE_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            // The payload is a varint count followed by that many identifiers; a count of 0 clears
            // the set.
            int size = buf.method_10816();
            Set<class_2960> lore = new HashSet<>();
            for (int i = 0; i < size; i++) {
                lore.add(buf.method_10810());
            }
            client.execute(() -> {
                UNLOCKED_LORE.clear();
                UNLOCKED_LORE.addAll(lore);
            });
        });
    }

    public static void sendUnlockToServer(class_2960 id) {
        class_2540 buf = new class_2540(PacketByteBufs.create());
        buf.method_10812(id);
        ClientPlayNetworking.send(NetworkHandler.LORE_UNLOCK_CHANNEL, buf);
    }
}
