package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding (KeyBinding): a named key with a press counter the launcher fills. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    public final String translationKey;
    public final class_3675.class_307 type;
    public final int defaultKey;
    public final String category;
    private int boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.defaultKey = code;
        this.boundKey = code;
        this.category = category;
        ALL.add(this);
    }

    /** wasPressed: true once for every press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** matchesKey */
    public boolean method_1417(int keyCode, int scanCode) {
        // The scan code and the key type are ignored here. The game matches a scan-code binding by
        // its scan code when the key code is unknown.
        return keyCode == boundKey;
    }

    /** Launcher: counts one press on every binding bound to that key code; returns how many bindings matched. */
    public static int press(int keyCode) {
        int n = 0;
        for (class_304 b : ALL) {
            if (b.boundKey == keyCode) {
                b.timesPressed++;
                n++;
            }
        }
        return n;
    }

    @Override
    public String toString() {
        return translationKey + " [key " + boundKey + ", " + category + "]";
    }
}
