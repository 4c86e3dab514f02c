package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's player's advancement tracker (PlayerAdvancementTracker): per-advancement progress of one player. */
public class class_2985 {
    private class_3222 field_13391;
    private final Map<class_2960, class_167> progress = new HashMap<>();
    /** Ids of advancements whose progress changed (what the game would sync to the client). */
    public final Set<class_2960> changed = new LinkedHashSet<>();

    public class_2985(class_3222 owner) { this.field_13391 = owner; }

    /** The tracker moves to the new player object on respawn. */
    public void setOwner(class_3222 owner) { this.field_13391 = owner; }

    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement.method_688(), id -> new class_167(advancement));
    }

    /** Grants one criterion; true when it was newly met. Calls method_48028 after a grant. */
    public boolean method_12878(class_161 advancement, String criterion) {
        boolean granted = method_12882(advancement).obtain(criterion);
        // Unlike the game, a grant gives no rewards and announces nothing; method_48028 only
        // records the id.
        if (granted) method_48028(advancement);
        return granted;
    }

    /** Status update after progress changed. */
    private void method_48028(class_161 advancement) {
        changed.add(advancement.method_688());
    }
}
