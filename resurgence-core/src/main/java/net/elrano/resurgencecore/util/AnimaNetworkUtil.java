/*
 * Static helpers for area scans around a block position and for related effects. The scan methods
 * walk the positions that class_2338.method_25996 yields within a cube of the given range on every
 * axis, reading block entities or block states from the world. The single-result scans return the
 * first match in that order or null, while the others collect or count matches.
 * spawnConnectionParticle places a jittered particle on the segment between two block centers, and
 * grantAdvancement awards one criterion of a resurgence-core advancement.
 */
package net.elrano.resurgencecore.util;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.block.edict_structures.EdictPillarBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.block.entity.RealityAnchorBlockEntity;
import net.minecraft.class_161;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public class AnimaNetworkUtil {

    public static AnimaConduitBlockEntity findNearbyConduit(class_1937 world, class_2338 origin, int range) {
        // Returns the first conduit block entity it meets, so with several in range only one is
        // found; returns null when none is.
        for (class_2338 pos : class_2338.method_25996(origin, range, range, range)) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof AnimaConduitBlockEntity conduit) {
                return conduit;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_2586> List<T> findNearbyBlockEntities(class_1937 world, class_2338 origin, int range, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (class_2338 pos : class_2338.method_25996(origin, range, range, range)) {
            class_2586 be = world.method_8321(pos);
            // isInstance is false for null, so positions without a block entity are skipped and
            // the cast below cannot fail; an empty list, not null, comes back when nothing
            // matches.
            if (type.isInstance(be)) {
                result.add((T) be);
            }
        }
        return result;
    }

    public static int countNearbyActivePillars(class_1937 world, class_2338 origin, int range) {
        int count = 0;
        for (class_2338 pos : class_2338.method_25996(origin, range, range, range)) {
            class_2680 state = world.method_8320(pos);
            // The block check runs first so ACTIVE is read only from pillar states, and only
            // states that isBase accepts are counted.
            if (state.method_26204() instanceof EdictPillarBlock && EdictPillarBlock.isBase(state)) {
                if (state.method_11654(EdictPillarBlock.ACTIVE)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isStabilizedByAnchor(class_1937 world, class_2338 origin) {
        for (class_2338 pos : class_2338.method_25996(origin, 8, 8, 8)) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof RealityAnchorBlockEntity anchor && anchor.isStabilized()) {
                return true;
            }
        }
        return false;
    }

    public static class_2338 findNearbyAirBlock(class_1937 world, class_2338 origin, int range) {
        for (class_2338 pos : class_2338.method_25996(origin, range, range, range)) {
            if (world.method_22347(pos) && !pos.equals(origin)) {
                return pos;
            }
        }
        return null;
    }

    public static void spawnConnectionParticle(class_1937 world, class_2338 from, class_2338 to, class_2394 particle, class_5819 random) {
        double t = random.method_43058();
        // With t = 0.5, from x = 0 and to x = 4, x = 0 + 0.5 + 4 * 0.5 = 2.5, halfway between the
        // two block centers.
        double x = from.method_10263() + 0.5 + (to.method_10263() - from.method_10263()) * t;
        double y = from.method_10264() + 0.5 + (to.method_10264() - from.method_10264()) * t;
        double z = from.method_10260() + 0.5 + (to.method_10260() - from.method_10260()) * t;
        x += (random.method_43058() - 0.5) * 0.15;
        y += (random.method_43058() - 0.5) * 0.15;
        z += (random.method_43058() - 0.5) * 0.15;
        world.method_8406(particle, x, y, z, 0, 0.01, 0);
    }

    public static void grantAdvancement(class_3222 player, String advancementPath) {
        class_2960 id = new class_2960("resurgence-core", advancementPath);
        class_161 advancement = player.method_5682().method_3851().method_12896(id);
        if (advancement != null) {
            player.method_14236().method_12878(advancement, "unlock");
        }
    }
}
