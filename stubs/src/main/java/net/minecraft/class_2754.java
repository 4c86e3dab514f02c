package net.minecraft;

import java.util.Collection;
import java.util.List;

/** Stand-in for the game's enum block property (EnumProperty): only what the mod uses, doing the plain thing its name says. */
public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public Collection<T> getValues() {
        return values;
    }
}
