package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Stand-in for the game's registry (Registry): only what the mod uses, doing the plain thing its name says. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    /** For a defaulted registry (items, blocks): the id answered for unknown ids and values; else null. */
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /** Registers under the id parsed from the string (namespace "minecraft" when it has none). */
    public static <V, T extends V> T method_10226(class_2378<V> registry, String id, T value) {
        return registry.add(new class_2960(id), value);
    }

    /** Adds the entry; an id or value registered twice is an error. */
    public <V extends T> V add(class_2960 id, V value) {
        // Adding is allowed at any time here; the game freezes its registries after start-up and
        // then refuses new entries.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.getValue());
        if (idOf.containsKey(value)) throw new IllegalStateException("Value already registered as " + idOf.get(value) + " in registry " + key.getValue());
        byId.put(id, value);
        idOf.put(value, id);
        return value;
    }

    /** The id of the value; for an unregistered value null (the default id in a defaulted registry). */
    public class_2960 method_10221(T value) {
        class_2960 id = idOf.get(value);
        return id != null ? id : defaultId;
    }

    /** The value of the id; for an unknown id null (the default entry in a defaulted registry). */
    public T method_10223(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public boolean method_35842(class_5321<T> entryKey) {
        return entryKey.getRegistry().equals(key.getValue()) && byId.containsKey(entryKey.getValue());
    }

    public Set<class_2960> method_10235() {
        return java.util.Collections.unmodifiableSet(byId.keySet());
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public Iterator<T> iterator() {
        return java.util.Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.getValue() + "]";
    }
}
