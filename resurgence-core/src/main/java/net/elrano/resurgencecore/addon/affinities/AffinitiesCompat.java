/*
 * Compatibility hook for the affinities addon; registering it only registers the
 * ReputationListener.
 */
package net.elrano.resurgencecore.addon.affinities;

import net.elrano.resurgencecore.reputation.ReputationListener;

public class AffinitiesCompat {

    public static void register() {
        ReputationListener.register();
    }
}
