package net.minecraft;

/** Stand-in for the game's living entity renderer (LivingEntityRenderer): render and hasLabel for living entities. */
public abstract class class_922<T extends class_1309, M> extends class_897<T> {
    protected class_922(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render: the model (nothing to draw here), then the name label if it has one. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_4055(entity)) method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    /** hasLabel: never for the camera entity itself; otherwise as the entity wants. */
    protected boolean method_4055(T entity) {
        class_310 client = class_310.method_1551();
        if (client != null && entity == client.method_1560()) return false;
        // Players always get a label here. The game also hides it when the HUD is hidden, when the
        // entity has passengers, or when team name-tag visibility or invisibility rules apply.
        return entity instanceof class_1657 || entity.method_5733();
    }
}
