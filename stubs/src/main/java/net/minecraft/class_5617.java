package net.minecraft;

/** Stand-in for the game's entity renderer factory (EntityRendererFactory): only what the mod uses, doing the plain thing its name says. */
public interface class_5617<T extends class_1297> {
    /** Renderer factory context (EntityRendererFactory.Context). */
    public static class class_5618 {
    }
}
