package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's block position (BlockPos): only what the mod uses, doing the plain thing its name says. */
public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Unpacks {@link #method_10063}: 26 bits x, 26 bits z, 12 bits y. */
    public static class_2338 fromLong(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** Positions are immutable here, so this is the position itself. */
    public class_2338 method_10062() {
        return this;
    }

    /** Packs into a long: 26 bits x, 26 bits z, 12 bits y. */
    public long method_10063() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.offsetX, direction.offsetY, direction.offsetZ);
    }

    /** Same as method_10093. */
    public class_2338 offset(class_2350 direction) {
        return method_10093(direction);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    public class_2338 method_10074() {
        return method_10087(1);
    }

    public class_2338 method_10087(int n) {
        return method_10069(0, -n, 0);
    }

    /**
     * Every position in the box of the given radii around the centre, nearest first by the sum of the
     * axis distances (the centre first).
     */
    public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) {
        // This builds every position into a list up front, each a separate immutable position. The
        // game's version yields them lazily through one mutable position reused at each step, so
        // its callers copy any position they keep.
        List<class_2338> out = new ArrayList<>();
        for (int d = 0; d <= rangeX + rangeY + rangeZ; d++) {
            for (int dx = -Math.min(rangeX, d); dx <= Math.min(rangeX, d); dx++) {
                int restY = d - Math.abs(dx);
                for (int dy = -Math.min(rangeY, restY); dy <= Math.min(rangeY, restY); dy++) {
                    int dz = restY - Math.abs(dy);
                    if (dz > rangeZ) continue;
                    out.add(center.method_10069(dx, dy, dz));
                    if (dz != 0) out.add(center.method_10069(dx, dy, -dz));
                }
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
