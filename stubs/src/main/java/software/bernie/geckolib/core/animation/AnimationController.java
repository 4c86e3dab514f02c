package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Stand-in for GeckoLib's animation controller: its handler picks the current animation each process().
 * transitionTicks (blend time between animations) has no effect: nothing is drawn.
 */
public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    /**
     * Only stores the recipe, whereas GeckoLib's controller also queues its stages and starts
     * playing them.
     */
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    /** Runs the handler once (what a render frame does); a STOP result clears the current animation. */
    public void process() {
        if (handler.handle(new AnimationState<>(animatable, this)) == PlayState.STOP) currentAnimation = null;
    }
}
