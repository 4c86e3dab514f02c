package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's ItemGroupEvents: one entries event per tab key; a tab's contents are built by running its listeners. */
public final class ItemGroupEvents {
    private ItemGroupEvents() {}

    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, k -> EventFactory.createArrayBacked(ModifyEntries.class,
                ls -> entries -> { for (ModifyEntries l : ls) l.modifyEntries(entries); }));
    }

    /** Builds a tab's contents: a fresh list filled by every listener for that key, in registration order. */
    public static List<class_1799> collectEntries(class_5321<class_1761> key) {
        List<class_1799> stacks = new ArrayList<>();
        Event<ModifyEntries> event = EVENTS.get(key);
        if (event != null) event.invoker().modifyEntries(new FabricItemGroupEntries(stacks));
        return stacks;
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
