package net.minecraft;

/** Stand-in for the game's text ready to draw (OrderedText): only what the mod uses, doing the plain thing its name says. */
@FunctionalInterface
public interface class_5481 {
    /** Visits each code point with its index and style; stops and returns false when the visitor does. */
    boolean accept(class_5224 visitor);

    /** A single-style line of the given string. */
    static class_5481 styled(String text, class_2583 style) {
        return visitor -> {
            int index = 0;
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                // The index counts code points here; the game passes the char position, so the two
                // differ after a surrogate pair.
                if (!visitor.accept(index++, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }

    /** The plain string this ordered text visits. */
    default String plainText() {
        StringBuilder sb = new StringBuilder();
        accept((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }
}
