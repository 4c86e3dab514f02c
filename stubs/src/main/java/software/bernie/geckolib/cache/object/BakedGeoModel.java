package software.bernie.geckolib.cache.object;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Stand-in for GeckoLib's baked model: its bones by name (no geometry). */
public class BakedGeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public BakedGeoModel(List<GeoBone> bones) {
        for (GeoBone bone : bones) this.bones.put(bone.getName(), bone);
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }
}
