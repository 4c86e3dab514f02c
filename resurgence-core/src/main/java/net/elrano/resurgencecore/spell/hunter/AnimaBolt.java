/*
 * Casts an instant bolt. method_5572 searches along the caster's look direction for the first
 * matching entity within CONFIG.anima_bolt_range and scales the caster's ANIMA attribute by a
 * configured coefficient. It then rolls a crit using the critical-chance attribute plus a
 * spell-specific bonus, and damages the entity it found as ANIMA-school damage. The two private
 * helpers only draw visuals: spawnProjectileTrail runs from start to the impact point, or to the
 * full-range end on a miss, and spawnHitParticles runs only when something was hit.
 */
package net.elrano.resurgencecore.spell.hunter;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.more_rpg_classes.client.particle.MoreParticles;
import net.spell_engine.particle.Particles;
import net.spell_power.api.SpellDamageSource;
import net.spell_power.api.SpellPowerMechanics;

public class AnimaBolt extends Spell {

    /**
     * Registry key for the id anima_bolt in the resurgence-core namespace, built on
     * class_7924.field_42534; the damage in method_5572 is tagged through SpellDamageSource.create
     * instead.
     */
    public static final class_5321<class_8110> DAMAGE =
            class_5321.method_29179(
                    class_7924.field_42534,
                    ResourceIdentifier.get("resurgence-core", "anima_bolt")
            );

    /**
     * Holds SpellsConfig.INSTANCE as it was when this class initialized; every anima_bolt_* field
     * is read through it at cast time, so changes to that object's fields apply from the next
     * cast.
     */
    public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

    public AnimaBolt() {
        super(class_4081.field_18271, 0x4DFF3C);
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        class_1937 world = caster.method_37908();
        class_243 start = caster.method_33571();
        class_243 direction = caster.method_5828(1.0F);
        // This end point bounds both the entity search and, on a miss, the drawn trail.
        class_243 end = start.method_1019(direction.method_1021(CONFIG.anima_bolt_range));

        // Raycast para encontrar alvo
        class_238 searchBox = new class_238(start, end).method_1014(1.0);
        // The last argument is the squared range, to match a squared-distance limit. The filter
        // drops anything that is not a class_1309 and anything for which method_5722(caster) is
        // true; a null result means nothing qualified.
        class_3966 entityHit = class_1675.method_18075(
                caster,
                start,
                end,
                searchBox,
                (entity) -> !entity.method_5722(caster) && entity instanceof class_1309,
                CONFIG.anima_bolt_range * CONFIG.anima_bolt_range
        );

        class_1309 target = null;
        // Defaults to the far end so that a miss still draws a full-length trail; only a
        // class_1309 hit moves it to the impact point.
        class_243 hitPos = end;

        if (entityHit != null && entityHit.method_17782() instanceof class_1309) {
            target = (class_1309) entityHit.method_17782();
            hitPos = entityHit.method_17784();
        }

        // Calcula dano
        float baseDamage = (float) caster.method_26825(SpellSchoolRegistry.ANIMA.attribute);
        float damage = baseDamage * CONFIG.anima_bolt_damage_coefficient;

        double baseCritChance = caster.method_26825(SpellPowerMechanics.CRITICAL_CHANCE.attribute);
        double totalCritChance = baseCritChance + CONFIG.anima_bolt_bonus_crit_chance;

        // A crit happens when the roll is below the summed chance; for example, an attribute of
        // 0.10 plus a bonus of 0.15 gives 0.25, so a roll of 0.2 multiplies the damage by
        // anima_bolt_crit_multiplier.
        if (world.method_8409().method_43058() < totalCritChance) {
            damage *= CONFIG.anima_bolt_crit_multiplier;
        }

        // Aplica dano
        if (target != null) {
            // The possibly crit-scaled damage is dealt as ANIMA-school damage with the caster as
            // its source, and then the impact burst is drawn at hitPos.
            target.method_5643(
                    SpellDamageSource.create(SpellSchoolRegistry.ANIMA, caster),
                    damage
            );

            // Partículas de impacto
            spawnHitParticles(world, hitPos);
        }

        // Partículas de projétil
        spawnProjectileTrail(world, start, hitPos);

        // Sons
        world.method_43128(
                null,
                caster.method_23317(),
                caster.method_23318(),
                caster.method_23321(),
                class_3417.field_14600,
                class_3419.field_15248,
                0.8F,
                1.4F
        );

        // This second sound plays only on a hit, and at the impact point rather than at the
        // caster.
        if (target != null) {
            world.method_43128(
                    null,
                    hitPos.field_1352,
                    hitPos.field_1351,
                    hitPos.field_1350,
                    class_3417.field_15151,
                    class_3419.field_15248,
                    1.0F,
                    1.2F
            );
        }

        // Ends by passing this spell to the caster's method_6016, the same call
        // EquilibriumListener uses to end PERFECT_EQUILIBRIUM.
        caster.method_6016(this);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    /**
     * Places two particles about every 0.3 blocks from start toward end: a nature spark on the
     * line and a field_11211 particle jittered up to 0.1 per axis. A 6-block trail takes roughly
     * 20 steps. If start equals end, the distance is 0 and the loop never runs, so the normalized
     * zero vector is never used.
     */
    private void spawnProjectileTrail(class_1937 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        direction = direction.method_1029();

        for (double i = 0; i < distance; i += 0.3) {
            class_243 pos = start.method_1019(direction.method_1021(i));

            // Partículas de energia
            world.method_8406(
                    Particles.nature_spark_mini.particleType,
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    0,
                    0,
                    0
            );

            world.method_8406(
                    class_2398.field_11211,
                    pos.field_1352 + (world.method_8409().method_43058() - 0.5) * 0.2,
                    pos.field_1351 + (world.method_8409().method_43058() - 0.5) * 0.2,
                    pos.field_1350 + (world.method_8409().method_43058() - 0.5) * 0.2,
                    0,
                    0,
                    0
            );
        }
    }

    /**
     * Burst at pos: 15 field_11205 particles and then 10 stone particles. Each velocity component
     * is (roll − 0.5) times 0.4 or 0.3, which is ±0.2 or ±0.15 for rolls in 0..1.
     */
    private void spawnHitParticles(class_1937 world, class_243 pos) {
        // Explosão de partículas
        for (int i = 0; i < 15; i++) {
            world.method_8406(
                    class_2398.field_11205,
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    (world.method_8409().method_43058() - 0.5) * 0.4,
                    (world.method_8409().method_43058() - 0.5) * 0.4,
                    (world.method_8409().method_43058() - 0.5) * 0.4
            );
        }

        // Partículas de pedra
        for (int i = 0; i < 10; i++) {
            world.method_8406(
                    MoreParticles.STONE_PARTICLE,
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    (world.method_8409().method_43058() - 0.5) * 0.3
            );
        }
    }
}
