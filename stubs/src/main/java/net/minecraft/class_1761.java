package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for the game's creative tab (ItemGroup): only what the mod uses, doing the plain thing its name says. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;

    public class_1761(class_2561 displayName, Supplier<class_1799> icon) {
        this.displayName = displayName;
        this.icon = icon;
    }

    public class_2561 displayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "ItemGroup[" + displayName.getString() + "]";
    }

    /** Adds stacks to a tab (ItemGroup.Entries). */
    public interface class_7704 {
        void method_45420(class_1799 stack);
    }

    /** Builds a tab (ItemGroup.Builder). */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_1761 method_47324() {
            // The tab keeps only its name and icon; unlike the game's builder, there is no entries
            // callback to set or store.
            return new class_1761(displayName, icon);
        }
    }
}
