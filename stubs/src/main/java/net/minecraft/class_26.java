package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for the game's saved-data store of a world (PersistentStateManager): keeps states by name, saves them to NBT in memory. */
public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    /** Saved NBT by name, read back when a state is first asked for. */
    public final Map<String, class_2487> saved = new HashMap<>();

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            // Reads this in-memory map, where the game reads the state's file from the world's
            // data folder.
            class_2487 nbt = saved.get(id);
            state = nbt != null ? readFunction.apply(nbt) : supplier.get();
            loaded.put(id, state);
        }
        return (T) state;
    }
}
