/*
 * Builds biome tag keys under the resurgence-core namespace, so of("x") names the tag
 * resurgence-core:x.
 */
package net.elrano.resurgencecore.worldgen;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BiomeTags {
    public static class_6862<class_1959> of(String id) {
        return class_6862.method_40092(class_7924.field_41236, new class_2960("resurgence-core", id));
    }
}
