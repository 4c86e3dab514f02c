package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import java.util.function.Supplier;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Stand-in for GeckoLib's animatable item: the item hands its client render provider through createRenderer. */
public interface GeoItem extends GeoAnimatable {
    /** A supplier that asks the item once for its render provider (via createRenderer) and then keeps it. */
    static Supplier<Object> makeRenderer(GeoItem item) {
        Object[] provider = new Object[1];
        boolean[] made = new boolean[1];
        return () -> {
            if (!made[0]) {
                made[0] = true;
                item.createRenderer(p -> provider[0] = p);
            }
            return provider[0];
        };
    }

    void createRenderer(Consumer<Object> consumer);

    Supplier<Object> getRenderProvider();
}
