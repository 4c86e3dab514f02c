package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

/** Stand-in for Fabric API's BiomeModifications: records each feature added to the biomes a selector picks (no world generation here). */
public final class BiomeModifications {
    private BiomeModifications() {}

    public record FeatureAddition(Predicate<String> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {}

    /** Every addition in call order. */
    public static final List<FeatureAddition> additions = new ArrayList<>();

    /**
     * This only records the call; Fabric API makes the selected biomes generate the feature.
     */
    public static void addFeature(Predicate<String> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
        additions.add(new FeatureAddition(selector, step, feature));
    }

}
