package net.elrano.resurgencecore.client.state;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;

public class ClientLoreState {
    /**
     * Client-side storage of unlocked lore entries.
     */
    public static final Set<class_2960> UNLOCKED_LORE = new HashSet<>();

    /**
     * Sync unlocked lore from server to client.
     *
     * @param lore Set of unlocked lore IDs
     */
    public static void syncFromServer(Set<class_2960> lore) {
        // Replaces the set rather than merging, so entries missing from the server's set are
        // dropped on each sync.
        UNLOCKED_LORE.clear();
        UNLOCKED_LORE.addAll(lore);
    }
}
