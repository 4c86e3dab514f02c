/*
 * A self-buff with no target and no damage. method_5572 gives the caster
 * StatusEffectRegistry.CONCENTRATED_POWER_BUFF for CONFIG.concentrated_power_duration at amplifier
 * 0. It then draws a wavy ring, a rising aura and a cloud of nature sparks around a point above
 * the caster's position, plays two sounds at the caster, and finishes by passing itself to
 * method_6016, as the other Spell subclasses here do.
 */
package net.elrano.resurgencecore.spell.hunter;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1293;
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

public class ConcentratedPower extends Spell {

    /**
     * Key for the id concentrated_power; method_5572 in this class applies a buff and deals no
     * damage.
     */
    public static final class_5321<class_8110> DAMAGE =
            class_5321.method_29179(
                    class_7924.field_42534,
                    ResourceIdentifier.get("resurgence-core", "concentrated_power")
            );

    public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

    public ConcentratedPower() {
        super(class_4081.field_18271, 0xFFDD00);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        class_1937 world = caster.method_37908();

        // Aplica o status effect
        class_1293 effect = new class_1293(
                StatusEffectRegistry.CONCENTRATED_POWER_BUFF,
                CONFIG.concentrated_power_duration,
                0,
                false,
                true,
                true
        );

        caster.method_6092(effect);

        // Partículas de concentração
        class_243 pos = caster.method_19538().method_1031(0, caster.method_17682() / 2, 0);

        // Anel de energia
        for (int i = 0; i < 30; i++) {
            // Thirty evenly spaced angles 12 degrees apart; x and z trace a circle of radius 1.5,
            // while y follows sin(2·angle)·0.5, so the ring rises and dips twice per lap within
            // ±0.5. For i = 4 the angle is 48°, giving x ≈ 1.00, y ≈ +0.50, z ≈ 1.11.
            double angle = (i / 30.0) * Math.PI * 2;
            double radius = 1.5;

            class_243 particlePos = pos.method_1031(
                    Math.cos(angle) * radius,
                    Math.sin(angle * 2) * 0.5,
                    Math.sin(angle) * radius
            );

            // Each ring particle drifts straight up at 0.05.
            world.method_8406(
                    class_2398.field_11207,
                    particlePos.field_1352,
                    particlePos.field_1351,
                    particlePos.field_1350,
                    0,
                    0.05,
                    0
            );
        }

        // Aura de energia
        for (int i = 0; i < 40; i++) {
            // Aura of 40 particles inside a ±0.5 cube around the centre, with horizontal drift
            // within ±0.05 and upward drift from 0 to 0.3 for rolls in 0..1.
            world.method_8406(
                    class_2398.field_29644,
                    pos.field_1352 + (world.method_8409().method_43058() - 0.5),
                    pos.field_1351 + (world.method_8409().method_43058() - 0.5),
                    pos.field_1350 + (world.method_8409().method_43058() - 0.5),
                    (world.method_8409().method_43058() - 0.5) * 0.1,
                    world.method_8409().method_43058() * 0.3,
                    (world.method_8409().method_43058() - 0.5) * 0.1
            );
        }

        // Partículas de energia natural
        for (int i = 0; i < 30; i++) {
            // Thirty sparks spread within ±0.75 of the centre, each rising at 0.2.
            world.method_8406(
                    Particles.nature_spark_mini.particleType,
                    pos.field_1352 + (world.method_8409().method_43058() - 0.5) * 1.5,
                    pos.field_1351 + (world.method_8409().method_43058() - 0.5) * 1.5,
                    pos.field_1350 + (world.method_8409().method_43058() - 0.5) * 1.5,
                    0,
                    0.2,
                    0
            );
        }

        // Sons
        world.method_43128(
                null,
                caster.method_23317(),
                caster.method_23318(),
                caster.method_23321(),
                class_3417.field_14703,
                class_3419.field_15248,
                1.0F,
                1.5F
        );

        world.method_43128(
                null,
                caster.method_23317(),
                caster.method_23318(),
                caster.method_23321(),
                class_3417.field_15193,
                class_3419.field_15248,
                0.8F,
                1.2F
        );

        // Ends through method_6016 with this, as AnimaBolt and NaturesWrath do.
        caster.method_6016(this);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }
}
