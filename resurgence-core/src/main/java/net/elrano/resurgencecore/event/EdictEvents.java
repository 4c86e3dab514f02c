/*
 * Static registry for combination first-unlock listeners. Callers register with
 * onCombinationFirstUnlock, and fireCombinationFirstUnlock runs every registered listener in
 * registration order on the calling thread.
 */
package net.elrano.resurgencecore.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

public final class EdictEvents {
    private EdictEvents() {}

    // ── Combination unlock ──────────────────────────

    @FunctionalInterface
    public interface CombinationUnlockListener {
        void onFirstUnlock(class_3222 player, String comboKey);
    }

    private static final List<CombinationUnlockListener> COMBINATION_LISTENERS = new ArrayList<>();

    public static void onCombinationFirstUnlock(CombinationUnlockListener listener) {
        COMBINATION_LISTENERS.add(listener);
    }

    /**
     * Listeners are never removed and duplicates are kept, so a listener registered twice is
     * called twice; an exception from one listener stops the remaining ones.
     */
    public static void fireCombinationFirstUnlock(class_3222 player, String comboKey) {
        for (CombinationUnlockListener listener : COMBINATION_LISTENERS) {
            listener.onFirstUnlock(player, comboKey);
        }
    }
}
