package net.minecraft;

import java.util.Collection;

/** Stand-in for the game's block state property (Property): only what the mod uses, doing the plain thing its name says. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    /**
     * Properties match by identity here, since equals is not overridden; the game's are equal by
     * name and type.
     */
    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    /** All values this property may take, in order; the first is the default. */
    public abstract Collection<T> getValues();

    @Override
    public String toString() {
        return name + getValues();
    }
}
