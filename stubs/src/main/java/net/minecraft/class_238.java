package net.minecraft;

/** Stand-in for the game's axis-aligned box (Box): only what the mod uses, doing the plain thing its name says. */
public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    /** The corners may come in any order. */
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** The unit cube of the block. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    /** The box centred on the point with the given full sizes. */
    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {
        return new class_238(center.field_1352 - dx / 2, center.field_1351 - dy / 2, center.field_1350 - dz / 2,
                center.field_1352 + dx / 2, center.field_1351 + dy / 2, center.field_1350 + dz / 2);
    }

    /** Grown by the value on every side. */
    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    /** Whether the two boxes overlap (touching faces do not count). */
    public boolean method_994(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
