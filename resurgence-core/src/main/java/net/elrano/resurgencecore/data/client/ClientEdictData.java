/*
 * Keeps the client's sets of unlocked edict ids and unlocked combination keys, filled from four
 * server channels and read by the rest of the client. registerReceiver installs the handlers. Each
 * handler reads every value from the packet inside the handler itself, then passes the change to
 * client.execute, so network updates reach the shared sets on the client's own thread.
 * sendCombineToServer goes the other way and sends a chosen list of edict ids.
 */
package net.elrano.resurgencecore.data.client;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ClientEdictData {
    /**
     * Plain HashSets with no locking. The getters hand out these same sets, so callers see later
     * changes, and any change a caller makes alters the client state.
     */
    private static final Set<class_2960> UNLOCKED_EDICTS = new HashSet<>();
    private static final Set<String> UNLOCKED_COMBINATIONS = new HashSet<>();

    public static void unlockEdict(class_2960 id) {
        UNLOCKED_EDICTS.add(id);
    }

    /**
     * Clears first, so ids missing from the new set are dropped instead of kept.
     */
    public static void setUnlockedEdicts(Set<class_2960> edicts) {
        UNLOCKED_EDICTS.clear();
        UNLOCKED_EDICTS.addAll(edicts);
    }

    public static boolean isUnlocked(class_2960 id) {
        return UNLOCKED_EDICTS.contains(id);
    }

    public static Set<class_2960> getUnlockedEdicts() {
        return UNLOCKED_EDICTS;
    }

    public static void unlockCombination(String key) {
        UNLOCKED_COMBINATIONS.add(key);
    }

    public static boolean isCombinationUnlocked(String key) {
        return UNLOCKED_COMBINATIONS.contains(key);
    }

    public static Set<String> getUnlockedCombinations() {
        return UNLOCKED_COMBINATIONS;
    }

    public static void registerReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            class_2960 id = buf.method_10810();
            client.execute(() -> UNLOCKED_EDICTS.add(id));
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_COMBINE_UNLOCK_CHANNEL, (client, handler, buf, responseSender) -> {
            String key = buf.method_10800(32767);
            client.execute(() -> UNLOCKED_COMBINATIONS.add(key));
        });

        // Expected layout: a count and that many ids, a second count and that many strings of at
        // most 32767 characters, then one int. Both new sets are built before the task runs, and
        // the task clears and refills both sets in a single step, so client code never sees old
        // and new entries mixed.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_FULL_SYNC_CHANNEL, (client, handler, buf, responseSender) -> {
            int edictCount = buf.method_10816();
            Set<class_2960> edicts = new HashSet<>();
            for (int i = 0; i < edictCount; i++) {
                edicts.add(buf.method_10810());
            }
            
            int comboCount = buf.method_10816();
            Set<String> combos = new HashSet<>();
            for (int i = 0; i < comboCount; i++) {
                combos.add(buf.method_10800(32767));
            }

            buf.readInt(); // trailing int is read but not used on the client

            client.execute(() -> {
                UNLOCKED_EDICTS.clear();
                UNLOCKED_EDICTS.addAll(edicts);
                UNLOCKED_COMBINATIONS.clear();
                UNLOCKED_COMBINATIONS.addAll(combos);
            });
        });

        // The payload is not read; any packet on this channel empties both sets.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.EDICT_RESET_CHANNEL, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                UNLOCKED_EDICTS.clear();
                UNLOCKED_COMBINATIONS.clear();
            });
        });
    }

    /**
     * The packet holds the list size followed by each id in list order. Duplicates are sent as
     * given, and an empty list sends only the zero count.
     */
    public static void sendCombineToServer(List<class_2960> selected) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(selected.size());
        for (class_2960 id : selected) {
            buf.method_10812(id);
        }
        ClientPlayNetworking.send(NetworkHandler.EDICT_COMBINE_CHANNEL, buf);
    }
}
