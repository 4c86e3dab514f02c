package net.more_rpg_classes.client.particle;

/** Stand-in for More RPG Classes' particle types: only its presence (FabricLoader's marker that the mod is loaded). */
public final class MoreParticles {
    private MoreParticles() {}
}
