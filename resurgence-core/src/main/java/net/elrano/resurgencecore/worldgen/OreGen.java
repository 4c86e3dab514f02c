/*
 * Registers the mod's ore placements with Fabric's biome modification API by attaching eight
 * placed-feature keys to the biomes of one dimension at a generation step. Six Anima and Galenite
 * variants go to every Overworld biome, one Galenite variant goes to the Nether and one imbued ore
 * goes to the End. The keys do nothing on their own until register attaches them.
 */
package net.elrano.resurgencecore.worldgen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public class OreGen {
    /**
     * Each key only names a placed feature by id in the placed-feature registry, so the path
     * string must match that feature's id exactly.
     */
    public static final class_5321<class_6796> ANIMA_ORE_SMALL_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "anima_ore_small_placed")
    );
    public static final class_5321<class_6796> ANIMA_ORE_LARGE_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "anima_ore_large_placed")
    );
    public static final class_5321<class_6796> ANIMA_ORE_BURIED_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "anima_ore_buried_placed")
    );
    public static final class_5321<class_6796> GALENITE_ORE_SMALL_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "galenite_ore_small_placed")
    );
    public static final class_5321<class_6796> GALENITE_ORE_LARGE_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "galenite_ore_large_placed")
    );
    public static final class_5321<class_6796> GALENITE_ORE_BURIED_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "galenite_ore_buried_placed")
    );
    /**
     * The id puts nether after the ore name while the constant puts it first, so search for the id
     * string when tracing this feature.
     */
    public static final class_5321<class_6796> NETHER_GALENITE_ORE_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "galenite_ore_nether_placed")
    );
    public static final class_5321<class_6796> IMBUED_ORE_END_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902("resurgence-core", "imbued_ore_end_placed")
    );
    /**
     * Each call attaches one key to every biome its selector matches, at the step given as the
     * second argument.
     */
    public static void register() {
        // Add ores to the correct biome categories
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ANIMA_ORE_SMALL_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ANIMA_ORE_LARGE_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ANIMA_ORE_BURIED_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, GALENITE_ORE_SMALL_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, GALENITE_ORE_LARGE_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, GALENITE_ORE_BURIED_PLACED_KEY);
        BiomeModifications.addFeature(BiomeSelectors.foundInTheNether(), class_2893.class_2895.field_13176, NETHER_GALENITE_ORE_PLACED_KEY);
        // The End ore is the only one placed at a different generation step from the others, so it
        // runs at another point of chunk decoration.
        BiomeModifications.addFeature(BiomeSelectors.foundInTheEnd(), class_2893.class_2895.field_13177, IMBUED_ORE_END_PLACED_KEY);
    }
}
