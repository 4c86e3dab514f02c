package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

/** Stand-in for Fabric API's Event: listeners in registration order and an invoker that calls them all. */
public final class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private T[] handlers;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        this.handlers = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(handlers);
    }

    /** Adds a listener; an invocation already running keeps its own snapshot of the listeners. */
    @SuppressWarnings("unchecked")
    public void register(T listener) {
        // A null listener is accepted here and fails only when invoked; Fabric API rejects it on
        // registration.
        T[] next = (T[]) Array.newInstance(type, handlers.length + 1);
        System.arraycopy(handlers, 0, next, 0, handlers.length);
        next[handlers.length] = listener;
        handlers = next;
        invoker = invokerFactory.apply(handlers);
    }

    public T invoker() {
        return invoker;
    }
}
