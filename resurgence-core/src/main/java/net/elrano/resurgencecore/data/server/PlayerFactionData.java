package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.config.faction.FactionsConfig;
import net.elrano.resurgencecore.network.FactionPackets;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/** Stores pledged faction + per-faction reputation/stats in FCED persistent NBT on the player. */
public class PlayerFactionData {

    // FCED storage structure - all data grouped under one root key
    private static final String ROOT_KEY = "resurgence_factions";

    // Field names - these map directly to keys in the CompoundTag under ROOT_KEY
    private static final String FIELD_PLEDGED = "pledged_faction";
    private static final String FIELD_REPUTATION = "faction_reputation"; // CompoundTag of factionId -> int
    private static final String FIELD_STATS = "faction_stats"; // CompoundTag of factionId -> { statKey -> int }

    // ----------------- Pledged faction -----------------

    /** Returns the pledged faction id, or "" if not pledged. */
    public static String getPledgedFaction(class_3222 player) {
        class_2487 data = getData(player);
        return data.method_10558(FIELD_PLEDGED);
    }

    /** True if the player has pledged to a faction. */
    public static boolean hasPledgedFaction(class_3222 player) {
        String pledged = getPledgedFaction(player);
        return pledged != null && !pledged.isEmpty();
    }

    /** Sets the pledged faction id ("" to clear). */
    public static void setPledgedFaction(class_3222 player, String factionId) {
        class_2487 data = getData(player);
        // A null id is stored as "", so hasPledgedFaction treats null and a cleared pledge alike.
        // This is the only setter here that syncs to the client.
        data.method_10582(FIELD_PLEDGED, factionId != null ? factionId : "");
        saveData(player, data);
        FactionPackets.syncFull(player);
    }

    // ----------------- Reputation -----------------

    /** Returns the faction reputation (default 0). */
    public static int getRep(class_3222 player, String factionId) {
        class_2487 data = getData(player);
        class_2487 repData = data.method_10562(FIELD_REPUTATION);
        return repData.method_10550(factionId);
    }

    /** Returns all faction reputations for the player. */
    public static Map<String, Integer> getAllRep(class_3222 player) {
        class_2487 data = getData(player);
        class_2487 repData = data.method_10562(FIELD_REPUTATION);
        Map<String, Integer> result = new HashMap<>();
        // Only factions with a stored value appear. Factions never set are absent, not 0.
        for (String key : repData.method_10541()) {
            result.put(key, repData.method_10550(key));
        }
        return result;
    }

    /** Sets reputation for a faction, clamped to the configured range. */
    public static void setRep(class_3222 player, String factionId, int reputation) {
        FactionsConfig config = FactionsConfig.INSTANCE;
        // Clamping applies only once FactionsConfig.INSTANCE is set; before that, the raw value is
        // stored. For example, with a range of -1000 to 1000, a value of 1500 is stored as 1000.
        if (config != null) {
            reputation = Math.max(config.global.min_reputation, Math.min(config.global.max_reputation, reputation));
        }
        class_2487 data = getData(player);
        class_2487 repData = data.method_10562(FIELD_REPUTATION);
        repData.method_10569(factionId, reputation);
        // The reputation compound is put back so that a newly created one becomes attached to
        // data. No client sync follows.
        data.method_10566(FIELD_REPUTATION, repData);
        saveData(player, data);
    }

    /** Adds delta to reputation for a faction. */
    public static void addRep(class_3222 player, String factionId, int amount) {
        // Goes through setRep, so the configured clamp also applies to additions and subtractions.
        int current = getRep(player, factionId);
        setRep(player, factionId, current + amount);
    }

    /** Subtracts delta from reputation for a faction. */
    public static void removeRep(class_3222 player, String factionId, int amount) {
        int current = getRep(player, factionId);
        setRep(player, factionId, current - amount);
    }

    // ----------------- Stats -----------------

    /** Returns a stat value for a faction. */
    public static int getStat(class_3222 player, String factionId, String statKey) {
        // An unknown faction or stat reads as 0.
        class_2487 data = getData(player);
        class_2487 stats = data.method_10562(FIELD_STATS);
        class_2487 factionStats = stats.method_10562(factionId);
        return factionStats.method_10550(statKey);
    }

    /** Increments a stat value for a faction. */
    public static void incrementStat(class_3222 player, String factionId, String statKey, int amount) {
        class_2487 data = getData(player);
        class_2487 stats = data.method_10562(FIELD_STATS);
        class_2487 factionStats = stats.method_10562(factionId);
        // A missing stat counts from 0. For example, with no stored value, an amount of 3 stores
        // 3.
        factionStats.method_10569(statKey, factionStats.method_10550(statKey) + amount);
        // Each nested compound is put back level by level, so a faction or stats compound created
        // by this call is attached before saving.
        stats.method_10566(factionId, factionStats);
        data.method_10566(FIELD_STATS, stats);
        saveData(player, data);
    }

    /** Force re-sync to client. */
    public static void syncToClient(class_3222 player) {
        FactionPackets.syncFull(player);
    }

    // ----------------- FCED storage -----------------

    /**
     * Gets FCED root data using reflection to access CustomDataHelper.
     * Returns the root CompoundTag that all data is stored under.
     */
    private static class_2487 getRoot(class_3222 player) {
        // The helper class is looked up by name at runtime. Any failure is logged and a detached
        // structure is returned, whose writes are not stored on the player.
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
        } catch (Exception e) {
            ResurgenceCore.LOGGER.warn("Failed to get FCED data for player faction: {}", e.getMessage());
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback;
        }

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
            setMethod.invoke(null, player, root);
        } catch (Exception e) {
            // FCED not available, nothing to save
        }
    }

    /**
     * Defaults are filled on read: empty pledge, and empty reputation and stats compounds.
     */
    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        // Set defaults if missing
        if (!data.method_10545(FIELD_PLEDGED)) {
            data.method_10582(FIELD_PLEDGED, "");
        }
        if (!data.method_10545(FIELD_REPUTATION)) {
            data.method_10566(FIELD_REPUTATION, new class_2487());
        }
        if (!data.method_10545(FIELD_STATS)) {
            data.method_10566(FIELD_STATS, new class_2487());
        }

        return data;
    }

    /**
     * Fetches the root again and puts data back under ROOT_KEY before passing it to the setter. No
     * client sync is sent here.
     */
    private static void saveData(class_3222 player, class_2487 data) {
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
