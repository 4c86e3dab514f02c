package com.mojang.brigadier.context;

import java.util.Map;

/** Stand-in for brigadier's CommandContext: the source, the input and the parsed arguments of one command run. */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Only these five primitives get boxed; brigadier boxes them all, so char, byte or short
        // here fail the check below.
        if (clazz.isPrimitive()) clazz = (Class<V>) (clazz == int.class ? Integer.class : clazz == boolean.class ? Boolean.class
                : clazz == double.class ? Double.class : clazz == float.class ? Float.class : clazz == long.class ? Long.class : clazz);
        if (!clazz.isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        return clazz.cast(value);
    }
}
