/*
 * Reports whether the optional mods with ids fwaystones and resurgence-affinities are present,
 * asking FabricLoader on every call.
 */
package net.elrano.resurgencecore.util;

import net.fabricmc.loader.api.FabricLoader;

public class DependenciesLoaded {

    public static boolean isFabricWaystonesLoaded() {
        return FabricLoader.getInstance().isModLoaded("fwaystones");
    }

    public static boolean isAffinitiesLoaded() {
        return FabricLoader.getInstance().isModLoaded("resurgence-affinities");
    }
}
