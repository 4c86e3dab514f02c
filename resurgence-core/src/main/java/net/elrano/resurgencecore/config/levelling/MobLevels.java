/*
 * Holds the configurable list of mob entries, each tying an entity id to a minimum level, an XP
 * multiplier, a hard-requirement flag and an optional biome list. The constructor fills in a
 * default list of vanilla mobs. getFile names mob_levels.json5 under the levelling folder through
 * ConfigLoader, and INSTANCE is the static field marked with SlimesConfig.
 */
package net.elrano.resurgencecore.config.levelling;

import java.util.List;

import net.elrano.resurgencecore.config.ConfigLoader;
import net.elrano.slimesapi.config.SlimesConfig;

public class MobLevels {

    public static String getFile() {
        return ConfigLoader.getNestedFile("mob_levels.json5", "levelling");
    }

    /**
     * The default is built with List.of, which gives an unmodifiable list. Adding or removing
     * entries therefore means assigning a new list rather than changing this one.
     */
    public List<MobDefinition> mobs;

    @SlimesConfig
    public static MobLevels INSTANCE;

    /**
     * Every default entry uses the two-argument constructor, so each keeps multiplier 1.0, no hard
     * requirement and no biome limit. The minimum levels run from 1 to 30.
     */
    public MobLevels() {
        mobs = List.of(
                new MobDefinition("minecraft:cow", 1),
                new MobDefinition("minecraft:pig", 1),
                new MobDefinition("minecraft:sheep", 1),
                new MobDefinition("minecraft:chicken", 1),
                new MobDefinition("minecraft:mooshroom", 2),
                new MobDefinition("minecraft:horse", 2),
                new MobDefinition("minecraft:donkey", 2),
                new MobDefinition("minecraft:llama", 2),
                new MobDefinition("minecraft:cat", 1),
                new MobDefinition("minecraft:parrot", 1),
                new MobDefinition("minecraft:rabbit", 1),
                new MobDefinition("minecraft:turtle", 2),
                new MobDefinition("minecraft:villager", 1),
                new MobDefinition("minecraft:wolf", 3),
                new MobDefinition("minecraft:ocelot", 3),
                new MobDefinition("minecraft:panda", 3),
                new MobDefinition("minecraft:fox", 3),
                new MobDefinition("minecraft:bee", 3),
                new MobDefinition("minecraft:snow_golem", 4),

                new MobDefinition("minecraft:zombie", 5),
                new MobDefinition("minecraft:husk", 8),
                new MobDefinition("minecraft:drowned", 7),
                new MobDefinition("minecraft:skeleton", 6),
                new MobDefinition("minecraft:stray", 7),
                new MobDefinition("minecraft:creeper", 6),
                new MobDefinition("minecraft:spider", 5),
                new MobDefinition("minecraft:cave_spider", 9),
                new MobDefinition("minecraft:witch", 15),
                new MobDefinition("minecraft:enderman", 15),
                new MobDefinition("minecraft:slime", 2),
                new MobDefinition("minecraft:magma_cube", 10),

                new MobDefinition("minecraft:blaze", 10),
                new MobDefinition("minecraft:ghast", 10),
                new MobDefinition("minecraft:piglin", 10),
                new MobDefinition("minecraft:piglin_brute", 15),
                new MobDefinition("minecraft:hoglin", 10),
                new MobDefinition("minecraft:zoglin", 10),
                new MobDefinition("minecraft:strider", 5),

                new MobDefinition("minecraft:warden", 20),
                new MobDefinition("minecraft:phantom", 8),
                new MobDefinition("minecraft:vindicator", 9),
                new MobDefinition("minecraft:evoker", 20),
                new MobDefinition("minecraft:illusioner", 15),
                new MobDefinition("minecraft:ravager", 15),
                new MobDefinition("minecraft:shulker", 30),

                new MobDefinition("minecraft:ender_dragon", 30),
                new MobDefinition("minecraft:wither", 25)
        );
    }

    public static class MobDefinition {
        public String mob_id;
        public int min_level;
        /**
         * Stays 1.0 unless one of the longer constructors sets it.
         */
        public double xp_multiplier = 1.0;
        public boolean hard_requirement = false;
        /**
         * null means no biome list was given. Only the five-argument constructor sets this field,
         * and it stores the caller's list reference as it is.
         */
        public List<String> allowed_biomes = null;

        public MobDefinition(String mob_id, int min_level) {
            this.mob_id = mob_id;
            this.min_level = min_level;
        }

        /**
         * A null Boolean is read as false, so callers can pass null for an absent flag without an
         * unboxing error.
         */
        public MobDefinition(String mob_id, int min_level, double xp_multiplier, Boolean hard_requirement) {
            this.mob_id = mob_id;
            this.min_level = min_level;
            this.xp_multiplier = xp_multiplier;
            this.hard_requirement = hard_requirement != null && hard_requirement;
        }

        /**
         * Same null handling for the flag as above, plus the biome list, which may itself be null.
         */
        public MobDefinition(String mob_id, int min_level, double xp_multiplier, Boolean hard_requirement, List<String> allowed_biomes) {
            this.mob_id = mob_id;
            this.min_level = min_level;
            this.xp_multiplier = xp_multiplier;
            this.hard_requirement = hard_requirement != null && hard_requirement;
            this.allowed_biomes = allowed_biomes;
        }
    }
}
