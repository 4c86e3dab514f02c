/*
 * Summons up to four vexes in a ring 18 blocks ahead of a player caster and registers each with
 * SummonerMinionManager under a cap of eight. Only a player in a server world gets the summons;
 * every other case, the client included, just removes the effect. Each attempt asks the manager
 * whether the cap allows another, then spawns and registers the vex and adds a particle swirl.
 * Afterwards a particle ring and a sound mark the target point, and the effect removes itself.
 */
package net.elrano.resurgencecore.spell.balance;

import net.elrano.resurgencecore.config.spells.SpellsConfig;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class SwarmOfThorns extends Spell {
        public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(class_7924.field_42534,
                        ResourceIdentifier.get("resurgence-core", "swarm_of_thorns"));
        public static final SpellsConfig CONFIG = SpellsConfig.INSTANCE;

        /**
         * Summon attempts per cast, and also the divisor that spaces the vexes evenly around the
         * circle.
         */
        private static final int SWARM_COUNT = 4;
        /**
         * The same cap goes to canSummon and registerMinion; the loop stops as soon as canSummon
         * refuses, so a cast can add fewer than four vexes.
         */
        private static final int MAX_THORNS = 8;
        private static final int LIFETIME_TICKS = 300; // 15 seconds

        public SwarmOfThorns() {
                super(class_4081.field_18271, 0x4DFF3C);
        }

        @Override
        public void method_5572(class_1309 caster, int amplifier) {
                if (caster.method_37908().method_8608()) {
                        caster.method_6016(this);
                        return;
                }

                // Binds both the player, which registerMinion takes, and the server world, which
                // the vex constructor and the particle calls take.
                if (caster instanceof class_1657 player && player.method_37908() instanceof class_3218 serverWorld) {
                        // Summon point 18 blocks ahead along the look direction
                        class_243 targetPos = caster.method_19538()
                                        .method_1019(caster.method_5828(1.0F).method_1021(18.0));

                        for (int i = 0; i < SWARM_COUNT; i++) {
                                if (!SummonerMinionManager.canSummon(caster, MAX_THORNS))
                                        break; // Stop once no more minions may be summoned

                                // With four vexes the angles are 0, π/2, π and 3π/2, so at radius
                                // 1.5 the x and z offsets are (1.5, 0), (0, 1.5), (−1.5, 0) and
                                // (0, −1.5).
                                double angle = (i / (double) SWARM_COUNT) * Math.PI * 2;
                                double radius = 1.5;

                                class_243 spawnPos = targetPos.method_1031(Math.cos(angle) * radius, 0,
                                                Math.sin(angle) * radius);
                                class_1613 vex = new class_1613(class_1299.field_6137, serverWorld);
                                // The vex is positioned before initialization, so the local
                                // difficulty looked up at its block position belongs to the spawn
                                // point.
                                vex.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0, 0);
                                vex.method_5943(serverWorld, serverWorld.method_8404(vex.method_24515()),
                                                class_3730.field_16471, null, null);
                                vex.method_5971();

                                serverWorld.method_8649(vex);

                                SummonerMinionManager.registerMinion(player, vex, MAX_THORNS);

                                // Swirl effect
                                for (int j = 0; j < 20; j++) {
                                        // Twenty single-particle calls one block above the spawn
                                        // point; the random values fill the offset arguments,
                                        // centred on zero sideways and 0 to 0.5 upward.
                                        serverWorld.method_14199(class_2398.field_17741,
                                                        spawnPos.field_1352, spawnPos.field_1351 + 1, spawnPos.field_1350, 1,
                                                        (caster.method_37908().method_8409().method_43058() - 0.5) * 0.5,
                                                        caster.method_37908().method_8409().method_43058() * 0.5,
                                                        (caster.method_37908().method_8409().method_43058() - 0.5) * 0.5,
                                                        0.05);
                                }
                        }

                        // Summon complete particles
                        for (int i = 0; i < 40; i++) {
                                // Forty points 9 degrees apart on a circle of radius 2 at the
                                // target's height, drawn once after all summon attempts.
                                double angle = (i / 40.0) * Math.PI * 2;
                                double radius = 2.0;
                                serverWorld.method_14199(class_2398.field_28803,
                                                targetPos.field_1352 + Math.cos(angle) * radius, targetPos.field_1351,
                                                targetPos.field_1350 + Math.sin(angle) * radius,
                                                1, 0, 0.2, 0, 0.01);
                        }

                        // Played at the summon point rather than at the caster, with volume 1.0
                        // and pitch 0.9.
                        caster.method_37908().method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                                        class_3417.field_28560, class_3419.field_15248, 1.0F,
                                        0.9F);

                        caster.method_6016(this);
                } else {
                        caster.method_6016(this);
                }
        }

        /**
         * Always true; the self-removal at the end of method_5572 is what stops the effect from
         * casting again.
         */
        public boolean method_5552(int duration, int amplifier) {
                return true;
        }

}
