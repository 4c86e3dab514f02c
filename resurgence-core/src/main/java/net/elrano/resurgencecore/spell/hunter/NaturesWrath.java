/*
 * Ground-burst area spell. method_5572 casts a raycast through world.method_17742 along the
 * caster's look direction, out to natures_wrath_max_range, and takes the point it reports as the
 * blast centre. Every class_1309 within natures_wrath_radius of that centre takes damage, except
 * the caster and any entity for which method_5722(caster) is true. Damage is the caster's ANIMA
 * attribute times a coefficient, crit-rolled once for the whole cast and scaled down linearly to
 * 70% at the edge. spawnExplosionParticles then draws the blast, adding an extra burst only when
 * that crit roll succeeded.
 */
package net.elrano.resurgencecore.spell.hunter;

import java.util.List;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.more_rpg_classes.client.particle.MoreParticles;
import net.spell_engine.particle.Particles;
import net.spell_power.api.SpellDamageSource;
import net.spell_power.api.SpellPowerMechanics;

public class NaturesWrath extends Spell {

    /**
     * Key for the id natures_wrath; the damage below is tagged through SpellDamageSource.create.
     */
    public static final class_5321<class_8110> DAMAGE =
            class_5321.method_29179(
                    class_7924.field_42534,
                    ResourceIdentifier.get("resurgence-core", "natures_wrath")
            );

    public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

