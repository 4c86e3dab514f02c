/*
 * Nothing is drawn and rotateBlock is empty in this stub, while GeckoLib's block renderer draws
 * the model and turns the pose stack to the block's facing.
 */
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_827;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Stand-in for GeckoLib's block entity renderer: nothing is drawn (no model files are loaded).
 */
public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(texture);
    }

    /** Called before the model is drawn; nothing to do in the base renderer. */
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
    }

    /** Turns the pose to the block's facing; the base renderer leaves it as is. */
    protected void rotateBlock(class_2350 facing, class_4587 poseStack) {
    }
}
