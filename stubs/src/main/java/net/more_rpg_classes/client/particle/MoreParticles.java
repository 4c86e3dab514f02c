package net.more_rpg_classes.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_2960;

/** Stand-in for More RPG Classes' particle types the mod spawns. */
public final class MoreParticles {
    public static final class_2400 STONE_PARTICLE = new class_2400(new class_2960("more_rpg_classes", "stone_particle"));
    public static final class_2400 STONE_EXPLOSION = new class_2400(new class_2960("more_rpg_classes", "stone_explosion"));

    private MoreParticles() {}
}
