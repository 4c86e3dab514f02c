/*
 * Hits every non-teammate living entity in a cone ahead of the caster's eyes with ANIMA spell
 * damage. When knockback is configured above zero, it also pushes each target away and adds a
 * Primal Armor stack to the caster for each target. Targets come from one box query filtered by
 * cone angle and distance, and damage with a single crit roll is computed once for the whole cast.
 * Per-target hit particles are followed by cast particles, a sound and removal of the effect.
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
 * Primal Strike Spell
 * Cone-shaped AOE that hits all enemies in front
 * Deals ANIMA damage, knocks targets back and grants Primal Armor stacks
 */
public class PrimalStrike extends Spell {
        public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534,
                        ResourceIdentifier.get("resurgence-core", "primal_strike"));
        public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

        public PrimalStrike() {
                super(class_4081.field_18271, 0x4DFF3C);
        }

        @Override
        public void method_5572(class_1309 caster, int amplifier) {
                class_1937 world = caster.method_37908();
                class_243 lookDirection = caster.method_5828(1.0F);
                class_243 casterPos = caster.method_33571();

                // Cone parameters
                double range = CONFIG.primal_strike_range;
                // Half the configured width bounds the angle from the look direction; a 60 degree
                // setting accepts targets within 30 degrees, about 0.524 radians.
                double coneAngleRad = Math.toRadians(CONFIG.primal_strike_cone_angle / 2.0);

                class_243 coneCenter = casterPos.method_1019(lookDirection.method_1021(range));

                // A cube around the eyes; the filter's distance check cuts it down to a sphere of
                // the configured range.
                class_238 searchBox = new class_238(
                        casterPos.method_1023(range, range, range),
                        casterPos.method_1031(range, range, range)
                );

                // Use the searchBox for a bulk entity query
                List<class_1309> finalTargets = world.method_8390(
                        class_1309.class,
                        searchBox,
                        entity -> {
                                // Skip caster and their team
                                if (entity == caster || entity.method_5722(caster))
                                        return false;

                                // Check if entity is in cone
                                class_243 toEntity = entity.method_19538().method_1020(casterPos).method_1029();
                                // The look vector has unit length and toEntity is normalized, so
                                // the dot product is the cosine, and acos gives the angle in
                                // radians between 0 and π.
                                double angle = Math.acos(lookDirection.method_1026(toEntity));
                                double distance = entity.method_19538().method_1022(casterPos);

                                return angle <= coneAngleRad && distance <= range;
                        }
                );

                // Calculate damage
                float baseDamage = (float) caster.method_26825(
                                SpellSchoolRegistry.ANIMA.attribute);
                float damage = baseDamage * CONFIG.primal_strike_damage_coefficient;

                // Check for critical hit
                double critChance = caster.method_26825(
                                SpellPowerMechanics.CRITICAL_CHANCE.attribute);
                // A single uniform roll in [0, 1) against the crit chance attribute decides the
                // crit for every target of this cast.
                boolean isCrit = world.method_8409().method_43058() < critChance;
                if (isCrit) {
                        // Example: ANIMA 12 with a coefficient of 0.75 gives 9; a crit multiplier
                        // of 2 raises it to 18 for all targets.
                        damage *= CONFIG.primal_strike_crit_multiplier;
                }

                // Apply damage to all targets
                for (class_1309 target : finalTargets) {
                        target.method_5643(SpellDamageSource.create(SpellSchoolRegistry.ANIMA, caster),
                                        damage);

                        // Stacking sits inside this check, so with knockback at zero or below the
                        // caster gains no stacks.
                        if (CONFIG.primal_strike_knockback > 0) {
                                // Direction from the caster's eyes to the target's feet; only x
                                // and z are used below, so the push is horizontal plus a fixed
                                // lift of half the strength.
                                class_243 knockbackDir = target.method_19538().method_1020(casterPos).method_1029();
                                // Replaces the target's velocity rather than adding to it; a
                                // strength of 1.0 with the target straight along +x gives (1.0,
                                // 0.5, 0).
                                target.method_18800(knockbackDir.field_1352 * CONFIG.primal_strike_knockback, 
                                                  CONFIG.primal_strike_knockback * 0.5, 
                                                  knockbackDir.field_1350 * CONFIG.primal_strike_knockback);
                                // Flags the velocity as changed so the new motion reaches clients.
                                target.field_6037 = true;

                                // Grant stack
                                class_1293 current = caster.method_6112(StatusEffectRegistry.PRIMAL_ARMOR_STACKS);
                                // The amplifier is one less than the stack count, so an effect at
                                // amplifier a stands for a + 1 stacks, and a missing effect stands
                                // for 0.
                                int stacks = (current == null) ? 0 : current.method_5578() + 1;
                                // Each target adds one stack up to the configured maximum; with a
                                // maximum of 5, amplifier 1 becomes 2, while amplifier 4 stays at
                                // 4.
                                int newStacks = Math.min(stacks + 1, CONFIG.primal_strike_max_stacks);
                                int stackAmplifier = newStacks - 1;
                                // Not ambient, and shows particles and an icon; three targets hit
                                // in one cast can add three stacks.
                                caster.method_6092(new class_1293(
                                        StatusEffectRegistry.PRIMAL_ARMOR_STACKS,
                                        CONFIG.primal_strike_stack_duration,
                                        stackAmplifier, false, true, true));
                        }

                        spawnHitParticles(world, target);
                }

                spawnCastParticles(world, caster);

                // Sound effect
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_14706, class_3419.field_15248, 1.0f, 0.8f);

                caster.method_6016(this);
        }

        public boolean method_5552(int duration, int amplifier) {
                return true;
        }

        private void spawnCastParticles(class_1937 world, class_1309 caster) {
                class_243 startPos = caster.method_19538().method_1031(0, caster.method_18381(caster.method_18376()), 0);
                class_243 lookDir = caster.method_5828(1.0F);
                
                // Sweep effect in front of caster
                for (int i = 0; i < 15; i++) {
                        // Only the look vector's x and z scale this spread, 0 to 2 times each, so
                        // the sweep stays level whatever the caster's pitch; y jitters by ±0.25.
                        class_243 particlePos = startPos.method_1031(lookDir.field_1352 * (world.method_8409().method_43058() * 2.0), 
                                world.method_8409().method_43058() * 0.5 - 0.25, lookDir.field_1350 * (world.method_8409().method_43058() * 2.0));
                        world.method_8406(class_2398.field_17741,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                0, 0, 0);
                }
                
                // Add scattered particles around the caster
                for (int i = 0; i < 10; i++) {
                        // Ten particles up to 1 block away horizontally and 0.5 vertically around
                        // the eye-height point.
                        class_243 particlePos = startPos.method_1031((world.method_8409().method_43058() - 0.5) * 2.0, 
                                world.method_8409().method_43058() - 0.5, (world.method_8409().method_43058() - 0.5) * 2.0);
                        world.method_8406(class_2398.field_11211,
                                particlePos.field_1352, particlePos.field_1351, particlePos.field_1350,
                                0, 0, 0);
                }
        }

        private void spawnHitParticles(class_1937 world, class_1309 target) {
                class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
                
                // Impact particles
                for (int i = 0; i < 8; i++) {
                        // Eight particles from the target's body centre, with velocities up to
                        // 0.15 sideways and 0 to 0.3 upward.
                        world.method_8406(class_2398.field_17741,
                                targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                                (world.method_8409().method_43058() - 0.5) * 0.3,
                                world.method_8409().method_43058() * 0.3,
                                (world.method_8409().method_43058() - 0.5) * 0.3);
                }
        }
}
