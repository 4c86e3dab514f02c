package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's server player's statistics (ServerStatHandler): only what the mod uses, doing the plain thing its name says. */
public class class_3442 {
    private final Map<class_3445<?>, Integer> values = new HashMap<>();

    /** getStat: the stat's value (0 if never set). */
    public int method_15025(class_3445<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increaseStat(class_3445<?> stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }
}
