package net.elrano.resurgencecore.util;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Utility class to check if optional dependencies are loaded.
 */
public class DependenciesLoaded {

    /**
     * Checks if Fabric Waystones is loaded.
     * This is used to conditionally enable features that depend on Fabric Waystones library.
     *
     * @return true if Fabric Waystones is loaded, false otherwise
     */
    public static boolean isFabricWaystonesLoaded() {
        // True only when a mod with exactly this id is loaded; any other id reports false.
        return FabricLoader.getInstance().isModLoaded("fwaystones");
    }
}
