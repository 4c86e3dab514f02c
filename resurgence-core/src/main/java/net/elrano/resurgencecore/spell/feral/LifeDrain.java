/*
 * Hits every non-teammate living entity in a cone ahead of the caster's eyes with ANIMA spell
 * damage, withers each one, and heals the caster by a configured share of the health actually
 * lost. Targets come from one box query filtered by angle and distance. Damage and a single crit
 * roll are computed once for the whole cast, then each target is damaged, measured, debuffed and
 * linked to the caster by particles. Healing is summed and applied once, followed by a sound and
 * removal of the effect.
 */
package net.elrano.resurgencecore.spell.feral;

import java.util.List;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
 * Life Drain
 * 
 * Unleashes a wave of dark energy in a cone, dealing ANIMA damage and applying
 * a debuff.
 * The caster heals for a share of the damage dealt.
 */
public class LifeDrain extends Spell {
        public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534,
                        ResourceIdentifier.get("resurgence-core", "life_drain"));
        public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

        public LifeDrain() {
                super(class_4081.field_18271, 0x4DFF3C);
        }

        @Override
        public void method_5572(class_1309 caster, int amplifier) {
                class_1937 world = caster.method_37908();
                class_243 lookDirection = caster.method_5828(1.0F);
                class_243 casterPos = caster.method_33571();

                double range = CONFIG.life_drain_range;
                // The config value is the full cone width, so half of it is the largest angle
                // allowed from the look direction; a 90 degree setting allows up to 45 degrees,
                // about 0.785 radians.
                double coneAngleRad = Math.toRadians(CONFIG.life_drain_cone_angle / 2.0);

                // A cube of side 2 × range centred on the eyes; its corners reach range × √3,
                // which the distance check in the filter trims back to a sphere.
                class_238 searchBox = new class_238(
                        casterPos.method_1023(range, range, range),
                        casterPos.method_1031(range, range, range)
                );

                List<class_1309> targets = world.method_8390(
                        class_1309.class,
                        searchBox,
                        entity -> {
                                if (entity == caster || entity.method_5722(caster))
                                        return false;
                                // Points from the eyes to the entity's feet and is normalized, so
                                // its dot product with the unit look vector is the cosine of the
                                // angle between them.
                                class_243 toEntity = entity.method_19538().method_1020(casterPos).method_1029();
                                double angle = Math.acos(lookDirection.method_1026(toEntity));
                                double distance = entity.method_19538().method_1022(casterPos);
                                return angle <= coneAngleRad && distance <= range;
                        }
                );

                // Calculate damage
                float baseDamage = (float) caster.method_26825(
                                SpellSchoolRegistry.ANIMA.attribute);
                // Example: an ANIMA attribute of 10 with a coefficient of 0.5 gives 5 damage, and
                // 7.5 on a crit.
                float damage = baseDamage * CONFIG.life_drain_damage_coefficient;

                // Check for critical hit
                double critChance = caster.method_26825(
                                SpellPowerMechanics.CRITICAL_CHANCE.attribute);
                // One uniform roll in [0, 1) covers the whole cast, so either every target takes
                // crit damage or none does; a chance of 0 never crits and 1 or more always does.
                boolean isCrit = world.method_8409().method_43058() < critChance;
                if (isCrit) {
                        damage *= 1.5F;
                }

                float totalHealing = 0.0f;

                // Apply damage and effects to targets
                for (class_1309 target : targets) {
                        // Health is read before and after the hit so that lifesteal uses the
                        // health actually lost; a target at 3 health hit for 7.5 adds 3 × the
                        // lifesteal share.
                        float healthBefore = target.method_6032();
                        target.method_5643(SpellDamageSource.create(SpellSchoolRegistry.ANIMA, caster), damage);
                        float healthAfter = target.method_6032();
                        // Clamped at zero so a blocked hit never lowers the total; the wither
                        // effect is added after this measurement, so its later damage never counts
                        // toward the heal.
                        float actualDamage = Math.max(0.0f, healthBefore - healthAfter);

                        // Apply debuff
                        target.method_6092(new class_1293(
                                        class_1294.field_5911,
                                        CONFIG.life_drain_wither_duration,
                                        CONFIG.life_drain_wither_amplifier));

                        // Accumulate healing
                        totalHealing += actualDamage * CONFIG.life_drain_lifesteal_percent;

                        // Spawn particles from target to caster
                        spawnDrainParticles(world, caster, target);
                }

                // The heal runs once after all targets; with no targets, or no health lost, the
                // caster is not healed.
                if (totalHealing > 0) {
                        caster.method_6025(totalHealing);
                }

                // Sound
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                                class_3417.field_37358, class_3419.field_15248, 0.8f, 1.2f);

                caster.method_6016(this);
        }

        public boolean method_5552(int duration, int amplifier) {
                return true;
        }

        /**
         * Spawn particle stream from target to caster
         */
        private void spawnDrainParticles(class_1937 world, class_1309 caster, class_1309 target) {
                // Both endpoints sit at half the entity's height, so the stream runs between body
                // centres rather than feet.
                class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2, 0);
                class_243 casterPos = caster.method_19538().method_1031(0, caster.method_17682() / 2, 0);
                
                // Create a stream between the two entities
                for (int i = 0; i < 20; i++) {
                        // Progress runs 0, 0.05, … 0.95, so the 20 particles start at the target
                        // and stop one step short of the caster.
                        double progress = i / 20.0;
                        class_243 pos = targetPos.method_35590(casterPos, progress);
                        
                        world.method_8406(class_2398.field_38002, 
                                pos.field_1352, pos.field_1351, pos.field_1350,
                                0, 0, 0);
                }
                
                // Add some additional particles around the caster
                for (int i = 0; i < 5; i++) {
                        // Five particles, each scattered up to 0.25 either way on every axis
                        // around the caster's centre.
                        world.method_8406(class_2398.field_11201, 
                                casterPos.field_1352 + (world.method_8409().method_43058() - 0.5) * 0.5,
                                casterPos.field_1351 + (world.method_8409().method_43058() - 0.5) * 0.5,
                                casterPos.field_1350 + (world.method_8409().method_43058() - 0.5) * 0.5,
                                0, 0, 0);
                }
        }
}
