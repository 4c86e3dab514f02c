package net.minecraft;

/** Stand-in for the game's client options (GameOptions): only what the mod uses, doing the plain thing its name says. */
public class class_315 {
    /** inventory key (E) */
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    /** text background opacity (0..1) and whether it applies to chat only */
    public double textBackgroundOpacity = 0.5;
    public boolean backgroundForChatOnly = true;

    /** getTextBackgroundOpacity: the fallback while the background is for chat only, else the setting. */
    public float method_19343(float fallback) {
        return backgroundForChatOnly ? fallback : (float) textBackgroundOpacity;
    }
}
