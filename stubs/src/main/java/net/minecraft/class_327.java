package net.minecraft;

/** Stand-in for the game's client text renderer (TextRenderer): only what the mod uses, doing the plain thing its name says. */
public class class_327 {
    /** Text layer type (TextRenderer.TextLayerType). */
    public enum class_6415 {
    }
}
