package software.bernie.geckolib.core.object;

/** Stand-in for GeckoLib's controller result: keep playing or stop. */
public enum PlayState {
    CONTINUE, STOP
}
