/*
 * Hits every non-teammate living entity within a sphere around the caster's eyes with ANIMA spell
 * damage and roots each one. The caster gains Savage Thorns for each target hit. Candidates come
 * from a box query that skips only the caster and teammates, and the distance limit is applied
 * inside the loop. Damage with one crit roll is computed beforehand, and per-target hit particles
 * are followed by cast particles, a heavy sound and removal of the effect.
 */
package net.elrano.resurgencecore.spell.feral;

import java.util.List;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.spell_power.api.SpellDamageSource;
import net.spell_power.api.SpellPowerMechanics;

/**
 * Savage Rend Spell
 * Creates a brutal AOE around the caster
 * Deals ANIMA damage and roots targets
 * Also applies Savage Thorns to the caster
 */
public class SavageRend extends Spell {
        public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534,
                        ResourceIdentifier.get("resurgence-core", "savage_rend"));
        public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

        public SavageRend() {
                super(class_4081.field_18271, 0x4DFF3C);
        }

        @Override
        public void method_5572(class_1309 caster, int amplifier) {
                class_1937 world = caster.method_37908();
                class_243 lookDirection = caster.method_5828(1.0F);
                class_243 casterPos = caster.method_33571();

                double coneAngleRad = Math.toRadians(CONFIG.savage_rend_cone_angle / 2.0);
                // The configured AOE radius is both the half-side of the search cube and the
                // distance limit checked for each target.
                double range = CONFIG.savage_rend_aoe_radius;

                class_238 searchBox = new class_238(
                        casterPos.method_1023(range, range, range),
                        casterPos.method_1031(range, range, range)
                );

                // This filter checks no direction, so targets behind the caster are hit as well.
                List<class_1309> targets = world.method_8390(
                        class_1309.class,
                        searchBox,
                        entity -> entity != caster && !entity.method_5722(caster)
                );

                // Calculate damage
                float baseDamage = (float) caster.method_26825(
                                SpellSchoolRegistry.ANIMA.attribute);
                // Example: ANIMA 8 with a coefficient of 1.25 gives 10; a crit multiplier of 1.5
                // makes it 15 for every target.
                float damage = baseDamage * CONFIG.savage_rend_damage_coefficient;

                // Check for critical hit
                double critChance = caster.method_26825(
                                SpellPowerMechanics.CRITICAL_CHANCE.attribute);
                // One uniform roll in [0, 1) for the whole cast; a chance of 0 never crits.
                boolean isCrit = world.method_8409().method_43058() < critChance;
                if (isCrit) {
                        damage *= CONFIG.savage_rend_crit_multiplier;
                }

                // Apply effects to all targets
                for (class_1309 target : targets) {
                        // Distance runs from the caster's eyes to the target's feet and drops the
                        // cube's corners; with radius 4, feet 3 blocks away on level ground and
                        // eyes 1.62 above give about 3.41, which passes.
                        double distance = target.method_19538().method_1022(casterPos);
                        if (distance > range)
                                continue;

                        // Each target in range takes the damage, gets Rooted at amplifier 0, and
                        // in turn renews Savage Thorns on the caster; with no target in range the
                        // caster gets no thorns, and repeats add no strength because the amplifier
                        // is always 0.
                        target.method_5643(SpellDamageSource.create(SpellSchoolRegistry.ANIMA, caster), damage);

                        // Root the target
                        target.method_6092(new class_1293(
                                        StatusEffectRegistry.ROOTED,
                                        CONFIG.savage_rend_root_duration,
                                        0));

                        // Apply Savage Thorns to the caster
                        caster.method_6092(new class_1293(
                                        StatusEffectRegistry.SAVAGE_THORNS,
                                        CONFIG.savage_rend_thorns_duration,
                                        0, false, true, true));

                        spawnHitParticles(world, target);
                }

                // Cast particles follow the loop whether or not any target was hit.
                spawnCastParticles(world, caster);

                // Sound effect - heavy impact
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_15016, class_3419.field_15248, 1.2f, 0.7f);

                caster.method_6016(this);
        }

        public boolean method_5552(int duration, int amplifier) {
                return true;
        }

        private void spawnCastParticles(class_1937 world, class_1309 caster) {
                class_243 startPos = caster.method_19538().method_1031(0, caster.method_18381(caster.method_18376()), 0);
                class_243 lookDir = caster.method_5828(1.0F);
                
                // Slash effect in front of caster
                for (int i = 0; i < 25; i++) {
                        // Twenty-five particles spread 0 to 2 times the look vector's x and z
                        // ahead of the eyes, level whatever the pitch, each moving up to 0.15
                        // sideways and 0 to 0.4 upward.
                        class_243 particlePos = startPos.method_1031(lookDir.field_1352 * (world.method_8409().method_43058() * 2.0),
                                world.method_8409().method_43058() * 0.5 - 0.25, lookDir.field_1350 * (world.method_8409().method_43058() * 2.0));
                        
                        world.method_8406(class_2398.field_11205,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                (world.method_8409().method_43058() - 0.5) * 0.3,
                                world.method_8409().method_43058() * 0.4,
                                (world.method_8409().method_43058() - 0.5) * 0.3);
                }
                
                // Additional impact particles
                for (int i = 0; i < 15; i++) {
                        // Fifteen motionless particles within 1 block horizontally and 0.5
                        // vertically of the eye-height point.
                        class_243 particlePos = startPos.method_1031((world.method_8409().method_43058() - 0.5) * 2.0,
                                world.method_8409().method_43058() - 0.5, (world.method_8409().method_43058() - 0.5) * 2.0);
                        world.method_8406(class_2398.field_17741,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                0, 0, 0);
                }
        }

        private void spawnHitParticles(class_1937 world, class_1309 target) {
                // Half the target's height places both bursts at its body centre.
                class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
                
                // Burst of violent force
                for (int i = 0; i < 15; i++) {
                        // Fifteen particles with velocities up to 0.2 sideways and 0 to 0.2
                        // upward.
                        world.method_8406(class_2398.field_11209,
                                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                                (world.method_8409().method_43058() - 0.5) * 0.4,
                                world.method_8409().method_43058() * 0.2,
                                (world.method_8409().method_43058() - 0.5) * 0.4);
                }
                
                // Add some slash particles for impact
                for (int i = 0; i < 20; i++) {
                        // Twenty more from the same centre, moving up to 0.15 sideways and 0 to
                        // 0.4 upward.
                        world.method_8406(class_2398.field_11205,
                                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                                (world.method_8409().method_43058() - 0.5) * 0.3,
                                world.method_8409().method_43058() * 0.4,
                                (world.method_8409().method_43058() - 0.5) * 0.3);
                }
        }
}
