/*
 * Returns a server player to their respawn point when the spell fires. If they have none, or its
 * world cannot be found, it uses the spawn of the world from method_30002. method_5572 resolves
 * the destination world and block first, then spawns departure particles, teleports, spawns
 * arrival particles in the destination world, plays a sound and shows a translated message. Each
 * branch, including client-side and non-player casters, removes the spell at the end.
 */
package net.elrano.resurgencecore.spell.utility;

import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.spell_engine.particle.Particles;

public class HomeTeleport extends Spell {
    public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(
        class_7924.field_42534, 
        ResourceIdentifier.get("resurgence-core", "home_teleport")
    );

    /**
     * Same arguments as DimensionalShift's constructor.
     */
    public HomeTeleport() {
        super(class_4081.field_18271, 0x4dff3c);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Always true, so method_5572 runs as soon as the spell is applied.
        return true;
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // On the client side nothing moves; the spell only removes itself.
        if (caster.method_37908().method_8608()) {
            caster.method_6016(this);
            return;
        }

        if (caster instanceof class_3222) {
            class_3222 player = (class_3222) caster;
            class_1937 world = player.method_37908();
            
            if (world instanceof class_3218) {
                class_3218 serverWorld = (class_3218) world;
                
                // Get player's spawn point (or world spawn if none)
                class_2338 spawnPos = player.method_26280();
                // Only a starting value: both branches below replace it, either with the world
                // from method_30002 or with the respawn dimension's world.
                class_3218 spawnWorld = serverWorld;
                
                // A null respawn position means none is set, so the default world's spawn point is
                // used.
                if (spawnPos == null) {
                    // Use world spawn
                    spawnWorld = player.method_5682().method_30002();
                    spawnPos = spawnWorld.method_43126();
                } else {
                    // Get spawn world from registry key
                    class_5321<class_1937> spawnDimension = player.method_26281();
                    spawnWorld = player.method_5682().method_3847(spawnDimension);
                    // When the respawn dimension has no world on this server, the world and
                    // position fall back together, so a stored position is never paired with a
                    // different world.
                    if (spawnWorld == null) {
                        spawnWorld = player.method_5682().method_30002();
                        spawnPos = spawnWorld.method_43126();
                    }
                }
                
                // Departure particles
                spawnDepartureParticles(serverWorld, player.method_19538());
                
                // Teleport player
                player.method_14251(
                    spawnWorld,
                    spawnPos.method_10263() + 0.5,
                    spawnPos.method_10264(),
                    spawnPos.method_10260() + 0.5,
                    player.method_36454(),
                    player.method_36455()
                );
                
                // Arrival particles
                class_243 arrivalPos = new class_243(
                    spawnPos.method_10263() + 0.5,
                    spawnPos.method_10264(),
                    spawnPos.method_10260() + 0.5
                );
                // Uses spawnWorld, not serverWorld, because the destination may be in another
                // world than the one the player left.
                spawnArrivalParticles(spawnWorld, arrivalPos);
                
                // Play teleport sound
                spawnWorld.method_43128(
                    null,
                    arrivalPos.field_1352,
                    arrivalPos.field_1351,
                    arrivalPos.field_1350,
                    class_3417.field_14879,
                    class_3419.field_15248,
                    1.0F,
                    1.0F
                );
                
                // Send arrival message
                player.method_7353(
                    class_2561.method_43471("spell.resurgence-core.home_teleport.arrival").method_27692(class_124.field_1060),
                    true
                );
                
                // Removed after arrival, since the always-true tick hook would otherwise teleport
                // the player again.
                caster.method_6016(this);
            } else {
                caster.method_6016(this);
            }
        } else {
            caster.method_6016(this);
        }
    }

    /**
     * 50 portal particles in a 2-block-wide box up to 2 blocks high, then 30 more in a 1.5-block
     * box, all drawn with fresh random offsets in the departure world.
     */
    private void spawnDepartureParticles(class_3218 world, class_243 pos) {
        // Mystical departure particles
        for (int i = 0; i < 50; i++) {
            world.method_14199(
                class_2398.field_11214, // Portal particles
                pos.field_1352 + (world.method_8409().method_43058() - 0.5) * 2.0,
                pos.field_1351 + world.method_8409().method_43058() * 2.0,
                pos.field_1350 + (world.method_8409().method_43058() - 0.5) * 2.0,
                1,
                (world.method_8409().method_43058() - 0.5) * 0.3,
                world.method_8409().method_43058() * 0.3,
                (world.method_8409().method_43058() - 0.5) * 0.3,
                0.1
            );
        }
        
        // Central vortex
        for (int i = 0; i < 30; i++) {
            world.method_14199(
                class_2398.field_11211,
                pos.field_1352 + (world.method_8409().method_43058() - 0.5) * 1.5,
                pos.field_1351 + world.method_8409().method_43058() * 1.5,
                pos.field_1350 + (world.method_8409().method_43058() - 0.5) * 1.5,
                1,
                0,
                0.2,
                0,
                0.05
            );
        }
    }

    /**
     * A ring of 40 roots particles from the spell engine library at radius 2 just above the floor,
     * then 50 more rising from one block up at the centre.
     */
    private void spawnArrivalParticles(class_3218 world, class_243 pos) {
        // Ground emergence particles using roots particle type
        for (int i = 0; i < 40; i++) {
            // For example, i = 20 gives angle PI, so that particle sits 2 blocks toward -x.
            double angle = (i / 40.0) * Math.PI * 2;
            double radius = 2.0;
            world.method_14199(
                Particles.roots.particleType,
                pos.field_1352 + Math.cos(angle) * radius,
                pos.field_1351 + 0.1,
                pos.field_1350 + Math.sin(angle) * radius,
                1,
                0,
                0.3,
                0,
                0.05
            );
        }
        
        // Rising particles
        for (int i = 0; i < 50; i++) {
            world.method_14199(
                class_2398.field_11207,
                pos.field_1352,
                pos.field_1351 + 1.0,
                pos.field_1350,
                1,
                (world.method_8409().method_43058() - 0.5) * 0.5,
                world.method_8409().method_43058() * 0.5,
                (world.method_8409().method_43058() - 0.5) * 0.5,
                0.1
            );
        }
    }
}
