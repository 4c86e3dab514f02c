package com.mojang.blaze3d.systems;

/** Stand-in for the game's render state (RenderSystem): there is no GPU, so state changes do nothing. */
public final class RenderSystem {
    private RenderSystem() {}

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