    public NaturesWrath() {
        super(class_4081.field_18271, 0x4DFF3C);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        class_1937 world = caster.method_37908();
        class_243 start = caster.method_33571();
        class_243 direction = caster.method_5828(1.0F);
        // Unlike in AnimaBolt, this reach feeds a class_3959 raycast rather than an entity search,
        // so the centre comes from that result and not from the first entity on the line.
        class_243 end = start.method_1019(direction.method_1021(CONFIG.natures_wrath_max_range));

        // Raycast para encontrar o ponto da explosão
        class_239 hitResult = world.method_17742(
                new class_3959(
                        start,
                        end,
                        class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348,
                        caster
                )
        );

        // The centre is whatever point method_17784 reports; no separate branch handles a miss.
        class_243 explosionPos = hitResult.method_17784();
        double radius = CONFIG.natures_wrath_radius;

        // Encontra entidades na área
        class_238 damageBox = new class_238(
                explosionPos.method_1023(radius, radius, radius),
                explosionPos.method_1031(radius, radius, radius)
        );

        List<class_1309> targets = world.method_8390(
                class_1309.class,
                damageBox,
                entity -> entity != caster && !entity.method_5722(caster)
        );

        // Calcula dano
        float baseDamage = (float) caster.method_26825(SpellSchoolRegistry.ANIMA.attribute);
        float damage = baseDamage * CONFIG.natures_wrath_damage_coefficient;

        // There is no spell-specific crit bonus here, and the single roll applies to every target
        // and also decides whether the crit particles appear.
        double critChance = caster.method_26825(SpellPowerMechanics.CRITICAL_CHANCE.attribute);
        boolean isCrit = world.method_8409().method_43058() < critChance;

        if (isCrit) {
            damage *= CONFIG.natures_wrath_crit_multiplier;
        }

        // Aplica dano a todos os alvos
        for (class_1309 target : targets) {
            double distance = target.method_19538().method_1022(explosionPos);
            // Distance is measured from each target's method_19538 position, so an entity in a
            // corner of the cube can be dropped: with radius 4, one offset by (3, 3, 0) from the
            // centre is about 4.24 away and takes no damage.
            if (distance <= radius) {
                // Dano diminui com a distância
                float distanceMultiplier = (float) (1.0 - (distance / radius) * 0.3);
                float finalDamage = damage * distanceMultiplier;

                target.method_5643(
                        SpellDamageSource.create(SpellSchoolRegistry.ANIMA, caster),
                        finalDamage
                );
            }
        }

        // Partículas de explosão
        spawnExplosionParticles(world, explosionPos, radius, isCrit);

        // Sons
        world.method_43128(
                null,
                explosionPos.field_1352,
                explosionPos.field_1351,
                explosionPos.field_1350,
                class_3417.field_15152,
                class_3419.field_15248,
                1.5F,
                1.2F
        );

        world.method_43128(
                null,
                explosionPos.field_1352,
                explosionPos.field_1351,
                explosionPos.field_1350,
                class_3417.field_28596,
                class_3419.field_15248,
                2.0F,
                0.8F
        );

        // Ends through method_6016 with this, as the other spells do.
        caster.method_6016(this);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    /**
     * All placement is horizontal around pos. The random bursts use roll × radius as their
     * distance, not its square root, so for rolls uniform in 0..1 the particles gather toward the
     * centre rather than filling the disc evenly.
     */
    private void spawnExplosionParticles(class_1937 world, class_243 pos, double radius, boolean isCrit) {
        // Anel de onda de choque
        for (int i = 0; i < 50; i++) {
            // Fifty points 7.2 degrees apart, exactly on the radius at the centre's height, each
            // drifting up at 0.2.
            double angle = (i / 50.0) * Math.PI * 2;
            double x = pos.field_1352 + Math.cos(angle) * radius;
            double z = pos.field_1350 + Math.sin(angle) * radius;

            world.method_8406(
                    MoreParticles.STONE_PARTICLE,
                    x,
                    pos.field_1351,
                    z,
                    0,
                    0.2,
                    0
            );
        }

        // Partículas de explosão
        for (int i = 0; i < 100; i++) {
            // One hundred particles at a random angle and distance within the radius, up to 2
            // above the centre, drifting out within ±0.15 and up to 0.5 upward.
            double angle = world.method_8409().method_43058() * Math.PI * 2;
            double distance = world.method_8409().method_43058() * radius;
            double x = pos.field_1352 + Math.cos(angle) * distance;
            double z = pos.field_1350 + Math.sin(angle) * distance;

            world.method_8406(
                    MoreParticles.STONE_EXPLOSION,
                    x,
                    pos.field_1351 + world.method_8409().method_43058() * 2,
                    z,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    world.method_8409().method_43058() * 0.5,
                    (world.method_8409().method_43058() - 0.5) * 0.3
            );
        }

        // Partículas de energia natural
        for (int i = 0; i < 80; i++) {
            // Eighty nature sparks placed the same way, but at most 1 above the centre and with
            // faster drift.
            double angle = world.method_8409().method_43058() * Math.PI * 2;
            double distance = world.method_8409().method_43058() * radius;
            double x = pos.field_1352 + Math.cos(angle) * distance;
            double z = pos.field_1350 + Math.sin(angle) * distance;

            world.method_8406(
                    Particles.nature_spark_mini.particleType,
                    x,
                    pos.field_1351 + world.method_8409().method_43058(),
                    z,
                    (world.method_8409().method_43058() - 0.5) * 0.4,
                    world.method_8409().method_43058() * 0.6,
                    (world.method_8409().method_43058() - 0.5) * 0.4
            );
        }

        // Partículas extras para crítico
        if (isCrit) {
            // Crit-only burst: 50 particles spread over a square of side 2·radius, up to 3 above
            // the centre.
            for (int i = 0; i < 50; i++) {
                world.method_8406(
                        class_2398.field_11205,
                        pos.field_1352 + (world.method_8409().method_43058() - 0.5) * radius * 2,
                        pos.field_1351 + world.method_8409().method_43058() * 3,
                        pos.field_1350 + (world.method_8409().method_43058() - 0.5) * radius * 2,
                        (world.method_8409().method_43058() - 0.5) * 0.5,
                        world.method_8409().method_43058() * 0.8,
                        (world.method_8409().method_43058() - 0.5) * 0.5
                );
            }
        }
    }
}
