/*
 * Counts a player's attacks and turns the eighth in a chain into an extra arrow. init registers an
 * ENTITY_ATTACK callback that keeps the count in the amplifier of PERFECT_EQUILIBRIUM (stacks =
 * amplifier + 1), refreshing its duration of 200 on each hit. When the count reaches MAX_STACKS,
 * the callback fires the arrow and removes the effect. fireEquilibriumArrow launches an arrow from
 * the player toward the target's middle with damage derived from ANIMA, and
 * spawnEquilibriumParticles draws the line between them. If the effect runs out between hits, the
 * count starts over at one.
 */
package net.elrano.resurgencecore.spell.hunter;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.registry.SpellSchoolRegistry;
import net.elrano.resurgencecore.registry.StatusEffectRegistry;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.spell_engine.api.event.CombatEvents;

public class EquilibriumListener {
    /**
     * Compared with the count after the current hit; at 8 the arrow fires instead of an amplifier
     * of 7 being stored.
     */
    private static final int MAX_STACKS = 8;

    /**
     * Each call registers another callback, and two registrations would advance the count twice
     * per attack, so this belongs in one-time setup.
     */
    public static void init() {
        CombatEvents.ENTITY_ATTACK.register(context -> {
            if (!(context.attacker() instanceof class_1657 player)) return;
            if (!(context.target() instanceof class_1309 target)) return;

            // Skips when method_8608 is true for the player's world; fireEquilibriumArrow
            // separately requires a class_3218 world before spawning anything.
            if (player.method_37908().method_8608()) return;

            // With no active effect, the hit only starts a new chain at amplifier 0, counted as
            // one stack, and returns without firing.
            if (!player.method_6059(StatusEffectRegistry.PERFECT_EQUILIBRIUM)) {
                // Primeiro ataque, inicia o efeito
                player.method_6092(new class_1293(
                        StatusEffectRegistry.PERFECT_EQUILIBRIUM,
                        200, // 10 segundos
                        0,
                        false,
                        true,
                        true
                ));
                return;
            }

            class_1293 effect = player.method_6112(StatusEffectRegistry.PERFECT_EQUILIBRIUM);
            // The effect was just confirmed present, so no null check is made. Trace: hit 1
            // creates amplifier 0; hits 2 to 7 store amplifiers 1 to 6; on hit 8, currentStacks is
            // 7 and newStacks is 8, so the arrow fires.
            int currentStacks = effect.method_5578() + 1;

            // Incrementa stacks
            int newStacks = currentStacks + 1;

            if (newStacks >= MAX_STACKS) {
                // Dispara Equilibrium Arrow
                fireEquilibriumArrow(player, target);
                // Removing the effect ends the chain, so the next attack starts again at one
                // stack.
                player.method_6016(StatusEffectRegistry.PERFECT_EQUILIBRIUM);
            } else {
                // Atualiza stacks
                player.method_6092(new class_1293(
                        StatusEffectRegistry.PERFECT_EQUILIBRIUM,
                        200, // Reinicia a duração
                        newStacks - 1,
                        false,
                        true,
                        true
                ));
            }
        });
    }

    /**
     * Returns at once unless the world is a class_3218. Damage is the ANIMA attribute times
     * equilibrium_base_damage_coefficient; for example, 12 × 0.5 = 6 is handed to method_7438.
     */
    private static void fireEquilibriumArrow(class_1657 player, class_1309 target) {
        if (!(player.method_37908() instanceof class_3218 serverWorld)) return;

        SpellsConfig config = SpellsConfig.INSTANCE;
        float animaPower = (float) player.method_26825(SpellSchoolRegistry.ANIMA.attribute);
        float totalDamage = animaPower * config.equilibrium_base_damage_coefficient;

        // Calcula projétil
        class_243 playerPos = player.method_33571();
        // Aims from the player's method_33571 point at the target's position raised by half of
        // method_17682; the normalized difference is the launch direction.
        class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2, 0);
        class_243 direction = targetPos.method_1020(playerPos).method_1029();

        class_1667 arrow = new class_1667(player.method_37908(), player);
        arrow.method_23327(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350);
        arrow.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 3.0F, 0.0F);
        arrow.method_7439(true);
        arrow.method_7438(totalDamage);

        // The arrow is added to the world before the particles and sounds, which only decorate the
        // shot.
        serverWorld.method_8649(arrow);

        // Partículas de trajetória
        spawnEquilibriumParticles(serverWorld, playerPos, targetPos);

        // Sons
        player.method_37908().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_14600,
                class_3419.field_15248,
                0.8F,
                1.6F
        );

        player.method_37908().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_17265,
                class_3419.field_15248,
                0.5F,
                2.0F
        );
    }

    /**
     * Walks the line in 0.5 steps; 0.5 adds exactly in binary, so i stays on whole and half
     * values, and i % 1.0 < 0.5 holds exactly on the whole ones. For a distance of 4.2 that gives
     * 9 points, 0 to 4.0, five of which also get a field_29644 particle. A zero distance skips the
     * loop, but the launch burst still appears.
     */
    private static void spawnEquilibriumParticles(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        direction = direction.method_1029();

        for (double i = 0; i < distance; i += 0.5) {
            class_243 pos = start.method_1019(direction.method_1021(i));

            // Energia ao longo da trajetória
            world.method_14199(class_2398.field_11207,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    1,
                    0,
                    0,
                    0,
                    0);

            // Partículas extras em passos alternados
            if (i % 1.0 < 0.5) {
                world.method_14199(class_2398.field_29644,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        1,
                        0.1,
                        0.1,
                        0.1,
                        0.02);
            }
        }

        // Partículas no ponto de disparo
        for (int i = 0; i < 20; i++) {
            // Launch burst at start: 20 single particles, each with per-axis offsets of (roll −
            // 0.5) × 0.3 and 0.1 as the last argument.
            world.method_14199(class_2398.field_11207,
                    start.field_1352, start.field_1351, start.field_1350,
                    1,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    (world.method_8409().method_43058() - 0.5) * 0.3,
                    0.1);
        }
    }
}
