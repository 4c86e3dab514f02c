package net.elrano.slimesapi.util;

/** Stand-in for slimesapi's colour helpers: per-channel RGB interpolation. */
public final class ColorUtils {
    private ColorUtils() {}

    /** Mixes two 0xRRGGBB colours: t = 0 gives from, t = 1 gives to. */
    public static int interpolate(int from, int to, double t) {
        int r = (int) Math.round(((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * t);
        int g = (int) Math.round(((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * t);
        int b = (int) Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * t);
        return (r << 16) | (g << 8) | b;
    }
}
