package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Stand-in for GeckoLib's animatable block entity marker. */
public interface GeoBlockEntity extends GeoAnimatable {
}
