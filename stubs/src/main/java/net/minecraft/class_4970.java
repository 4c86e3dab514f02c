package net.minecraft;

/** Stand-in for the game's common block behaviour (AbstractBlock): only what the mod uses, doing the plain thing its name says. */
public abstract class class_4970 {
    /** Block settings (AbstractBlock.Settings). */
    public static class class_2251 {
    }
}
