package net.minecraft;

/** Stand-in for the game's vertex consumer provider (VertexConsumerProvider): only what the mod uses, doing the plain thing its name says. */
public interface class_4597 {
    /** Immediate vertex consumer provider (VertexConsumerProvider.Immediate). */
    public static class class_4598 implements class_4597 {
    }
}
