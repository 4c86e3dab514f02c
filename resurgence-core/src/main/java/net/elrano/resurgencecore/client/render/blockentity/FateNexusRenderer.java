/*
 * Draws fate nexus block entities with GeckoLib using a FateNexusModel. The "sword" and "sword2"
 * bones are shown only while the block entity reports itself active, and the model is turned
 * according to the facing it is given.
 */
package net.elrano.resurgencecore.client.render.blockentity;

import java.util.Optional;

import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.minecraft.class_2350;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class FateNexusRenderer extends GeoBlockRenderer<FateNexusBlockEntity> {

    public FateNexusRenderer() {
        super(new FateNexusModel());
    }

    /**
     * isActive is read once so both bones agree. Each call sets the hidden flag in both
     * directions, overwriting whatever the bone objects kept from an earlier render, and a bone
     * absent from the model is skipped. This runs before super.preRender, so the flags are already
     * set when the superclass step runs.
     */
    @Override
    public void preRender(class_4587 poseStack, FateNexusBlockEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        boolean active = animatable.isActive();

        // Toggle visibility of "sword" and "sword2" bones based on activation
        Optional<GeoBone> sword = model.getBone("sword");
        Optional<GeoBone> sword2 = model.getBone("sword2");

        sword.ifPresent(s -> s.setHidden(!active));
        sword2.ifPresent(s -> s.setHidden(!active));

        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Only three facings rotate, all about field_40716: field_11035 by 180, field_11039 by 90 and
     * field_11034 by -90 degrees. Any other facing keeps the default orientation, and no case
     * applies an offset.
     */
    protected void rotateBlock(class_2350 facing, class_4587 poseStack) {
        switch (facing) {
            case field_11035:
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));
                break;
            case field_11039:
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(90));
                break;
            case field_11034:
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90));
                break;
            default:
                break;
        }
    }
}
