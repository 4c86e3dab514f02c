package net.minecraft;

/** Stand-in for the game's sound category (SoundCategory): only what the mod uses, doing the plain thing its name says. */
public enum class_3419 {
    /** master */ field_15250("master"),
    /** blocks */ field_15245("block"),
    /** hostile */ field_15251("hostile"),
    /** players */ field_15248("player"),
    /** ambient */ field_15256("ambient");

    public final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
