package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for the game's projectile helpers (ProjectileUtil): only what the mod uses, doing the plain thing its name says. */
public class class_1675 {
    /**
     * raycast: the entity (other than the shooter, in the search box, accepted by the filter) whose box the segment
     * start-end enters first, within the squared distance; null if none.
     */
    public static class_3966 method_18075(class_1297 shooter, class_243 start, class_243 end, class_238 box,
                                          Predicate<class_1297> predicate, double maxDistanceSquared) {
        double best = maxDistanceSquared;
        class_3966 hit = null;
        for (class_1297 entity : shooter.method_37908().method_8333(shooter, box, predicate)) {
            // Every entity box here grows by a fixed 0.3 on each side, and there is no special
            // case for the shooter's vehicle; the game's raycast grows each box by that entity's
            // own targeting margin and does handle the shooter's vehicle.
            class_243 point = intersect(entity.method_5829().method_1014(0.3), start, end);
            if (point == null) continue;
            double dx = point.field_1352 - start.field_1352, dy = point.field_1351 - start.field_1351, dz = point.field_1350 - start.field_1350;
            double dist = dx * dx + dy * dy + dz * dz;
            if (dist < best) {
                best = dist;
                hit = new class_3966(entity, point);
            }
        }
        return hit;
    }

    /** Where the segment first meets the box (the start itself when it begins inside), or null. */
    static class_243 intersect(class_238 b, class_243 start, class_243 end) {
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
        double[] min = {b.minX, b.minY, b.minZ};
        double[] max = {b.maxX, b.maxY, b.maxZ};
        double tMin = 0, tMax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (s[i] < min[i] || s[i] > max[i]) return null;
            } else {
                double t1 = (min[i] - s[i]) / d[i], t2 = (max[i] - s[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return null;
            }
        }
        return new class_243(s[0] + d[0] * tMin, s[1] + d[1] * tMin, s[2] + d[2] * tMin);
    }
}
