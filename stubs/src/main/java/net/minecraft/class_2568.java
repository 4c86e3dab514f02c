package net.minecraft;

/** Stand-in for the game's hover event of a text (HoverEvent): only what the mod uses, doing the plain thing its name says. */
public class class_2568 {
    public final class_5247<?> action;
    public final Object value;

    public <T> class_2568(class_5247<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 h && h.action == action && java.util.Objects.equals(h.value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(action, value);
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + action + ", value=" + value + "}";
    }

    /** Hover event action (HoverEvent.Action). */
    public static class class_5247<T> {
        /** show_text: the value is a text. */
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text");

        public final String name;

        private class_5247(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
