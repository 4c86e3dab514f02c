/*
 * Turns on affinities compatibility only when a mod with the id resurgence-affinities is loaded,
 * and otherwise does nothing.
 */
package net.elrano.resurgencecore.addon;

import net.elrano.resurgencecore.addon.affinities.AffinitiesCompat;
import net.fabricmc.loader.api.FabricLoader;

public class CoreAddonRegistry {

    public static void init() {
        if (FabricLoader.getInstance().isModLoaded("resurgence-affinities")) {
            AffinitiesCompat.register();
        }
    }

}
