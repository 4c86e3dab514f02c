package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_756;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Stand-in for GeckoLib's item renderer: keeps its model and scale; nothing is drawn. */
public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 {
    protected final GeoModel<T> model;
    /**
     * This scale is stored but never used here, while GeckoLib's item renderer scales the model by
     * it.
     */
    protected float scale = 1f;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoItemRenderer<T> withScale(float scale) {
        this.scale = scale;
        return this;
    }
}
