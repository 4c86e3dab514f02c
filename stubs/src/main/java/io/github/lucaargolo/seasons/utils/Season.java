package io.github.lucaargolo.seasons.utils;

/** Stand-in for Fabric Seasons' season enum. */
public enum Season {
    SPRING, SUMMER, FALL, WINTER
}
