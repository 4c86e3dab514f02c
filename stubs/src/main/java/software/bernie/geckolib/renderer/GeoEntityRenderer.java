package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Stand-in for GeckoLib's entity renderer: a render runs the animation controllers, then the base label drawing. */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        entity.getAnimatableInstanceCache().getManager().process();
        // GeckoLib draws the baked model here, but this stub only hands over to the base renderer.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
