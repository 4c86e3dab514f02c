/*
 * Moves a server player one step along a fixed cycle of realms each time the spell fires:
 * Overworld to Nether, Nether to End, Aethara or back, End to Aethara or back, and anything else
 * to the Overworld. method_5572 asks getNextDimension for the next realm, whose End and Aethara
 * branches depend on level and advancement checks. It then has calculateTargetPos turn the current
 * position into a landing block there. Particles are spawned at the old spot before the teleport
 * and at the new one after it, followed by a sound and a status message. Every path through
 * method_5572 ends by removing the spell from the caster.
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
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

public class DimensionalShift extends Spell {
    public static final class_5321<class_8110> DAMAGE = class_5321.method_29179(
        class_7924.field_42534, 
        ResourceIdentifier.get("resurgence-core", "dimensional_shift")
    );
    
    /**
     * Minimum PlayerLevelData level before the cycle may route through the End; EndTeleport checks
     * its own copy of the same 40.
     */
    private static final int END_REQUIRED_LEVEL = 40;
    /**
     * Key for the edenring:edenring world; whether the server has it only shows when method_3847
     * returns a world in method_5572.
     */
    private static final class_5321<class_1937> AETHARA = class_5321.method_29179(
        class_7924.field_41223, 
        new class_2960("edenring", "edenring")
    );

    public DimensionalShift() {
        super(class_4081.field_18271, 0x4dff3c);
    }

    /**
     * Answers true for any duration and amplifier, so the tick hook is never skipped and
     * method_5572 runs as soon as the spell is applied.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 caster, int amplifier) {
        // On the client side nothing is moved; the spell only removes itself there.
        if (caster.method_37908().method_8608()) {
            caster.method_6016(this);
            return;
        }

        // Only server players can shift; any other living caster takes the else branch and just
        // loses the spell.
        if (caster instanceof class_3222) {
            class_3222 player = (class_3222) caster;
            class_3218 currentWorld = (class_3218) player.method_37908();
            class_5321<class_1937> currentDim = currentWorld.method_27983();
            
            // Determine next dimension in cycle
            class_5321<class_1937> nextDim = getNextDimension(player, currentDim);
            
            if (nextDim == null) {
                player.method_7353(
                    class_2561.method_43470("No available realms to shift to!").method_27692(class_124.field_1061),
                    true
                );
                caster.method_6016(this);
                return;
            }
            
            // The chosen realm may have no world on this server, for example when edenring is
            // absent; the player is then told, and nothing moves or spawns.
            class_3218 targetWorld = player.method_5682().method_3847(nextDim);
            if (targetWorld == null) {
                player.method_7353(
                    class_2561.method_43470("Target realm is not available!").method_27692(class_124.field_1061),
                    true
                );
                caster.method_6016(this);
                return;
            }
            
            // Calculate target position based on dimension coordinate conversion
            class_243 currentPos = player.method_19538();
            // Computed from the position read before the teleport, because after method_14251 the
            // player's coordinates already belong to the new realm.
            class_2338 targetPos = calculateTargetPos(currentDim, nextDim, currentPos, targetWorld);
            
            // Departure particles
            spawnDepartureParticles(currentWorld, currentPos);
            
            // Teleport player
            player.method_14251(
                targetWorld,
                targetPos.method_10263() + 0.5,
                targetPos.method_10264(),
                targetPos.method_10260() + 0.5,
                player.method_36454(),
                player.method_36455()
            );
            
            // Arrival particles
            class_243 arrivalPos = new class_243(
                targetPos.method_10263() + 0.5,
                targetPos.method_10264(),
                targetPos.method_10260() + 0.5
            );
            // Uses the same block-centred point the player was sent to, so the effect appears
            // where they land in targetWorld.
            spawnArrivalParticles(targetWorld, arrivalPos);
            
            // Play teleport sound
            targetWorld.method_43128(
                null,
                arrivalPos.field_1352,
                arrivalPos.field_1351,
                arrivalPos.field_1350,
                class_3417.field_14879,
                class_3419.field_15248,
                1.0F,
                1.2F
            );
            
            // Send arrival message
            String dimName = getDimensionName(nextDim);
            // getDimensionName only knows the four cycle realms; any other key reads as Unknown
            // Realm.
            player.method_7353(
                class_2561.method_43470("Shifted to " + dimName).method_27692(class_124.field_1060),
                true
            );
            
            // Removing the spell after the shift matters, because method_5552 always answers true
            // and the hook would otherwise move the player again on the next tick.
            caster.method_6016(this);
        } else {
            caster.method_6016(this);
        }
    }

    /**
     * Checks run in a fixed order, and in the Nether the End wins over Aethara. For example, a
     * level 45 player with the dragon advancement goes Nether to End and reaches Aethara only from
     * there. The same player without the dragon but with aethara_teleport goes straight to
     * Aethara. A player with neither returns to the Overworld.
     */
    private class_5321<class_1937> getNextDimension(class_3222 player, class_5321<class_1937> current) {
        // Overworld -> Nether
        if (current.equals(class_1937.field_25179)) {
            return class_1937.field_25180;
        }
        
        // Nether -> End (if unlocked), Aethara (if unlocked) or back to Overworld
        if (current.equals(class_1937.field_25180)) {
            if (canAccessEnd(player)) {
                return class_1937.field_25181;
            }
            // If can access Aethara (EdenRing), go to it
            if (canAccessAethara(player)) {
                return AETHARA;
            }
            return class_1937.field_25179;
        }
        
        // End -> Aethara (if unlocked) or back to Overworld
        if (current.equals(class_1937.field_25181)) {
            if (canAccessAethara(player)) {
                return AETHARA;
            }
            return class_1937.field_25179;
        }
        
        // Aethara -> back to Overworld
        if (current.equals(AETHARA)) {
            return class_1937.field_25179;
        }
        
        // Default: return to Overworld
        return class_1937.field_25179;
    }

    /**
     * Both conditions are needed: a PlayerLevelData level of at least 40, then the completed
     * minecraft:end/kill_dragon advancement. A level 39 player gets false without the advancement
     * being looked up. If the server has no such advancement, the End stays closed.
     */
    private boolean canAccessEnd(class_3222 player) {
        // Check level requirement
        int playerLevel = PlayerLevelData.getLevel(player);
        if (playerLevel < END_REQUIRED_LEVEL) {
            return false;
        }
        
        // Check if Ender Dragon has been killed
        class_161 advancement = player.method_5682().method_3851().method_12896(
            new class_2960("minecraft", "end/kill_dragon")
        );
        if (advancement != null) {
            // Progress comes from this player's own advancement tracker, so one player's
            // completion does not open the End for another.
            class_167 progress = player.method_14236().method_12882(advancement);
            return progress.method_740();
        }
        return false;
    }

    /**
     * Same lookup as canAccessEnd but with no level gate. If the
     * resurgence-core:story/aethara_teleport advancement does not exist on the server, Aethara is
     * closed to everyone.
     */
    private boolean canAccessAethara(class_3222 player) {
        // Check if player has the aethara_teleport advancement
        class_161 advancement = player.method_5682().method_3851().method_12896(
            new class_2960("resurgence-core", "story/aethara_teleport")
        );
        if (advancement != null) {
            class_167 progress = player.method_14236().method_12882(advancement);
            return progress.method_740();
        }
        return false;
    }

    /**
     * Branches are tried in order and the first match wins. Only the Overworld and Nether pair
     * scales the position. End and Aethara arrivals ignore the source position. A pair matched by
     * nothing, such as an unknown realm heading to the Overworld, keeps the truncated current
     * coordinates.
     */
    private class_2338 calculateTargetPos(
        class_5321<class_1937> from,
        class_5321<class_1937> to,
        class_243 currentPos,
        class_3218 targetWorld
    ) {
        // Overworld -> Nether: divide by 8
        if (from.equals(class_1937.field_25179) && to.equals(class_1937.field_25180)) {
            // The (int) cast truncates toward zero, not toward negative infinity. For example, x =
            // -20 gives -2.5, which becomes -2, and x = 100 gives 12. Y is clamped to 32..120 as the
            // starting point, then the nearest open spot with solid ground in that range is used.
            return findNetherStandPos(targetWorld, new class_2338(
                (int)(currentPos.field_1352 / 8),
                Math.max(32, Math.min(120, (int)currentPos.field_1351)),
                (int)(currentPos.field_1350 / 8)
            ));
        }
        
        // Nether -> Overworld: multiply by 8
        if (from.equals(class_1937.field_25180) && to.equals(class_1937.field_25179)) {
            // This multiplies by 8, and y is the Overworld surface at that column. For example,
            // x = 12.7 gives 101.6, which becomes 101.
            int overworldX = (int)(currentPos.field_1352 * 8);
            // Z is truncated the same way: z = -1.3 gives -10.4, which becomes -10.
            int overworldZ = (int)(currentPos.field_1350 * 8);
            // Reading a block loads the column's chunk, since an unloaded chunk gives the world's bottom as its top.
            targetWorld.method_8320(new class_2338(overworldX, 0, overworldZ));
            return new class_2338(
                overworldX,
                targetWorld.method_8624(class_2902.class_2903.field_13197, overworldX, overworldZ),
                overworldZ
            );
        }
        
        // Any -> End: fixed arrival point
        if (to.equals(class_1937.field_25181)) {
            // Every route into the End lands here, whatever the source position. EndTeleport uses
            // the same point and builds the same platform.
            class_2338 endSpawn = new class_2338(100, 50, 0); // Default End spawn area
            // Built before returning so the floor exists when method_5572 teleports onto it; any
            // blocks already in that space are replaced on every shift into the End.
            EndTeleport.createArrivalPlatform(targetWorld, endSpawn);
            return endSpawn;
        }
        
        // Any -> Aethara: safe spawn point
        if (to.equals(AETHARA)) {
            // Every Aethara arrival uses the target world's spawn point from method_43126,
            // whatever realm the player left.
            return targetWorld.method_43126(); // Use world spawn point
        }
        
        // End/Aethara -> Overworld: use world spawn
        if (to.equals(class_1937.field_25179)) {
            // Only End and Aethara sources leave by world spawn here; other sources bound for the
            // Overworld fall through to the last return.
            if (from.equals(class_1937.field_25181) || from.equals(AETHARA)) {
                return targetWorld.method_43126();
            }
        }
        
        // Same dimension or unknown: keep position
        return new class_2338((int)currentPos.field_1352, (int)currentPos.field_1351, (int)currentPos.field_1350);
    }

    /**
     * Searches the start column outward, one step up and one down per value of d. It wants a block
     * that is air, with air above it and a solid block below. d runs to 88, the whole span of
     * 32..120, so every y in that range is tried from any start inside it. For example, start y 64
     * checks 64, 64, 63, 65, 62, 66 and so on. When nothing matches, the start position is
     * returned as it is.
     */
    private class_2338 findNetherStandPos(class_3218 world, class_2338 start) {
        for (int d = 0; d <= 88; d++) {
            for (int y : new int[] {start.method_10264() - d, start.method_10264() + d}) {
                class_2338 pos = new class_2338(start.method_10263(), y, start.method_10260());
                // Candidates outside 32..120 are skipped, not clamped, so once one side passes the
                // range edge only the other side still supplies candidates.
                if (y >= 32 && y <= 120
                        && world.method_8320(pos).method_26215()
                        && world.method_8320(pos.method_10084()).method_26215()
                        && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                    return pos;
                }
            }
        }
        return start;
    }

    private String getDimensionName(class_5321<class_1937> dimension) {
        if (dimension.equals(class_1937.field_25179)) {
            return "Overworld";
        }
        if (dimension.equals(class_1937.field_25180)) {
            return "Nether";
        }
        if (dimension.equals(class_1937.field_25181)) {
            return "End";
        }
        if (dimension.equals(AETHARA)) {
            return "Aethara";
        }
        return "Unknown Realm";
    }

    /**
     * A ring of 60 portal particles 1.5 blocks out at chest height, then 40 more from the centre.
     * Nothing here depends on the teleport, so it is called on the departure world before the
     * player moves.
     */
    private void spawnDepartureParticles(class_3218 world, class_243 pos) {
        // Reality-shattering particles
        for (int i = 0; i < 60; i++) {
            // i / 60.0 spaces the points evenly around the circle: i = 15 gives a quarter turn,
            // PI/2, so that particle sits 1.5 blocks along +z.
            double angle = (i / 60.0) * Math.PI * 2;
            double radius = 1.5;
            world.method_14199(
                class_2398.field_11214, // Portal particles
                pos.field_1352 + Math.cos(angle) * radius,
                pos.field_1351 + 1.0,
                pos.field_1350 + Math.sin(angle) * radius,
                1,
                (world.method_8409().method_43058() - 0.5) * 0.2,
                world.method_8409().method_43058() * 0.3,
                (world.method_8409().method_43058() - 0.5) * 0.2,
                0.1
            );
        }
        
        // Central burst
        for (int i = 0; i < 40; i++) {
            // Random values are drawn fresh for each particle, so the burst spreads out rather
            // than stacking on one point.
            world.method_14199(
                class_2398.field_23190,
                pos.field_1352,
                pos.field_1351 + 1.0,
                pos.field_1350,
                1,
                (world.method_8409().method_43058() - 0.5) * 0.5,
                world.method_8409().method_43058() * 0.5,
                (world.method_8409().method_43058() - 0.5) * 0.5,
                0.15
            );
        }
    }

    /**
     * Same ring layout as the departure effect, with 50 points at radius 2.5 just above the floor,
     * then 60 portal particles rising from one block up.
     */
    private void spawnArrivalParticles(class_3218 world, class_243 pos) {
        // Dimensional rift formation
        for (int i = 0; i < 50; i++) {
            // For example, i = 25 gives angle PI, so that particle sits 2.5 blocks toward -x.
            double angle = (i / 50.0) * Math.PI * 2;
            double radius = 2.5;
            world.method_14199(
                class_2398.field_11207,
                pos.field_1352 + Math.cos(angle) * radius,
                pos.field_1351 + 0.1,
                pos.field_1350 + Math.sin(angle) * radius,
                1,
                0,
                0.4,
                0,
                0.05
            );
        }
        
        // Rising emergence particles
        for (int i = 0; i < 60; i++) {
            world.method_14199(
                class_2398.field_11214, // Portal particles
                pos.field_1352,
                pos.field_1351 + 1.0,
                pos.field_1350,
                1,
                (world.method_8409().method_43058() - 0.5) * 0.6,
                world.method_8409().method_43058() * 0.6,
                (world.method_8409().method_43058() - 0.5) * 0.6,
                0.2
            );
        }
    }
}
