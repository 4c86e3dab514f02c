package dev.emi.trinkets.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.class_1799;

/** Stand-in for Trinkets' per-entity component: the equipped stack of each trinket slot. */
public class TrinketComponent {
    private final Map<SlotReference, class_1799> equipped = new LinkedHashMap<>();

    /** Calls the consumer for every equipped slot and stack. */
    public void forEach(BiConsumer<SlotReference, class_1799> consumer) {
        // Nothing ever fills this map, so the consumer is never called.
        equipped.forEach(consumer);
    }
}
