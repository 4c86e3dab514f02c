package software.bernie.geckolib.cache.object;

/** Stand-in for GeckoLib's model bone: a name and a hidden flag. */
public class GeoBone {
    private final String name;
    private boolean hidden;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Only records the flag, and nothing reads it in this stub, whereas GeckoLib skips drawing a
     * hidden bone.
     */
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
