package net.spell_engine.particle;

import net.minecraft.class_2400;
import net.minecraft.class_2960;

/** Stand-in for Spell Engine's particle entries the mod spawns (ids "spell_engine:<name>"). */
public final class Particles {
    /**
     * Only these four entries exist here, while Spell Engine defines many more particles.
     */
    public static final ParticleEntry roots = new ParticleEntry("roots");
    public static final ParticleEntry snowflake = new ParticleEntry("snowflake");
    public static final ParticleEntry arcane_spell = new ParticleEntry("arcane_spell");
    public static final ParticleEntry arcane_hit = new ParticleEntry("arcane_hit");

    private Particles() {}

    public static final class ParticleEntry {
        public final class_2960 id;
        public final class_2400 particleType;

        ParticleEntry(String name) {
            this.id = new class_2960("spell_engine", name);
            this.particleType = new class_2400(id);
        }
    }
}
