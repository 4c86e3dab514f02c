/*
 * Server-ticked block entity that runs one of two modes, chosen by the rift block's STABILIZED
 * property. Every 40 ticks it asks AnimaNetworkUtil whether an anchor is nearby, sets STABILIZED
 * to match and plays a sound on each change. While stabilized, it feeds 75 anima to a conduit
 * within 8 blocks every 80 ticks, remembers that conduit's position and grants an advancement to
 * the nearest player, and the intensity logic does not run. While unstabilized, intensity rises by
 * one every 200 ticks up to 3, adding particles, then a status effect, then damage, mob spawns and
 * loot drops. The intensity, damage, loot and feed counters and the linked position persist in
 * NBT, and GeckoLib loops an idle animation.
 */
package net.elrano.resurgencecore.block.entity;

import java.util.List;

import net.elrano.resurgencecore.block.edict_structures.AnomalyRiftBlock;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1559;
import net.minecraft.class_1593;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnomalyRiftBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Intervals are in ticks. At 20 ticks per second, 200, 100, 600 and 40 ticks are 10, 5, 30 and
     * 2 seconds.
     */
    private static final int INTENSITY_INTERVAL = 200;
    private static final int DAMAGE_INTERVAL = 100;
    private static final int LOOT_INTERVAL = 600;
    private static final int STABILIZATION_CHECK_INTERVAL = 40;

    // Conduit feeding constants
    private static final int RIFT_FEED_INTERVAL = 80;  // Every 4 seconds
    /**
     * At 75 per feed, an empty conduit reaches the 500 combination cost after 7 feeds (525 anima),
     * which takes 560 ticks.
     */
    private static final int RIFT_FEED_AMOUNT = 75;
    private static final int RIFT_FEED_RANGE = 8;

    private int intensityTickCounter = 0;
    private int damageTickCounter = 0;
    private int lootTickCounter = 0;
    private int stabilizationCheckCounter = 0;
    private int feedTickCounter = 0;

    /**
     * This is null when no conduit is linked. Only the stabilized feed cycle sets or clears it.
     */
    private class_2338 linkedConduitPos = null;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");

    public AnomalyRiftBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.ANOMALY_RIFT_BLOCK_ENTITY_TYPE, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller has no transition ticks and always requests the looping idle animation.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            event.getController().setAnimation(IDLE_ANIM);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Called each tick through the block's ticker. The stabilization check runs first, so the mode
     * chosen below already reflects an anchor that was placed or removed on this tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, AnomalyRiftBlockEntity be) {
        if (world.field_9236) return;
        // The later helpers need the server world for its particle and entity spawning.
        if (!(world instanceof class_3218 serverWorld)) return;

        // --- Anchor Stabilization Check ---
        boolean stabilized = state.method_11654(AnomalyRiftBlock.STABILIZED);
        int intensity = state.method_11654(AnomalyRiftBlock.INTENSITY);

        be.stabilizationCheckCounter++;
        if (be.stabilizationCheckCounter >= STABILIZATION_CHECK_INTERVAL) {
            be.stabilizationCheckCounter = 0;

            // The check runs only once per 40 ticks, so a new anchor can take up to 2 seconds to
            // take effect.
            boolean anchorNearby = AnimaNetworkUtil.isStabilizedByAnchor(world, pos);
            if (anchorNearby != stabilized) {
                // Stabilization state changed
                world.method_8501(pos, state.method_11657(AnomalyRiftBlock.STABILIZED, anchorNearby));
                // The state is read back so that the intensity update below writes onto the new
                // STABILIZED value. Reusing the old state there would undo the change.
                state = world.method_8320(pos);
                stabilized = anchorNearby;
                be.method_5431();

                if (anchorNearby) {
                    world.method_8396(null, pos, class_3417.field_14891,
                            class_3419.field_15245, 1.0f, 1.5f);
                } else {
                    world.method_8396(null, pos, class_3417.field_19344,
                            class_3419.field_15245, 1.0f, 0.5f);
                }
            }
        }

        // --- Stabilized behavior: feeds Anima Conduit ---
        if (stabilized) {
            // This counter advances only while stabilized, and the intensity, damage and loot
            // counters pause until the rift destabilizes.
            be.feedTickCounter++;
            if (be.feedTickCounter >= RIFT_FEED_INTERVAL) {
                be.feedTickCounter = 0;

                // Find nearby Anima Conduit within range
                AnimaConduitBlockEntity conduit = AnimaNetworkUtil.findNearbyConduit(world, pos, RIFT_FEED_RANGE);
                if (conduit != null) {
                    class_2338 conduitPos = conduit.method_11016();

                    // Open connection
                    if (!conduitPos.equals(be.linkedConduitPos)) {
                        // When nothing is linked yet, equals against null is false, so the first
                        // conduit found gets linked. A different conduit in range replaces the old
                        // link.
                        be.linkedConduitPos = conduitPos;
                        be.method_5431();
                    }

                    // Feed conduit
                    conduit.addAnima(RIFT_FEED_AMOUNT);

                    // Grant advancement to nearest player
                    class_3222 nearest = (class_3222) world.method_18459(
                            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 16, false);
                    // The nearest-player search is limited to 16 blocks around the rift centre,
                    // and no grant happens when nobody is that close.
                    if (nearest != null) {
                        AnimaNetworkUtil.grantAdvancement(nearest, "anima_lattice/rift_harvest");
                    }
                } else {
                    // No conduit nearby — close connection
                    if (be.linkedConduitPos != null) {
                        // A conduit that leaves range is unlinked only on the next feed cycle, up
                        // to 80 ticks later.
                        be.linkedConduitPos = null;
                        be.method_5431();
                    }
                }
            }

            // Ambient particles
            if (world.field_9229.method_43048(20) == 0) {
                // In stabilized mode, ambient particles appear on about one tick in 20, compared
                // with every tick for an active unstabilized rift.
                spawnAmbientParticles(serverWorld, pos);
            }
            // Returning here keeps a stabilized rift from gaining intensity, hurting players,
            // spawning mobs or dropping loot.
            return; // Skip normal intensity behavior
        }

        // --- Normal intensity behavior ---
        be.intensityTickCounter++;
        // The counter resets only when intensity rises, so starting from 0 the rift reaches
        // intensity 1, 2 and 3 at ticks 200, 400 and 600.
        if (be.intensityTickCounter >= INTENSITY_INTERVAL && intensity < 3) {
            be.intensityTickCounter = 0;
            intensity++;
            world.method_8501(pos, state.method_11657(AnomalyRiftBlock.INTENSITY, intensity));
            world.method_8396(null, pos, class_3417.field_14713,
                    class_3419.field_15251, 0.5f, 0.3f);
            be.method_5431();
        }

        // Intensity 1+: Ambient particles
        if (intensity >= 1) {
            // At intensity 1 and above, a burst of particles is sent on every tick.
            spawnAmbientParticles(serverWorld, pos);
        }

        // Intensity 2+: Status effect on nearby players
        if (intensity >= 2) {
            // The box is the block's own cube grown 6 blocks on every side, 13 blocks across.
            class_238 area = new class_238(pos).method_1014(6.0);
            List<class_1657> players = world.method_8390(
                    class_1657.class, area, p -> true);

            for (class_1657 player : players) {
                // The 100-tick effect is reapplied on every tick, so it stays on while a player is
                // in range and runs out about 5 seconds after they leave. The ambient flag is true
                // and particles are turned off.
                player.method_6092(new class_1293(
                        class_1294.field_38092, 100, 0, true, false));
            }
        }

        // Intensity 3: Damage nearby players + mob spawns + loot drops
        if (intensity >= 3) {
            be.damageTickCounter++;
            if (be.damageTickCounter >= DAMAGE_INTERVAL) {
                be.damageTickCounter = 0;
                // The damage area is smaller, 9 blocks across, and each hit deals 2.0 damage every
                // 100 ticks.
                class_238 damageArea = new class_238(pos).method_1014(4.0);
                List<class_1657> nearbyPlayers = world.method_8390(
                        class_1657.class, damageArea, p -> true);

                for (class_1657 player : nearbyPlayers) {
                    player.method_5643(world.method_48963().method_48831(), 2.0f);
                }
            }

            // Random hostile mob spawns
            if (world.field_9229.method_43048(400) == 0) {
                // At 1 in 400 per tick, a spawn attempt happens about once every 20 seconds on
                // average.
                spawnHostileMob(serverWorld, pos);
            }

            // Rare loot drop
            be.lootTickCounter++;
            // At intensity 3, one loot drop comes out every 600 ticks.
            if (be.lootTickCounter >= LOOT_INTERVAL) {
                be.lootTickCounter = 0;
                dropRareLoot(serverWorld, pos);
            }
        }
    }

    // --- Helper Methods ---

    private static void spawnAmbientParticles(class_3218 world, class_2338 pos) {
        // Particles scattered around the rift
        for (int i = 0; i < 5; i++) {
            // Each of the 5 particles lands somewhere within one block of the centre on every
            // axis.
            double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2.0;
            double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2.0;
            double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2.0;

            world.method_14199(class_2398.field_11214, x, y, z,
                    1, 0, 0, 0, 0.5);
        }

        // Occasional single particle with random drift from the center
        if (world.field_9229.method_43048(3) == 0) {
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 0.5;
            double z = pos.method_10260() + 0.5;

            // The three spread values are each drawn from −0.25 to 0.25.
            world.method_14199(class_2398.field_11207, x, y, z,
                    1, (world.field_9229.method_43058() - 0.5) * 0.5,
                    (world.field_9229.method_43058() - 0.5) * 0.5,
                    (world.field_9229.method_43058() - 0.5) * 0.5, 0.02);
        }
    }

    private static void spawnHostileMob(class_3218 world, class_2338 pos) {
        // If no air block lies within 3 blocks, nothing spawns and no sound plays.
        class_2338 spawnPos = AnimaNetworkUtil.findNearbyAirBlock(world, pos, 3);
        if (spawnPos == null) return;

        // The two mob types are chosen with equal odds.
        if (world.field_9229.method_43056()) {
            class_1559 endermite = class_1299.field_6128.method_5883(world);
            if (endermite != null) {
                endermite.method_5808(
                        spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                        world.field_9229.method_43057() * 360.0f, 0.0f);
                world.method_8649(endermite);
            }
        } else {
            class_1593 phantom = class_1299.field_6078.method_5883(world);
            // This mob is placed 2 blocks above the air block found, while the other stands on it.
            // Both get a random yaw from 0 to 360.
            if (phantom != null) {
                phantom.method_5808(
                        spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 2, spawnPos.method_10260() + 0.5,
                        world.field_9229.method_43057() * 360.0f, 0.0f);
                world.method_8649(phantom);
            }
        }

        // The sound plays whenever an air block was found, even if entity creation returned null.
        world.method_8396(null, pos, class_3417.field_14879,
                class_3419.field_15251, 1.0f, 0.5f);
    }

    private static void dropRareLoot(class_3218 world, class_2338 pos) {
        // Random rare loot drop
        int roll = world.field_9229.method_43048(10);

        class_1799 loot;
        // The roll is 0–9: 0–2 gives 1–3 shards, 3–5 gives raw anima, 6–7 gives an ingot and 8–9
        // gives a crystal, for odds of 3, 3, 2 and 2 in 10.
        if (roll < 3) {
            // 30% chance: Anima Shard
            loot = new class_1799(ItemRegistry.ANIMA_SHARD, 1 + world.field_9229.method_43048(3));
        } else if (roll < 6) {
            // 30% chance: Raw Anima
            loot = new class_1799(ItemRegistry.RAW_ANIMA, 1);
        } else if (roll < 8) {
            // 20% chance: Anima Ingot
            loot = new class_1799(ItemRegistry.ANIMA_INGOT, 1);
        } else {
            // 20% chance: Chaotic Anima Crystal
            loot = new class_1799(ItemRegistry.CHAOTIC_ANIMA_CRYSTAL, 1);
        }

        // The item appears centred one block above the rift's base.
        class_1542 itemEntity = new class_1542(world,
                pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, loot);
        // The item is tossed upward at 0.2 with a horizontal jitter of at most 0.05 per axis.
        itemEntity.method_18800(
                (world.field_9229.method_43058() - 0.5) * 0.1,
                0.2,
                (world.field_9229.method_43058() - 0.5) * 0.1);

        world.method_8649(itemEntity);
    }

    public class_2338 getLinkedConduitPos() {
        return linkedConduitPos;
    }

    // --- NBT Serialization ---

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Missing keys load as 0. The stabilization counter is not stored, so after a load the
        // first anchor check comes 40 ticks later.
        intensityTickCounter = nbt.method_10550("IntensityTick");
        damageTickCounter = nbt.method_10550("DamageTick");
        lootTickCounter = nbt.method_10550("LootTick");
        feedTickCounter = nbt.method_10550("FeedTick");

        // LinkedX exists only when a link was saved, so its absence restores a null link.
        if (nbt.method_10545("LinkedX")) {
            linkedConduitPos = new class_2338(
                    nbt.method_10550("LinkedX"),
                    nbt.method_10550("LinkedY"),
                    nbt.method_10550("LinkedZ"));
        } else {
            linkedConduitPos = null;
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("IntensityTick", intensityTickCounter);
        nbt.method_10569("DamageTick", damageTickCounter);
        nbt.method_10569("LootTick", lootTickCounter);
        nbt.method_10569("FeedTick", feedTickCounter);

        // All three coordinates are written only for a non-null link, which matches the presence
        // check on load.
        if (linkedConduitPos != null) {
            nbt.method_10569("LinkedX", linkedConduitPos.method_10263());
            nbt.method_10569("LinkedY", linkedConduitPos.method_10264());
            nbt.method_10569("LinkedZ", linkedConduitPos.method_10260());
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
