package net.minecraft;

/** Stand-in for the game's entity renderer (EntityRenderer): there is no model to draw; the name label is drawn as text. */
public abstract class class_897<T extends class_1297> {
    /** dispatcher */
    protected final class_898 field_4676;
    private final class_327 textRenderer;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher();
        this.textRenderer = context.textRenderer();
    }

    /** render: draws the name label when the entity has one. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
    }

    /** hasLabel: the entity wants its name shown. */
    protected boolean method_3921(T entity) {
        return entity.method_5733();
    }

    /** renderLabelIfPresent: the text above the entity, within 64 blocks of the camera. */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (field_4676.method_23168(entity) > 4096.0) return;
        matrices.method_22903();
        matrices.method_22904(0.0, entity.method_17682() + 0.5, 0.0);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);
        float x = -textRenderer.method_27525(text) / 2f;
        // The game draws the label twice: a see-through pass with a translucent background, then a
        // normal pass. This stub draws it once, in opaque white, with no background.
        textRenderer.method_30882(text, x, 0, 0xFFFFFFFF, false, matrices.method_23760().method_23761(), vertexConsumers,
                class_327.class_6415.field_33993, 0, light);
        matrices.method_22909();
    }
}
