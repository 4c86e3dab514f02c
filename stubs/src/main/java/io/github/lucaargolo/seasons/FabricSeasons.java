package io.github.lucaargolo.seasons;

import io.github.lucaargolo.seasons.utils.Season;
import net.minecraft.class_1937;

/** Stand-in for Fabric Seasons: one current season for every world, SPRING until the host sets another. */
public final class FabricSeasons {
    private static Season current = Season.SPRING;

    private FabricSeasons() {}

    public static Season getCurrentSeason() { return current; }

    /**
     * The world argument is ignored; Fabric Seasons reads that world's season.
     */
    public static Season getCurrentSeason(class_1937 world) { return current; }
}
