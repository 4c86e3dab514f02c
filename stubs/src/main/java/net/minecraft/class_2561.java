package net.minecraft;

/** Stand-in for the game's text component (Text): only what the mod uses, doing the plain thing its name says. */
public interface class_2561 {
    /** A literal text. */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    /** A translatable text; with no language files its string is the key itself. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /** An empty text. */
    static class_5250 method_43473() {
        return new class_5250("", false);
    }

    /** The plain text of this text followed by that of its siblings. */
    String getString();

    /** A mutable copy with the same content, style and siblings. */
    class_5250 method_27661();

    class_2583 getStyle();
}
