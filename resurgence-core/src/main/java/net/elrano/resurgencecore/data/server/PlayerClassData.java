/*
 * Stores each player's chosen class id, subclass id, a spellbook-given flag and a list of subclass
 * ids chosen before, under their own root key in the same reflected persistent data used by the
 * anima store. Reads go through getData, which fills an empty string, false or an empty list for
 * any missing key, so the getters do not see missing fields. Setting the class or subclass saves
 * and then sends a full sync through ClassPackets.syncFull. Changes to the flag and the history
 * are saved without a sync, and syncToClient forces one.
 */
package net.elrano.resurgencecore.data.server;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.network.ClassPackets;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3222;

/**
 * Manages player class and subclass data using FCED.
 * All data is stored in the FCED persistent data of the player.
 */
public class PlayerClassData {

    // FCED storage structure - all data grouped under one root key
    private static final String ROOT_KEY = "resurgence_classes";

    // Field names - these map directly to keys in the CompoundTag under ROOT_KEY
    private static final String FIELD_CLASS = "selected_class";
    private static final String FIELD_SUBCLASS = "selected_subclass";
    private static final String FIELD_SPELLBOOK_GIVEN = "spellbook_given";
    private static final String FIELD_PREVIOUS_SUBCLASSES = "previous_subclasses"; // ListTag of String

    // ----------------- Getters -----------------

    public static String getSelectedClass(class_3222 player) {
        // Returns an empty string when no class is stored, because getData fills that default.
        return getData(player).method_10558(FIELD_CLASS);
    }

    public static String getSelectedSubclass(class_3222 player) {
        return getData(player).method_10558(FIELD_SUBCLASS);
    }

    public static boolean hasSelectedClass(class_3222 player) {
        String cls = getSelectedClass(player);
        // An empty string means no class, which is also what setSelectedClass stores for null.
        return cls != null && !cls.isEmpty();
    }

    public static boolean hasSelectedSubclass(class_3222 player) {
        String sub = getSelectedSubclass(player);
        return sub != null && !sub.isEmpty();
    }

    public static boolean wasSpellbookGiven(class_3222 player) {
        return getData(player).method_10577(FIELD_SPELLBOOK_GIVEN);
    }

    public static Set<String> getPreviousSubclasses(class_3222 player) {
        class_2487 data = getData(player);
        // Builds a new set on each call, so changing it does not change stored data, and entries
        // that repeat in the list collapse to one.
        Set<String> result = new HashSet<>();
        // 8 = string tag type
        class_2499 list = data.method_10554(FIELD_PREVIOUS_SUBCLASSES, 8);
        for (int i = 0; i < list.size(); i++) {
            result.add(list.method_10608(i));
        }
        return result;
    }

    public static boolean hasPreviouslySelected(class_3222 player, String subclassId) {
        return getPreviousSubclasses(player).contains(subclassId);
    }

    // ----------------- Setters -----------------

    public static void setSelectedClass(class_3222 player, String classId) {
        class_2487 data = getData(player);
        // Null is stored as an empty string, so passing null clears the selection and
        // hasSelectedClass then returns false.
        data.method_10582(FIELD_CLASS, classId != null ? classId : "");
        saveData(player, data);
        // The sync runs after the save so the client receives the new value.
        ClassPackets.syncFull(player);
    }

    public static void setSelectedSubclass(class_3222 player, String subclassId) {
        class_2487 data = getData(player);
        data.method_10582(FIELD_SUBCLASS, subclassId != null ? subclassId : "");
        saveData(player, data);
        ClassPackets.syncFull(player);
    }

    public static void addPreviousSubclass(class_3222 player, String subclassId) {
        class_2487 data = getData(player);
        class_2499 list = data.method_10554(FIELD_PREVIOUS_SUBCLASSES, 8);
        // Avoid duplicates
        for (int i = 0; i < list.size(); i++) {
            if (list.method_10608(i).equals(subclassId)) {
                return; // Already exists
            }
        }
        list.add(class_2519.method_23256(subclassId));
        // The list is put back under its key so the addition is stored even when method_10554
        // handed back a list not held in data.
        data.method_10566(FIELD_PREVIOUS_SUBCLASSES, list);
        saveData(player, data);
    }

    public static void clearPreviousSubclasses(class_3222 player) {
        class_2487 data = getData(player);
        // Replaces the history with an empty list. No client sync follows.
        data.method_10566(FIELD_PREVIOUS_SUBCLASSES, new class_2499());
        saveData(player, data);
    }

    public static void setSpellbookGiven(class_3222 player, boolean given) {
        class_2487 data = getData(player);
        // Saved without a client sync, unlike the class and subclass setters.
        data.method_10556(FIELD_SPELLBOOK_GIVEN, given);
        saveData(player, data);
    }

    /** Force re-sync to client. */
    public static void syncToClient(class_3222 player) {
        ClassPackets.syncFull(player);
    }

    // ----------------- FCED storage -----------------

    /**
     * Gets FCED root data using reflection to access CustomDataHelper.
     * Returns the root CompoundTag that all data is stored under.
     */
    private static class_2487 getRoot(class_3222 player) {
        try {
            // Same reflective lookup as the anima store, but every failure is logged as a warning
            // with the exception message before a detached compound is returned, so edits made on
            // it are not kept.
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
            ResurgenceCore.LOGGER.warn("Failed to get FCED data for player class: {}", e.getMessage());
            class_2487 fallback = new class_2487();
            fallback.method_10566(ROOT_KEY, new class_2487());
            return fallback;
        }

        class_2487 empty = new class_2487();
        empty.method_10566(ROOT_KEY, new class_2487());
        // A result from getPersistentData that is not a compound also yields a detached compound,
        // without a log line.
        return empty;
    }

    /**
     * Saves FCED root data using reflection to access CustomDataHelper.
     */
    private static void saveRoot(class_3222 player, class_2487 root) {
        try {
            Class<?> helper = Class.forName("com.faux.customentitydata.api.CustomDataHelper");
            Method setMethod = helper.getMethod("setPersistentData", class_3222.class, class_2487.class);
            // Failures here are silent, unlike the warning logged in getRoot.
            setMethod.invoke(null, player, root);
        } catch (Exception e) {
            // FCED not available, nothing to save
        }
    }

    private static class_2487 getData(class_3222 player) {
        class_2487 root = getRoot(player);
        class_2487 data = root.method_10562(ROOT_KEY);

        // Set defaults if missing
        if (!data.method_10545(FIELD_CLASS)) {
            data.method_10582(FIELD_CLASS, "");
        }
        if (!data.method_10545(FIELD_SUBCLASS)) {
            data.method_10582(FIELD_SUBCLASS, "");
        }
        if (!data.method_10545(FIELD_SPELLBOOK_GIVEN)) {
            data.method_10556(FIELD_SPELLBOOK_GIVEN, false);
        }
        if (!data.method_10545(FIELD_PREVIOUS_SUBCLASSES)) {
            data.method_10566(FIELD_PREVIOUS_SUBCLASSES, new class_2499());
        }

        return data;
    }

    private static void saveData(class_3222 player, class_2487 data) {
        // The root is fetched again, and data is stored under ROOT_KEY before the whole root is
        // written back.
        class_2487 root = getRoot(player);
        root.method_10566(ROOT_KEY, data);
        saveRoot(player, root);
    }
}
