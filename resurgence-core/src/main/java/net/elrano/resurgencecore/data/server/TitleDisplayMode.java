/*
 * Lists the three ways a title can be shown next to a player's name, with a cycling order, a label
 * for messages, and lenient parsing of stored names.
 */
package net.elrano.resurgencecore.data.server;

public enum TitleDisplayMode {
    ICON_ONLY,
    TEXT_ONLY,
    BOTH;

    public TitleDisplayMode next() {
        return switch (this) {
            case ICON_ONLY -> TEXT_ONLY;
            case TEXT_ONLY -> BOTH;
            case BOTH -> ICON_ONLY;
        };
    }

    public String getDescription() {
        return switch (this) {
            case ICON_ONLY -> "Icon Only";
            case TEXT_ONLY -> "Text Only";
            case BOTH -> "Icon & Text";
        };
    }

    public static TitleDisplayMode fromString(String str) {
        // A null, empty or unknown value gives ICON_ONLY. Matching ignores case because the input
        // is upper-cased first.
        if (str == null || str.isEmpty()) return ICON_ONLY;
        try {
            return valueOf(str.toUpperCase());
        } catch (IllegalArgumentException e) {
            return ICON_ONLY;
        }
    }
}
