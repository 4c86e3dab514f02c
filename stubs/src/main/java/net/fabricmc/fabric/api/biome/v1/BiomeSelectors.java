package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

/** Stand-in for Fabric API's BiomeSelectors: here a selector tests a dimension id such as "minecraft:overworld". */
public final class BiomeSelectors {
    private BiomeSelectors() {}

    /**
     * Fabric API's selectors test each biome's selection context instead.
     */
    public static Predicate<String> foundInOverworld() {
        return "minecraft:overworld"::equals;
    }

    public static Predicate<String> foundInTheNether() {
        return "minecraft:the_nether"::equals;
    }

    public static Predicate<String> foundInTheEnd() {
        return "minecraft:the_end"::equals;
    }
}
