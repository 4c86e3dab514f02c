/*
 * Turns each EdictsConfig entry into an EdictItem, registers it in the item registry and keeps it
 * in EDICTS, so get() and getAll() can look items up by id.
 */
package net.elrano.resurgencecore.registry;

import java.util.HashMap;
import java.util.Map;

import net.elrano.resurgencecore.ResurgenceCore;
import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.item.edicts.EdictItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EdictRegistry {
    private static final EdictsConfig CONFIG = EdictsConfig.INSTANCE;
    private static final Map<class_2960, class_1792> EDICTS = new HashMap<>();
    /**
     * One settings instance with a stack limit of 1 is shared by every EdictItem built in
     * registerAll().
     */
    public static final FabricItemSettings DEFAULT_SETTINGS = new FabricItemSettings().maxCount(1);

    public static void registerAll() {
        // With no config or no entries it only logs a warning, so EDICTS stays empty and get()
        // returns null for every id.
        if (CONFIG == null || CONFIG.entries.isEmpty()) {
            ResurgenceCore.LOGGER.warn("[Resurgence Core] No Edict entries found in EdictsConfig!");
            return;
        }

        CONFIG.entries.forEach((key, entry) -> {
            // Keys are lowercased, for example Heart_Flame becomes resurgence-core:heart_flame, so
            // keys that differ only by case produce the same id.
            class_2960 id = new class_2960("resurgence-core", key.toLowerCase());
            EdictItem edictItem = new EdictItem(DEFAULT_SETTINGS, id);

            class_2378.method_10230(class_7923.field_41178, id, edictItem);
            EDICTS.put(id, edictItem);
        });
        ResurgenceCore.LOGGER.info("[ResurgenceCore] Registered " + EDICTS.size() + " Edicts.");
    }

    public static class_1792 get(class_2960 id) {
        return EDICTS.get(id);
    }

    public static Map<class_2960, class_1792> getAll() {
        // Returns the live map rather than a copy, so changes made by callers show up in get().
        return EDICTS;
    }
}
