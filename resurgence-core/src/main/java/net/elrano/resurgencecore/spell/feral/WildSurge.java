/*
 * Applies a fixed 300-tick, level II effect to the caster, strips every active effect whose type
 * fails method_5573, then shows a particle burst and plays a sound around the caster. All of this
 * happens in one call of method_5572, which ends by removing this spell's own effect type from the
 * caster, so the spell is gone after its first run. The two private particle helpers take a world
 * and a position. The arrival helper also reads wild_surge_aoe_radius from the shared SpellsConfig
 * instance.
 */
package net.elrano.resurgencecore.spell.feral;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.spell_engine.particle.Particles;

import java.util.ArrayList;
import java.util.List;

/**
 * Wild Surge Spell
 * Applies a buff to the caster and removes non-beneficial status effects
 */
public class WildSurge extends Spell {
        /**
         * Registry key built from class_7924.field_42534 and the resurgence-core:wild_surge
         * identifier, in the same way as LifeDrain.DAMAGE but with a different path.
         */
        public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534,
                        ResourceIdentifier.get("resurgence-core", "wild_surge"));
        /**
         * Both spells point at the one SpellsConfig.INSTANCE, so a config value changed there is
         * seen by either of them.
         */
        public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

        /**
         * Passes the same two arguments to Spell as LifeDrain's constructor.
         */
        public WildSurge() {
                super(class_4081.field_18271, 0x4DFF3C);
        }

        @Override
        public void method_5572(class_1309 caster, int amplifier) {
                // amplifier is not read. The effect type, the 300-tick length and level II are
                // fixed here rather than taken from CONFIG.
                class_1937 world = caster.method_37908();
                
                // Apply buff
                caster.method_6092(new class_1293(
                                class_1294.field_5907,
                                300, // 15 seconds
                                1, // Level II
                                false, // Not ambient
                                true,  // Show particles
                                true   // Show icon
                ));
                
                // Remove negative effects
                List<class_1291> harmful = new ArrayList<>();
                // A type counts as harmful here when method_5573 returns false. Types are gathered
                // into a separate list first, so method_6016 never runs while this loop is walking
                // method_6026's result.
                for (class_1293 effect : caster.method_6026()) {
                        if (!effect.method_5579().method_5573()) {
                                harmful.add(effect.method_5579());
                        }
                }
                for (class_1291 type : harmful) {
                        caster.method_6016(type);
                }
                
                // Visual effect - burst around the caster
                class_243 pos = caster.method_19538().method_1031(0, caster.method_17682() / 2.0f, 0);
                
                // Particles rise from the midpoint up to 1.5 times the height. For a 1.8-high
                // caster that is 0.9 to 2.7 above the feet, within ±0.5 horizontally.
                for (int i = 0; i < 40; i++) {
                        // Each particle gets a velocity of 0.1 straight up, with no horizontal
                        // drift. Every call draws three fresh numbers from the world's random
                        // generator.
                        world.method_8406(class_2398.field_17741, 
                                pos.field_1352 + (world.method_8409().method_43058() - 0.5), 
                                pos.field_1351 + world.method_8409().method_43058() * caster.method_17682(), 
                                pos.field_1350 + (world.method_8409().method_43058() - 0.5),
                                0, 0.1, 0);
                }
                
                // Sound effect
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14718, class_3419.field_15248, 1.2f, 0.8f);
                
                // Removing this spell's own effect type ends it after this single run, as
                // LifeDrain does.
                caster.method_6016(this);
        }

        /**
         * Returns true for any duration and amplifier.
         */
        public boolean method_5552(int duration, int amplifier) {
                return true;
        }

        /**
         * Spawn departure particles at the given position
         */
        private void spawnDepartureParticles(class_1937 world, class_243 pos) {
                // Spawns 30 particles within ±0.5 of a point 1 above pos. Each has a horizontal
                // speed of up to ±0.15 and an upward speed from 0 to 0.3.
                for (int i = 0; i < 30; i++) {
                        world.method_8406(class_2398.field_11214, 
                                pos.field_1352 + (world.method_8409().method_43058() - 0.5), 
                                pos.field_1351 + 1 + (world.method_8409().method_43058() - 0.5), 
                                pos.field_1350 + (world.method_8409().method_43058() - 0.5),
                                (world.method_8409().method_43058() - 0.5) * 0.3, 
                                world.method_8409().method_43058() * 0.3, 
                                (world.method_8409().method_43058() - 0.5) * 0.3);
                }
        }

        /**
         * Spawn arrival particles at the given position
         */
        private void spawnArrivalParticles(class_1937 world, class_243 pos) {
                // Create expanding AOE ring effect
                double radius = CONFIG.wild_surge_aoe_radius;

                // Spawn particles in a circle
                for (int i = 0; i < 50; i++) {
                        double angle = world.method_8409().method_43058() * Math.PI * 2;
                        // Angle and distance are both uniform, so particles crowd the centre: half
                        // land within radius/2, which is only a quarter of the disc's area. For a
                        // radius of 4 that is within 2 blocks. Height runs from 0 to 1 above pos,
                        // and a radius of 0 stacks every particle on pos's column.
                        double distance = world.method_8409().method_43058() * radius;
                        class_243 particlePos = pos.method_1031(
                                        Math.cos(angle) * distance,
                                        world.method_8409().method_43058(),
                                        Math.sin(angle) * distance);

                        // Nature spark effect using modded particles
                        world.method_8406(Particles.nature_spark_mini.particleType,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                (world.method_8409().method_43058() - 0.5) * 0.2, world.method_8409().method_43058() * 0.3,
                                (world.method_8409().method_43058() - 0.5) * 0.2);
                }

                // Second scatter within the circle
                for (int i = 0; i < 30; i++) {
                        // Uses the same placement as the first ring, but with 30 particles and
                        // zero velocity.
                        double angle = world.method_8409().method_43058() * Math.PI * 2;
                        double distance = world.method_8409().method_43058() * radius;
                        class_243 particlePos = pos.method_1031(
                                        Math.cos(angle) * distance,
                                        world.method_8409().method_43058(),
                                        Math.sin(angle) * distance);
                        world.method_8406(class_2398.field_17741,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                0, 0, 0);
                }

                // Particles around the center
                for (int i = 0; i < 20; i++) {
                        // Spawns 20 particles within ±1 horizontally and ±0.5 vertically of a
                        // point 1 above pos. They drift up to ±0.1 sideways and up to 0.2 upward.
                        world.method_8406(class_2398.field_11227,
                                pos.field_1352 + (world.method_8409().method_43058() - 0.5) * 2,
                                pos.field_1351 + 1 + (world.method_8409().method_43058() - 0.5),
                                pos.field_1350 + (world.method_8409().method_43058() - 0.5) * 2,
                                (world.method_8409().method_43058() - 0.5) * 0.2,
                                world.method_8409().method_43058() * 0.2,
                                (world.method_8409().method_43058() - 0.5) * 0.2);
                }
        }

}
