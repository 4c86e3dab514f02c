package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Stand-in for GeckoLib's animatable entity marker. */
public interface GeoEntity extends GeoAnimatable {
}
