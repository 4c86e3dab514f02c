package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Stand-in for GeckoLib's animation manager: the animatable's controllers by name. */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(T animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    /** Runs every controller's handler once. */
    public void process() {
        for (AnimationController<T> c : controllers.values()) c.process();
    }

    /** Collects the controllers an animatable declares in registerControllers. */
    public static final class ControllerRegistrar {
        private final AnimatableManager<?> manager;

        ControllerRegistrar(AnimatableManager<?> manager) {
            this.manager = manager;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) ((Map) manager.controllers).put(c.getName(), c);
            return this;
        }
    }
}
