/*
 * Keeps each server player's anima (current, max, regen rate and a running max bonus) in an NBT
 * compound under one root key of the persistent data reached by reflection through
 * CustomDataHelper. Each public method reads through getData, which fills defaults, edits the
 * compound and writes it back with saveData; the methods that change values then push current, max
 * and rate to the client. tick must be called repeatedly per player and regenerates on every 20th
 * call. The in-memory maps tickCounters and lastChimeTime are keyed by UUID and cleared by
 * onPlayerDisconnect. Max is rebuilt from the player's level on join and on level-up.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages player anima data using FCED.
 * All data is stored in the FCED persistent data of the player.
 */
public class PlayerAnimaData {

    private static final Logger LOGGER = LoggerFactory.getLogger("PlayerAnimaData");

    // FCED storage structure - all data grouped under one root key
    private static final String ROOT_KEY = "resurgence_anima";

    // Field names
    public static final String FIELD_CURRENT_ANIMA = "current_anima";
    public static final String FIELD_MAX_ANIMA = "max_anima";
    public static final String FIELD_ANIMA_REGEN_RATE = "anima_regen_rate";
    /**
     * Running total of increaseMaxAnima amounts. getData gives it no default, and
     * calculateMaxAnima reads a missing entry as 0.
     */
    public static final String FIELD_MAX_ANIMA_BONUS = "max_anima_bonus";

    // Default values
    private static final int DEFAULT_MAX_ANIMA = 100;
    private static final int DEFAULT_REGEN_RATE = 1;
    private static final int LEVEL_BONUS_ANIMA = 5; // Extra max anima per level
    /** Calls of tick per player, each reset to 0 when it reaches REGEN_TICK_INTERVAL. */
    private static final Map<UUID, Integer> tickCounters = new HashMap<>();
    private static final int REGEN_TICK_INTERVAL = 20; // Regen every 1 second (20 ticks)

    // Per-player cooldown for anima chime sound
    private static final Map<UUID, Long> lastChimeTime = new HashMap<>();
    private static final long CHIME_COOLDOWN_MS = 5000; // 5 seconds in milliseconds

    /**
     * Regeneration runs on every 20th call for the same player. The other calls do no work.
     */
    public static void tick(class_3222 player) {
        UUID id = player.method_5667();
        int count = tickCounters.getOrDefault(id, 0) + 1;
        // The counter is reset to 0 and still stored, so the next regeneration needs 20 more
        // calls. An entry is created on a player's first call and removed only by
        // onPlayerDisconnect.
        if (count >= REGEN_TICK_INTERVAL) {
            count = 0;
            regenerateAnima(player);
        }
        tickCounters.put(id, count);
    }

