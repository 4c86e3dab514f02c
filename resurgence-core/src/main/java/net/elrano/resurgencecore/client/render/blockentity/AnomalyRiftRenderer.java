/*
 * Draws anomaly rift block entities with GeckoLib using an AnomalyRiftModel. It picks the render
 * layer from the texture alone and orients the model according to the facing it is given.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import net.elrano.resurgencecore.block.entity.AnomalyRiftBlockEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AnomalyRiftRenderer extends GeoBlockRenderer<AnomalyRiftBlockEntity> {

    public AnomalyRiftRenderer() {
        super(new AnomalyRiftModel());
    }

    /**
     * The buffer source and partial tick are ignored; the layer depends only on the texture passed
     * in, through class_1921.method_23580.
     */
    @Override
    public class_1921 getRenderType(AnomalyRiftBlockEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(texture);
    }

    /**
     * Five facings get a rotation about field_40714 (field_11033, field_11043, field_11035) or
     * about field_40718 (field_11034, field_11039), followed by a one-block method_46416 offset on
     * one or two axes. Any other facing leaves the stack untouched. The offset call comes after
     * the rotation in every case, so its numbers act on the already rotated stack.
     */
    protected void rotateBlock(class_2350 facing, class_4587 poseStack) {
        switch (facing) {
            case field_11033:
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
                poseStack.method_46416(0,-1,-1);
                break;
            case field_11043:
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(-90));
                poseStack.method_46416(0,-1,0);
                break;
            case field_11035:
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(90));
                poseStack.method_46416(0,0,-1);
                break;
            case field_11034:
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(-90));
                poseStack.method_46416(-1,0,0);
                break;
            case field_11039:
                poseStack.method_22907(class_7833.field_40718.rotationDegrees(90));
                poseStack.method_46416(0,-1,0);
                break;
            default:
                break;
        }
    }
}
