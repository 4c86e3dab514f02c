package software.bernie.geckolib.animatable.client;

import net.minecraft.class_756;

/** Stand-in for GeckoLib's item render provider: gives the item's custom renderer. */
public interface RenderProvider {
    class_756 getCustomRenderer();
}
