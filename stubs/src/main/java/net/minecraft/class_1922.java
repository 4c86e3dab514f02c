package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for the game's view of blocks (BlockView): block states and block entities by position, and ray casts through them. */
public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);

    /** getBlockEntity */
    @Nullable
    class_2586 method_8321(class_2338 pos);

    /** raycast: walks the segment in small steps and stops at the first block that is not air
     *  (for the collider shape, blocks without collision are passed through). */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
        // Samples the segment every 0.05 blocks and treats any block it lands in as a full cube,
        // so the hit point is the first sample inside it. The game instead walks every voxel
        // exactly and tests the block's outline or collision shape, and fluids.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05);
        class_2338 prev = null;
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            double x = start.field_1352 + dx * t, y = start.field_1351 + dy * t, z = start.field_1350 + dz * t;
            class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
            if (pos.equals(prev)) continue;
            class_2680 state = method_8320(pos);
            boolean collider = context.shapeType() == class_3959.class_3960.field_17558;
            if (!state.method_26215() && (!collider || state.method_26204().settings.collidable)) {
                class_2350 side = prev == null ? facing(-dx, -dy, -dz)
                        : facing(prev.method_10263() - pos.method_10263(), prev.method_10264() - pos.method_10264(), prev.method_10260() - pos.method_10260());
                return new class_3965(new class_243(x, y, z), side, pos, false);
            }
            prev = pos;
        }
        class_2338 endPos = new class_2338((int) Math.floor(end.field_1352), (int) Math.floor(end.field_1351), (int) Math.floor(end.field_1350));
        return class_3965.method_17778(end, facing(-dx, -dy, -dz), endPos);
    }

    /** The direction along the largest component of (x, y, z). */
    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) return y >= 0 ? class_2350.field_11036 : class_2350.field_11033;
        if (ax >= az) return x >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        return z >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
