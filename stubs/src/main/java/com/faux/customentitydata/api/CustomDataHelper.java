/*
 * The static map is shared by every game started in one JVM and is never saved to disk.
 */
package com.faux.customentitydata.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/** Stand-in for Custom Entity Data's helper: one persistent NBT compound per player UUID, kept in memory. */
public final class CustomDataHelper {
    private static final Map<UUID, class_2487> DATA = new HashMap<>();

    private CustomDataHelper() {}

    /** The player's stored compound (created empty on first use); changes to it are kept. */
    public static class_2487 getPersistentData(class_3222 player) {
        return DATA.computeIfAbsent(player.method_5667(), k -> new class_2487());
    }

    /** Replaces the player's stored compound. */
    public static void setPersistentData(class_3222 player, class_2487 data) {
        DATA.put(player.method_5667(), data);
    }
}
