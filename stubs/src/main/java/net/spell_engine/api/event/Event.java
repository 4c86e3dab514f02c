package net.spell_engine.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Spell Engine's event: listeners in registration order. */
public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls every listener in order. */
    public void invoke(Consumer<T> call) {
        for (T listener : List.copyOf(listeners)) call.accept(listener);
    }
}
