/*
 * Tracks which lore ids each player has unlocked, plus a running count, in a compound under
 * resurgence_lore inside the player's persistent data, and pushes changes to the client over three
 * channels. The persistent data is reached by reflection, so a failed lookup falls back to a new
 * compound and a failed save is ignored. Each change reads through getData, edits the result,
 * writes it back with saveData and then sends a packet. Unlock sends the id and the new total,
 * lock and reset send an empty reset packet, and syncAll sends every id with the total.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class LoreData {

    private static final String ROOT_KEY = "resurgence_lore";
    private static final String FIELD_UNLOCKED = "unlocked";
    private static final String FIELD_TOTAL = "total";

    /**
     * Looks up getPersistentData by class name at run time and swallows any exception. On success
     * it returns the player's compound, first adding an empty resurgence_lore child if missing.
     * Otherwise it builds a fresh compound not tied to the player and returns that compound's
     * child.
     */
    private static class_2487 getRoot(class_3222 player) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);

            if (raw instanceof class_2487 compound) {
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound;
            }
        } catch (Exception ignored) {
        }

        class_2487 fallback = new class_2487();
        fallback.method_10566(ROOT_KEY, new class_2487());
        return fallback.method_10562(ROOT_KEY);
    }

    /**
     * Passes the root back through setPersistentData by reflection. A missing class or method, or
     * a thrown exception, leaves the data unsaved, and the caller gets no signal.
     */
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            setMethod.invoke(null, player, root);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills defaults, an empty unlocked compound and a total of 0, so callers can read both fields
     * without checks.
     */
    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);
        if (!data.method_10545(FIELD_UNLOCKED)) data.method_10566(FIELD_UNLOCKED, new class_2487());
        if (!data.method_10545(FIELD_TOTAL)) data.method_10569(FIELD_TOTAL, 0);
        return data;
    }

    /**
     * Fetches the root again and replaces the whole lore child with data before saving.
     */
    private static void saveData(class_3222 player, class_2487 data) {
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }

    public static boolean isUnlocked(class_3222 player, class_2960 loreId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        return unlocked.method_10577(loreId.toString());
    }

    public static void unlockLore(class_3222 player, class_2960 loreId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        // A duplicate unlock sends a chat line and returns before the count or any packet changes.
        if (unlocked.method_10577(loreId.toString())) {
            player.method_7353(class_2561.method_43470("You have already unlocked this loreTab entry."), false);
            return;
        }
        unlocked.method_10556(loreId.toString(), true);
        data.method_10566(FIELD_UNLOCKED, unlocked);
        // The total is a separate counter, not the size of unlocked. For example, total 4 becomes
        // 5, and that 5 goes into the update packet.
        int total = data.method_10550(FIELD_TOTAL) + 1;
        data.method_10569(FIELD_TOTAL, total);
        saveData(player, data);
        sendLoreUpdate(player, loreId, total);
    }

    public static void lockLore(class_3222 player, class_2960 loreId) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        if (!unlocked.method_10577(loreId.toString())) return;
        unlocked.method_10551(loreId.toString());
        data.method_10566(FIELD_UNLOCKED, unlocked);
        // The count is clamped so it never drops below 0.
        int total = Math.max(0, data.method_10550(FIELD_TOTAL) - 1);
        data.method_10569(FIELD_TOTAL, total);
        saveData(player, data);
        // Only the empty reset packet goes out here; the remaining ids are not included.
        sendLoreReset(player);
    }

    public static Set<class_2960> getUnlockedLore(class_3222 player) {
        class_2487 data = getData(player);
        class_2487 unlocked = data.method_10562(FIELD_UNLOCKED);
        Set<class_2960> result = new HashSet<>();
        for (String key : unlocked.method_10541()) {
            // Only keys stored as true are returned, and each key is parsed back into an id.
            if (unlocked.method_10577(key)) {
                result.add(new class_2960(key));
            }
        }
        return result;
    }

    public static int getTotalUnlocked(class_3222 player) {
        return getData(player).method_10550(FIELD_TOTAL);
    }

    private static void sendLoreUpdate(class_3222 player, class_2960 newLoreId, int total) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10812(newLoreId);
        buf.writeInt(total);
        ServerPlayNetworking.send(player, NetworkHandler.LORE_UNLOCK_CHANNEL, buf);
    }

    public static void syncAll(class_3222 player) {
        Set<class_2960> all = getUnlockedLore(player);
        class_2540 buf = PacketByteBufs.create();
        // The payload is the count, each id, then the total as an int, and the reader has to
        // follow that order. The total comes from the stored counter, not from this count.
        buf.method_10804(all.size());
        for (class_2960 id : all) {
            buf.method_10812(id);
        }
        buf.writeInt(getTotalUnlocked(player));
        ServerPlayNetworking.send(player, NetworkHandler.LORE_FULL_SYNC_CHANNEL, buf);
    }

    public static void resetLore(class_3222 player) {
        class_2487 data = getData(player);
        // Clears all ids and the counter together, then saves and sends the reset signal.
        data.method_10566(FIELD_UNLOCKED, new class_2487());
        data.method_10569(FIELD_TOTAL, 0);
        saveData(player, data);
        sendLoreReset(player);
    }

    public static void sendLoreReset(class_3222 player) {
        // The payload is empty; the channel alone carries the meaning.
        class_2540 buf = PacketByteBufs.create();
        ServerPlayNetworking.send(player, NetworkHandler.LORE_RESET_CHANNEL, buf);
    }
}
