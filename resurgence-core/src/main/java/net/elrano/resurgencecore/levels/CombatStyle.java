/*
 * Each constant pairs a display name with a 24-bit RGB color, and fromString turns a stored
 * constant name back into a constant.
 */
package net.elrano.resurgencecore.levels;

/**
 * How an item is meant to be fought with, shown above the level line of its tooltip. Stored on
 * stacks and in the config by constant name.
 */
public enum CombatStyle {
    NONE("None", 0xAAAAAA),
    MELEE("Melee", 0xFF5555),
    RANGED("Ranged", 0x55FF55),
    MAGIC("Magic", 0x5555FF),
    HYBRID("Hybrid", 0xAA00AA),
    HOLY("Holy", 0xFFFF55);

    private final String displayName;
    private final int color;

    CombatStyle(String displayName, int color) {
        this.displayName = displayName;
        this.color = color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getColor() {
        return color;
    }

    /**
     * Example: "melee" becomes "MELEE" and returns MELEE. "Sword" makes valueOf throw, which is
     * caught, giving NONE, so callers never see an exception or null.
     */
    public static CombatStyle fromString(String str) {
        // Null, empty or unknown input resolves to NONE; matching ignores case.
        if (str == null || str.isEmpty()) return NONE;
        try {
            return valueOf(str.toUpperCase());
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
