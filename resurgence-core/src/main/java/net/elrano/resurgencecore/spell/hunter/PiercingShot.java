package net.elrano.resurgencecore.spell.hunter;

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
 * Piercing Shot Spell
 * - Fires a shot in a straight line along the caster's look direction
 * - Damages every non-allied entity on the line, nearest first
 * - Execute bonus damage on targets below the health threshold
 * - Applies vulnerability to every target hit
 */
public class PiercingShot extends Spell {
    public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534, ResourceIdentifier.get("resurgence-core", "piercing_shot"));
    public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

    public PiercingShot() {
        super(class_4081.field_18271, 0x4DFF3C);
    }

    @Override
    public void method_5572(class_1309 user, int potency) {
        class_1937 world = user.method_37908();
        class_243 startPos = user.method_33571();
        class_243 lookVec = user.method_5828(1.0f);
        // The end point lies range times the look vector ahead of the eyes; with a unit look
        // vector and a range of 20 that is 20 blocks out.
        class_243 endPos = startPos.method_1019(lookVec.method_1021(CONFIG.piercing_shot_range));

        // Search box around the pierce line from caster to the end position
        class_238 boundingBox = new class_238(startPos, endPos).method_1014(1.5);
        // The box is axis-aligned, so a diagonal shot covers far more space than the line itself;
        // the filter below cuts it back to a narrow tube.
        List<class_1309> targets = world
                .method_8390(class_1309.class, boundingBox, entity -> {
                    if (entity != user && !entity.method_5722(user)) { // don't hit caster or teammates
                        // Targets are measured from mid-height, so tall and short mobs are tested
                        // at their centers.
                        class_243 entityPos = entity.method_19538().method_1031(
                                0,
                                entity.method_17682() / 2,
                                0);
                        // Getting distance from entity to the pierce line
                        class_243 dirVec = entityPos.method_1020(startPos);
                        // Subtracting the part of dirVec that runs along lookVec leaves the
                        // sideways offset from the line, assuming lookVec has unit length.
                        class_243 projVec = lookVec.method_1021(dirVec.method_1026(lookVec));
                        class_243 rejectVec = dirVec.method_1020(projVec);
                        double distance = rejectVec.method_1033();

                        // The 1.5 radius matches the box padding, so every point of the tube lies
                        // inside the box. A positive dot product drops entities behind the caster
                        // that still fall inside the box.
                        return distance < 1.5
                                && dirVec.method_1026(lookVec) > 0;
                    }
                    return false;
                });

        // Sort entities by distance first
        List<class_1309> sortedTargets = targets.stream()
                .sorted((e1, e2) -> Double.compare(
                        e1.method_19538().method_1022(startPos),
                        e2.method_19538().method_1022(startPos)))
                .toList();

        // Calculate base damage
        float baseDamage = (float) user.method_26825(SpellSchoolRegistry.ANIMA.attribute);
        float damage = baseDamage * CONFIG.piercing_shot_damage_coefficient;

        // Check for critical hit
        double critChance = user.method_26825(SpellPowerMechanics.CRITICAL_CHANCE.attribute);
        // Crit is rolled once per cast, so every target in one shot either crits or doesn't. A
        // chance of 0.25 crits about one cast in four.
        if (world.method_8409().method_43058() < critChance) {
            damage *= CONFIG.piercing_shot_crit_multiplier;
        }

        // Hit targets in order of distance
        for (class_1309 target : sortedTargets) {
            // This is a per-target copy, so one target's execute bonus never carries over to the
            // next.
            float finalDamage = damage;

            // Execute bonus if target is below threshold health
            float healthPercent = target.method_6032() / target.method_6063();
            if (healthPercent <= CONFIG.piercing_shot_execute_threshold) {
                finalDamage *= CONFIG.piercing_shot_execute_multiplier;
            }

            // Apply damage
            target.method_5643(SpellDamageSource.create(SpellSchoolRegistry.ANIMA, user), finalDamage);

            // Apply vulnerability effect
            target.method_6092(new class_1293(
                    StatusEffectRegistry.VULNERABILITY,
                    CONFIG.piercing_shot_vulnerability_duration,
                    0,
                    false,
                    true,
                    true));

            // Add hit particles at target position
            spawnHitParticles(world, target.method_19538().method_1031(0, target.method_17682() / 2, 0));
        }

        // Add visual effects for the projectile path
        spawnProjectileTrail(world, startPos, endPos);

        // Play sound effect
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15187, class_3419.field_15248, 1.0F, 0.9F);

        // Remove this effect once the shot has been fired
        user.method_6016(this);
    }

    @Override
    public boolean method_5552(int duration, int potency) {
        return true;
    }

    /**
     * Spawns particle effects for the projectile's path
     */
    private void spawnProjectileTrail(class_1937 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        // The direction is normalized after the length is taken, so i counts in blocks and a
        // 20-block path gets 100 steps.
        direction = direction.method_1029();

        // Spawn particles along the path
        for (double i = 0; i < distance; i += 0.2) {
            class_243 pos = start.method_1019(direction.method_1021(i));
            world.method_8406(
                    class_2398.field_11205,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0, 0, 0);

            // Additional particles at every third step
            if (i % 0.6 < 0.2) {
                // Velocity is a random drift of at most 0.05 on each axis.
                world.method_8406(
                        class_2398.field_29644,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        (world.method_8409().method_43058() - 0.5) * 0.1,
                        (world.method_8409().method_43058() - 0.5) * 0.1,
                        (world.method_8409().method_43058() - 0.5) * 0.1);
            }
        }
    }

    /**
     * Spawns particle effects when the projectile hits a target
     */
    private void spawnHitParticles(class_1937 world, class_243 pos) {
        // Explosion of particles
        for (int i = 0; i < 20; i++) {
            // Spread is at most 0.25 on each axis. The second burst below uses 0.2.
            world.method_8406(
                    class_2398.field_11209,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    (world.method_8409().method_43058() - 0.5) * 0.5,
                    (world.method_8409().method_43058() - 0.5) * 0.5,
                    (world.method_8409().method_43058() - 0.5) * 0.5);
        }

        // Smaller second burst
        for (int i = 0; i < 10; i++) {
            world.method_8406(
                    class_2398.field_11205,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    (world.method_8409().method_43058() - 0.5) * 0.4,
                    (world.method_8409().method_43058() - 0.5) * 0.4,
                    (world.method_8409().method_43058() - 0.5) * 0.4);
        }
    }
}