    /**
     * Adds the regen rate once, capped at max. With current 95, max 100 and rate 10, the new value
     * is min(105, 100) = 100.
     */
    private static void regenerateAnima(class_3222 player) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_CURRENT_ANIMA);
        int max = data.method_10550(FIELD_MAX_ANIMA);
        int regenRate = data.method_10550(FIELD_ANIMA_REGEN_RATE);

        // When current is already at or above max, nothing is written or sent.
        if (current < max) {
            int newAnima = Math.min(current + regenRate, max);
            data.method_10569(FIELD_CURRENT_ANIMA, newAnima);
            saveData(player, data);
            
            // A packet is sent only on a real change. With a rate of 0 the unchanged value is
            // saved but no sync goes out.
            if (newAnima != current) {
                syncToClient(player);
            }
        }
    }

    /**
     * Drops only the in-memory counters; the stored anima is left as it is. Without this call,
     * entries for departed players stay in both maps.
     */
    public static void onPlayerDisconnect(class_3222 player) {
        lastChimeTime.remove(player.method_5667());
        tickCounters.remove(player.method_5667());
    }

    /**
     * Max is rebuilt from the level and the amounts added by increaseMaxAnima, and replaces the
     * stored max. Current is only lowered to fit, never raised. For example, level 4 with no
     * added amount gives 100 + 4 * 5 = 120.
     */
    public static void onPlayerJoin(class_3222 player) {
        class_2487 data = getData(player);

        int playerLevel = PlayerLevelData.getLevel(player);
        int maxAnima = calculateMaxAnima(playerLevel, data);
        data.method_10569(FIELD_MAX_ANIMA, maxAnima);

        int current = data.method_10550(FIELD_CURRENT_ANIMA);
        // Unlike onLevelUp, a higher max here does not raise current.
        if (current > maxAnima) {
            data.method_10569(FIELD_CURRENT_ANIMA, maxAnima);
        }

        // Saves and syncs on every join, even when nothing changed, so the client gets values from
        // the start.
        saveData(player, data);
        syncToClient(player);
    }

    /**
     * Computes 100 + level * 5 + bonus. For example, level 10 with a bonus of 20 gives 100 + 50 +
     * 20 = 170.
     */
    private static int calculateMaxAnima(int level, class_2487 data) {
        return DEFAULT_MAX_ANIMA + (level * LEVEL_BONUS_ANIMA) + data.method_10550(FIELD_MAX_ANIMA_BONUS);
    }

    public static void onLevelUp(class_3222 player, int newLevel) {
        class_2487 data = getData(player);
        int newMax = calculateMaxAnima(newLevel, data);
        // The comparison is against the stored max, not a max recomputed for the previous level.
        int oldMax = data.method_10550(FIELD_MAX_ANIMA);

        if (newMax != oldMax) {
            data.method_10569(FIELD_MAX_ANIMA, newMax);

            int current = data.method_10550(FIELD_CURRENT_ANIMA);
            // Current moves by the same amount as max, with no cap. Old max 120, new max 125 and
            // current 30 give gained 5 and current 35. A lower level gives a negative gained,
            // which lowers current by that much.
            int gained = newMax - oldMax;
            data.method_10569(FIELD_CURRENT_ANIMA, current + gained);

            saveData(player, data);
            syncToClient(player);

            player.method_7353(class_2561.method_43470("+" + gained + " max anima!")
                    .method_27692(class_124.field_1075), false);
        }
    }

    /**
     * All or nothing: if current is below amount, nothing is changed and false is returned. An
     * amount equal to current is allowed, so 10 minus 10 leaves 0.
     */
    public static boolean consumeAnima(class_3222 player, int amount) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_CURRENT_ANIMA);

        if (current >= amount) {
            data.method_10569(FIELD_CURRENT_ANIMA, current - amount);
            saveData(player, data);
            syncToClient(player);

            player.method_17356(class_3417.field_14627, class_3419.field_15248, 0.5f, 1.5f);
            return true;
        }

        return false;
    }

    /**
     * Adds up to max and reports only what fitted. Current 95, max 100 and amount 10 give newAnima
     * 100 and the message "+5 anima".
     */
    public static void addAnima(class_3222 player, int amount) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_CURRENT_ANIMA);
        int max = data.method_10550(FIELD_MAX_ANIMA);

        int newAnima = Math.min(current + amount, max);
        int actualAdded = newAnima - current;

        // A full bar or a non-positive amount makes actualAdded zero or less, so this method never
        // lowers anima.
        if (actualAdded > 0) {
            data.method_10569(FIELD_CURRENT_ANIMA, newAnima);
            saveData(player, data);
            syncToClient(player);

            player.method_7353(class_2561.method_43470("+" + actualAdded + " anima")
                    .method_27692(class_124.field_1060), true);

            // Uses wall-clock milliseconds. A player with no entry compares against 0, so the
            // first gain always chimes. After that, the chime plays at most once per 5000 ms,
            // while the message shows on every gain.
            long now = System.currentTimeMillis();
            long last = lastChimeTime.getOrDefault(player.method_5667(), 0L);
            if (now - last >= CHIME_COOLDOWN_MS) {
                lastChimeTime.put(player.method_5667(), now);
                player.method_17356(class_3417.field_26980, class_3419.field_15248, 0.7f, 1.2f);
            }
        }
    }

    public static void setAnima(class_3222 player, int amount) {
        class_2487 data = getData(player);
        int max = data.method_10550(FIELD_MAX_ANIMA);
        // Only the upper bound is applied; an amount below zero is stored as given.
        data.method_10569(FIELD_CURRENT_ANIMA, Math.min(amount, max));
        saveData(player, data);
        syncToClient(player);
    }

    public static void restoreAnima(class_3222 player) {
        class_2487 data = getData(player);
        int max = data.method_10550(FIELD_MAX_ANIMA);
        data.method_10569(FIELD_CURRENT_ANIMA, max);
        saveData(player, data);
        syncToClient(player);

        player.method_7353(class_2561.method_43470("Anima restored!")
                .method_27695(class_124.field_1060, class_124.field_1067), true);
    }

    public static void increaseRegenRate(class_3222 player, int amount) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_ANIMA_REGEN_RATE);
        // The rate has no limit, and onPlayerJoin does not rebuild it, so increases persist across
        // sessions.
        data.method_10569(FIELD_ANIMA_REGEN_RATE, current + amount);
        saveData(player, data);
        syncToClient(player);
    }

    /**
     * Raises max only; current stays where it is. The amount is also kept apart, so the max that
     * onPlayerJoin and onLevelUp rebuild from the level keeps it.
     */
    public static void increaseMaxAnima(class_3222 player, int amount) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_MAX_ANIMA);
        // The stored max is raised directly rather than recomputed, so it matches
        // calculateMaxAnima only if it was already in step with the level.
        data.method_10569(FIELD_MAX_ANIMA, current + amount);
        data.method_10569(FIELD_MAX_ANIMA_BONUS, data.method_10550(FIELD_MAX_ANIMA_BONUS) + amount);
        saveData(player, data);
        syncToClient(player);

        player.method_7353(class_2561.method_43470("+" + amount + " max anima capacity!")
                .method_27692(class_124.field_1060), false);
    }

    public static int getCurrentAnima(class_3222 player) {
        return getData(player).method_10550(FIELD_CURRENT_ANIMA);
    }

    public static int getMaxAnima(class_3222 player) {
        return getData(player).method_10550(FIELD_MAX_ANIMA);
    }

    public static int getRegenRate(class_3222 player) {
        return getData(player).method_10550(FIELD_ANIMA_REGEN_RATE);
    }

    public static int getAnimaPercentage(class_3222 player) {
        class_2487 data = getData(player);
        int current = data.method_10550(FIELD_CURRENT_ANIMA);
        int max = data.method_10550(FIELD_MAX_ANIMA);
        if (max == 0) return 0;
        // Divides as float and truncates: 33 of 120 gives 27.5, which becomes 27. Current above
        // max yields more than 100. The zero-max guard returns 0 instead of casting an infinite or
        // NaN quotient.
        return (int) ((float) current / max * 100);
    }

    public static boolean hasEnoughAnima(class_3222 player, int required) {
        return getCurrentAnima(player) >= required;
    }

    private static void syncToClient(class_3222 player) {
        class_2487 data = getData(player);
        class_2540 buf = PacketByteBufs.create();
        // The three ints are written in the order current, max, rate, and the receiver on
        // ANIMA_SYNC_CHANNEL must read them in that order. The bonus is not sent.
        buf.writeInt(data.method_10550(FIELD_CURRENT_ANIMA));
        buf.writeInt(data.method_10550(FIELD_MAX_ANIMA));
        buf.writeInt(data.method_10550(FIELD_ANIMA_REGEN_RATE));
        ServerPlayNetworking.send(player, NetworkHandler.ANIMA_SYNC_CHANNEL, buf);
    }

    // ----------------- FCED storage -----------------

    /**
     * Gets FCED root data using reflection to access CustomDataHelper.
     * Returns the root CompoundTag that all data is stored under.
     */
    private static class_2487 getRoot(class_3222 player) {
        try {
            // The helper is looked up by name on every call. If the class is missing or the method
            // lookup or the call throws, a new detached compound is returned, so edits are lost
            // and each read starts from the defaults.
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method getMethod = helper.getMethod("getPersistentData", class_3222.class);
            Object raw = getMethod.invoke(null, player);

            if (raw instanceof class_2487 compound) {
                // The root key is added to the live compound so that getData's method_10562 finds
                // an entry to fill.
                if (!compound.method_10545(ROOT_KEY)) {
                    compound.method_10566(ROOT_KEY, new class_2487());
                }
                return compound;
            }
        } catch (Exception e) {
            // FCED not available, return empty structure
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback;
        }

        // The same detached result is returned when getPersistentData gives something other than a
        // compound.
        class_2487 empty = new class_2487();
        empty.method_10566(ROOT_KEY, new class_2487());
        return empty;
    }

    /**
     * Saves FCED root data using reflection to access CustomDataHelper.
     */
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            // Any failure is swallowed, so a lost write gives no sign to the caller.
            setMethod.invoke(null, player, root);
        } catch (Exception e) {
            // FCED not available, nothing to save
        }
    }

    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        // Set defaults if missing
        if (!data.method_10545(FIELD_CURRENT_ANIMA)) {
            // Current defaults to the default max, so a player with no stored data starts full at
            // 100 of 100.
            data.method_10569(FIELD_CURRENT_ANIMA, DEFAULT_MAX_ANIMA);
        }
        if (!data.method_10545(FIELD_MAX_ANIMA)) {
            data.method_10569(FIELD_MAX_ANIMA, DEFAULT_MAX_ANIMA);
        }
        if (!data.method_10545(FIELD_ANIMA_REGEN_RATE)) {
            data.method_10569(FIELD_ANIMA_REGEN_RATE, DEFAULT_REGEN_RATE);
        }

        return data;
    }

    private static void saveData(class_3222 player, class_2487 data) {
        // The root is fetched again rather than reused from getData. data is stored under
        // ROOT_KEY, and the whole root, other keys included, is passed to setPersistentData.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
