package net.minecraft;

/** Stand-in for the game's block entity renderer (BlockEntityRenderer): there is nothing to draw. */
public interface class_827<T extends class_2586> {
    /** render */
    default void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
    }
}
