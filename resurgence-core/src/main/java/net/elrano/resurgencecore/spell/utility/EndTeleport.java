/*
 * Sends a server player straight to a fixed point in the End when the spell fires, once they pass
 * a PlayerLevelData level check and have completed minecraft:end/kill_dragon. method_5572 runs the
 * checks in order, looks up the End world and builds a platform with createArrivalPlatform. It
 * then spawns departure particles, teleports, spawns arrival particles, plays a sound and sends a
 * message. Every branch, including each failed check, removes the spell from the caster.
 * createArrivalPlatform is package-visible, and DimensionalShift calls it as well.
 */
package net.elrano.resurgencecore.spell.utility;

import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.util.Spell;
import net.elrano.slimesapi.api.ResourceIdentifier;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class EndTeleport extends Spell {
    public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(
        class_7924.field_42534, 
        ResourceIdentifier.get("resurgence-core", "end_teleport")
    );
    
    /**
     * The PlayerLevelData level must be at least this; the refusal message hard-codes the same 40
     * in its text.
     */
    private static final int REQUIRED_LEVEL = 40;

    public EndTeleport() {
        super(class_4081.field_18271, 0x8b008b);
    }

    /**
     * Always true, so the tick hook runs at once and method_5572 decides everything on its first
     * call.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // Client-side copies only remove themselves; the checks and teleport happen on the server.
        if (caster.method_37908().method_8608()) {
            caster.method_6016(this);
            return;
        }

        // Both the player check and the server-world check must pass; otherwise the spell is only
        // removed.
        if (caster instanceof class_3222) {
            class_3222 player = (class_3222) caster;
            class_1937 world = player.method_37908();
            
            if (world instanceof class_3218) {
                class_3218 serverWorld = (class_3218) world;
                
                // Check level requirement
                int playerLevel = PlayerLevelData.getLevel(player);
                // A level 39 player gets this message, and the dragon advancement is never looked
                // up.
                if (playerLevel < REQUIRED_LEVEL) {
                    player.method_7353(
                        class_2561.method_43470("You must be level 40 to use End Teleport!").method_27692(class_124.field_1061),
                        true
                    );
                    caster.method_6016(this);
                    return;
                }
                
                // Check if Ender Dragon has been killed
                if (!hasKilledDragon(player)) {
                    player.method_7353(
                        class_2561.method_43470("You must defeat the Ender Dragon to unlock End Teleport!").method_27692(class_124.field_1061),
                        true
                    );
                    caster.method_6016(this);
                    return;
                }
                
                // Get The End
                class_3218 endWorld = player.method_5682().method_3847(class_1937.field_25181);
                // If the server returns no End world, the player is told and stays put, and no
                // platform is built.
                if (endWorld == null) {
                    player.method_7353(
                        class_2561.method_43470("The End is not available!").method_27692(class_124.field_1061),
                        true
                    );
                    caster.method_6016(this);
                    return;
                }
                
                // Fixed End arrival point
                class_2338 endSpawn = new class_2338(100, 50, 0); // Default End spawn area
                // Rebuilt on every cast before the teleport, so the player lands on obsidian at y
                // 49 with air at y 50 to 52.
                createArrivalPlatform(endWorld, endSpawn);
                
                // Departure particles
                spawnDepartureParticles(serverWorld, player.method_19538());
                
                // Teleport
                player.method_14251(
                    endWorld,
                    endSpawn.method_10263() + 0.5,
                    endSpawn.method_10264(),
                    endSpawn.method_10260() + 0.5,
                    player.method_36454(),
                    player.method_36455()
                );
                
                // Arrival particles
                class_243 arrivalPos = new class_243(
                    endSpawn.method_10263() + 0.5,
                    endSpawn.method_10264(),
                    endSpawn.method_10260() + 0.5
                );
                // Particles and sound use the block-centred point the player was sent to, in the
                // End world.
                spawnArrivalParticles(endWorld, arrivalPos);
                
                // Play dimension teleport sound
                endWorld.method_43128(
                    null,
                    arrivalPos.field_1352,
                    arrivalPos.field_1351,
                    arrivalPos.field_1350,
                    class_3417.field_14879,
                    class_3419.field_15248,
                    1.0F,
                    0.8F
                );
                
                player.method_7353(
                    class_2561.method_43470("Teleported to the End").method_27692(class_124.field_1076),
                    true
                );
                
                // Removed after success, since the always-true tick hook would otherwise send the
                // player again.
                caster.method_6016(this);
            } else {
                caster.method_6016(this);
            }
        } else {
            caster.method_6016(this);
        }
    }

    /**
     * Reads this player's own progress on minecraft:end/kill_dragon; if the server has no such
     * advancement, the answer is false and the cast is refused.
     */
    private boolean hasKilledDragon(class_3222 player) {
        // Check if player has the end/kill_dragon advancement
        class_161 advancement = player.method_5682().method_3851().method_12896(
            new class_2960("minecraft", "end/kill_dragon")
        );
        if (advancement != null) {
            class_167 progress = player.method_14236().method_12882(advancement);
            return progress.method_740();
        }
        return false;
    }

    /**
     * Fills a 5x5 footprint centred on spawn: the layer at y - 1 becomes obsidian and the layers
     * y, y + 1 and y + 2 become air, 100 blocks in all. For example, spawn 100,50,0 gives obsidian
     * at y 49 over x 98..102 and z -2..2. Nothing is checked first, so any blocks already there
     * are overwritten.
     */
    static void createArrivalPlatform(class_3218 world, class_2338 spawn) {
        // Obsidian floor below the arrival point, with clear space above it
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = -1; y < 3; y++) {
                    world.method_8501(spawn.method_10069(x, y, z),
                        y == -1 ? class_2246.field_10540.method_9564() : class_2246.field_10124.method_9564());
                }
            }
        }
    }

    /**
     * 50 portal particles scattered in a 2-block-wide box up to 2 blocks high around pos, then 30
     * more in a 1.5-block box; each coordinate gets its own random value.
     */
    private void spawnDepartureParticles(class_3218 world, class_243 pos) {
        // Ender particles
        for (int i = 0; i < 50; i++) {
            world.method_14199(
                class_2398.field_11214, // Portal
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
        
        // End crystal particles
        for (int i = 0; i < 30; i++) {
            world.method_14199(
                class_2398.field_11216, // Dragon breath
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
     * A ring of 40 particles at radius 2 just above the floor, then 50 portal particles from one
     * block up at the centre.
     */
    private void spawnArrivalParticles(class_3218 world, class_243 pos) {
        // Emergence from ground
        for (int i = 0; i < 40; i++) {
            // For example, i = 10 gives angle PI/2, so that particle sits 2 blocks toward +z.
            double angle = (i / 40.0) * Math.PI * 2;
            double radius = 2.0;
            world.method_14199(
                class_2398.field_11207,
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
                class_2398.field_11214, // Portal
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
