/*
 * Defines a block that stores anima in its own block entity and tracks two state properties:
 * whether it is powered, and a damage level from 0 to 3. A right-click on the server leads to one
 * of three actions: charging, repair with a resonator, or an edict menu for a sneaking player with
 * an empty hand. Power is recomputed on neighbor updates and after a full repair. It turns on only
 * when the conduit is undamaged and at least four active pillars lie within a range that linked
 * Edict Anchors widen. The static helpers let edict-casting code find the conduit nearest a
 * player, pay its anima cost, strain it, and read bonuses from nearby anchors and nexuses.
 */
package net.elrano.resurgencecore.block.edict_structures;

import java.util.List;

import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.block.entity.EdictAnchorBlockEntity;
import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.elrano.resurgencecore.block.entity.RealityAnchorBlockEntity;
import net.elrano.resurgencecore.item.anima.AnimaCrystalItem;
import net.elrano.resurgencecore.item.anima.ValidConduitItem;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.ItemRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Anima Conduit Block
 * - Charged from anima items
 * - Repaired with the ANIMA_RESONATOR
 * - Supplies anima for edicts cast nearby
 */
public class AnimaConduitBlock extends class_2237 {
    /**
     * Set to true only by checkAndUpdatePower and cleared by damageConduit; it drives the idle
     * particles in the display tick.
     */
    public static final class_2746 POWERED = class_2746.method_11825("powered");
    /**
     * Damage level from 0 to 3; any value above 0 blocks power, and each repair lowers it one
     * step.
     */
    public static final class_2758 DAMAGE = class_2758.method_11867("damage", 0, 3);

    /**
     * Minimum count of active pillars, as counted by AnimaNetworkUtil, for the conduit to power
     * on.
     */
    private static final int REQUIRED_PILLARS = 4;
    /**
     * Pillar search radius before anchor bonuses; getEffectivePillarRange adds up to 8 to it.
     */
    private static final int BASE_PILLAR_RANGE = 8;
    /**
     * Anima value that the single source item found by findAnimaSource must reach for a repair;
     * the repair then uses up one item, not this amount.
     */
    private static final int REQUIRED_ANIMA = 1000;

    public AnimaConduitBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every placed conduit starts unpowered and undamaged; this needs both properties already
        // registered in method_9515.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(POWERED, false)
                .method_11657(DAMAGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or setting them on a state fails.
        builder.method_11667(POWERED, DAMAGE);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each conduit gets its own block entity holding its stored anima; the casts to
        // AnimaConduitBlockEntity elsewhere rely on this.
        return new AnimaConduitBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returns the model render type so the block is drawn from its model.
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);

        // All handling runs on the server; the client falls through to PASS.
        if (!world.field_9236) {
            AnimaConduitBlockEntity blockEntity = (AnimaConduitBlockEntity) world.method_8321(pos);
            // Without a block entity there is nowhere to store anima, so the click fails.
            if (blockEntity == null) return class_1269.field_5814;

            // CHARGE THE CONDUIT WITH ANIMA ITEMS
            if (stack.method_7909() instanceof ValidConduitItem) {
                return chargeConduit(state, world, pos, player, stack, blockEntity);
            }

            // REPAIR CONDUIT WITH ANIMA_RESONATOR
            if (stack.method_31574(ItemRegistry.ANIMA_RESONATOR) && state.method_11654(DAMAGE) > 0) {
                return attemptRepairWithResonator(state, world, pos, player, hand);
            }

            // OPEN CONDUIT EDICT MENU (only if sneaking with an empty hand)
            if (stack.method_7960() && player.method_5715()) {
                // The cast holds because this branch only runs on the server.
                NetworkHandler.openEdictMenu((class_3222) player, pos);
                return class_1269.field_5812;
            }
        }

        // Reached on the client and when no branch matched, e.g. a resonator on an undamaged
        // conduit or a player with an empty hand who is not sneaking.
        return class_1269.field_5811;
    }

    /**
     * Charge the conduit with anima crystals or raw anima items.
     */
    private class_1269 chargeConduit(class_2680 state, class_1937 world, class_2338 pos,
                                     class_1657 player, class_1799 stack,
                                     AnimaConduitBlockEntity blockEntity) {
        // The value comes from getAnimaValue, e.g. 500 for an Anima Ingot or the crystal's own
        // value.
        int animaValue = getAnimaValue(stack);
        int maxAnima = blockEntity.getMaxAnima();
        int currentAnima = blockEntity.getStoredAnima();

        // Check if already fully charged
        if (currentAnima >= maxAnima) {
            // Nothing is added or consumed when the store is already at or above its maximum.
            player.method_7353(
                    class_2561.method_43470("Conduit is fully charged!")
                            .method_27692(class_124.field_1054),
                    true
            );
            return class_1269.field_5814;
        }

        // Add anima; returns the amount actually added
        int canAdd = blockEntity.addAnima(animaValue);

        // Consume the item (unless creative mode)
        if (!player.method_7337()) {
            stack.method_7934(1);
        }

        // The cast holds because chargeConduit is only reached from the server branch of onUse.
        class_3218 serverWorld = (class_3218) world;

        // Spawn charging effect
        for (int i = 0; i < 20; i++) {
            // Each of the 20 particles lands within half a block of the block's centre
            // horizontally and anywhere in its height, with a small upward spread of 0.05.
            double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5);
            double y = pos.method_10264() + world.field_9229.method_43058();
            double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5);
            serverWorld.method_14199(
                    class_2398.field_11207,
                    x, y, z,
                    1, 0, 0.05, 0, 0
            );
        }

        // Play charge sound
        world.method_8396(
                null,
                pos,
                SoundRegistry.ANIMA_CONDUIT_CHARGE,
                class_3419.field_15245,
                1.0f,
                1.0f
        );

        // Reports the amount addAnima returned, then the new total; e.g. if it returned 300 and
        // the store now holds 900 of 1000, the line reads +300 anima (900/1000).
        player.method_7353(
                class_2561.method_43470("+" + canAdd + " anima (" + blockEntity.getStoredAnima() + "/" + maxAnima + ")")
                        .method_27692(class_124.field_1060),
                false
        );

        // Grant advancement
        if (player instanceof class_3222 serverPlayer) {
            // Granted on every successful charge; handling of repeat grants is left to
            // AnimaNetworkUtil.
            AnimaNetworkUtil.grantAdvancement(serverPlayer, "anima_lattice/first_charge");
        }

        return class_1269.field_5812;
    }

    // ==========================================
    // RESONATOR REPAIR
    // ==========================================

    /**
     * Attempts to repair the conduit using the ANIMA_RESONATOR.
     *
     * @param state The conduit block state
     * @param world The world
     * @param pos The conduit position
     * @param player The player performing the repair
     * @param hand The hand holding the resonator
     * @return ActionResult indicating success/failure
     */
    private class_1269 attemptRepairWithResonator(class_2680 state, class_1937 world, class_2338 pos,
                                                  class_1657 player, class_1268 hand) {
        // Step 1: Find anima source in inventory
        class_1799 animaSource = findAnimaSource(player);

        // Only the first ValidConduitItem in slot order is considered, so a low-value item in an
        // earlier slot fails the check even if a stronger one sits later.
        if (animaSource.method_7960()) {
            player.method_7353(
                    class_2561.method_43470("No anima source found in inventory!")
                            .method_27692(class_124.field_1061),
                    true
            );
            return class_1269.field_5814;
        }

        // Step 2: Get anima value from source
        int animaValue = getAnimaValue(animaSource);

        // Step 3: Check if enough anima for repair
        if (animaValue < REQUIRED_ANIMA) {
            // The fixed item values top out at 700, so only an AnimaCrystalItem whose own value is
            // at least 1000 gets past this check.
            player.method_7353(
                    class_2561.method_43470("Insufficient Anima")
                            .method_27692(class_124.field_1061),
                    true
            );
            return class_1269.field_5814;
        }

        // Step 4: Attempt repair
        int currentDamage = state.method_11654(DAMAGE);
        // The caller already guarantees that DAMAGE is above 0, so this lowers it by exactly one,
        // e.g. from 3 to 2; the clamp keeps it within the property's range of 0 to 3.
        int newDamage = Math.max(0, currentDamage - 1);

        // Update conduit state
        world.method_8501(pos, state.method_11657(DAMAGE, newDamage));

        // Step 5: Consume resources (not for creative players)
        if (!player.method_7337()) {
            // One item of the source stack is used, however far its value exceeds the threshold.
            animaSource.method_7934(1);
        }

        // Damage the resonator (unless creative)
        class_1799 resonator = player.method_5998(hand);
        if (!player.method_7337()) {
            // Costs one point of resonator durability; the callback runs if the resonator breaks
            // and signals the break for the hand that held it.
            resonator.method_7956(1, player, (user) -> user.method_20236(hand));
        }

        class_3218 serverWorld = (class_3218) world;

        // Step 6: Spawn repair effects
        spawnRepairEffects(serverWorld, pos);

        // Step 7: Play repair sound
        world.method_8396(
                null,
                pos,
                SoundRegistry.ANIMA_CONDUIT_REPAIR,
                class_3419.field_15245,
                1.0f,
                1.0f
        );

        // Step 8: Send feedback to player
        player.method_7353(
                class_2561.method_43470("Conduit Repaired")
                        .method_27695(class_124.field_1060, class_124.field_1067)
                        .method_10852(class_2561.method_43470(" (" + newDamage + "/3)")
                                .method_27692(newDamage == 0 ? class_124.field_1060 : class_124.field_1054)),
                true
        );

        // Step 9: Check if fully repaired and update power status
        if (newDamage == 0) {
            // Re-reads the state because the one passed in still carries the old damage and would
            // leave the conduit unpowered.
            checkAndUpdatePower(world, pos, world.method_8320(pos));
        }

        return class_1269.field_5812;
    }

    /**
     * Find the first anima source in player's inventory.
     *
     * @param player The player to search
     * @return The anima source stack, or ItemStack.EMPTY if none found
     */
    private class_1799 findAnimaSource(class_1657 player) {
        // Scans every inventory slot index from 0 upward and returns the live stack, so shrinking
        // it in the caller takes the item out of the inventory.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof ValidConduitItem) return stack;
        }
        return class_1799.field_8037;
    }

    /**
     * Get anima value for different items.
     *
     * @param stack The item stack
     * @return Anima points for this item
     */
    private int getAnimaValue(class_1799 stack) {
        // Anima Crystal (variable value)
        if (stack.method_7909() instanceof AnimaCrystalItem crystal) {
            // Crystals carry their own value, so they are checked before the fixed-value items.
            return crystal.getAnimaValue();
        }

        // Anima Rune (highest value)
        if (stack.method_31574(ItemRegistry.ANIMA_RUNE)) {
            return 700;
        }

        // Anima Ingot
        if (stack.method_31574(ItemRegistry.ANIMA_INGOT)) {
            return 500;
        }

        // Raw Anima
        if (stack.method_31574(ItemRegistry.RAW_ANIMA)) {
            return 300;
        }

        // Anima Shard (lowest value)
        if (stack.method_31574(ItemRegistry.ANIMA_SHARD)) {
            return 100;
        }

        // Anything else is worth 0, which adds no anima on a charge and fails the repair
        // threshold.
        return 0;
    }

    /**
     * Spawns repair completion particles.
     */
    private void spawnRepairEffects(class_3218 serverWorld, class_2338 pos) {
        // Helix effect around conduit
        for (int i = 0; i < 40; i++) {
            // Forty points step once around a circle of radius 1.5 while climbing 2 blocks; e.g.
            // point 10 sits a quarter turn round, half a block up.
            double angle = (i / 40.0) * Math.PI * 2;
            double radius = 1.5;
            double x = pos.method_10263() + 0.5 + Math.cos(angle) * radius;
            double z = pos.method_10260() + 0.5 + Math.sin(angle) * radius;
            double y = pos.method_10264() + (i / 40.0) * 2.0;

            serverWorld.method_14199(
                    class_2398.field_11207,
                    x, y, z,
                    1, 0, 0, 0, 0
            );
        }

        // Central burst
        for (int i = 0; i < 30; i++) {
            // Thirty particles fill a box two blocks wide around the centre, from half a block to
            // one and a half blocks up.
            double x = pos.method_10263() + 0.5 + (serverWorld.field_9229.method_43058() - 0.5) * 2.0;
            double y = pos.method_10264() + 0.5 + serverWorld.field_9229.method_43058();
            double z = pos.method_10260() + 0.5 + (serverWorld.field_9229.method_43058() - 0.5) * 2.0;

            serverWorld.method_14199(
                    class_2398.field_11208,
                    x, y, z,
                    1, 0, 0, 0, 0
            );
        }
    }

    /**
     * Checks conduit integrity and updates POWERED state.
     * Conduit must have 4+ pillars within range AND be undamaged.
     */
    private void checkAndUpdatePower(class_1937 world, class_2338 pos, class_2680 state) {
        // A damaged conduit is forced off and never counts pillars; the state is only written when
        // it actually changes.
        if (state.method_11654(DAMAGE) > 0) {
            // Damaged conduit cannot be powered
            if (state.method_11654(POWERED)) {
                world.method_8501(pos, state.method_11657(POWERED, false));
            }
            return;
        }

        // Get effective range (can be boosted by Edict Anchors)
        int effectiveRange = getEffectivePillarRange(world, pos);

        // Count active pillars in range
        int activePillars = AnimaNetworkUtil.countNearbyActivePillars(world, pos, effectiveRange);
        // E.g. with two linked Edict Anchors the search radius is 16, and four active pillars
        // inside it are enough.
        boolean shouldBePowered = activePillars >= REQUIRED_PILLARS;

        // Only a change of power is written, so repeated neighbor updates on a steady network do
        // no work and trigger no effects.
        if (shouldBePowered != state.method_11654(POWERED)) {
            world.method_8501(pos, state.method_11657(POWERED, shouldBePowered));

            // Particles, sound and the advancement happen only when the conduit switches from off
            // to on.
            if (shouldBePowered && world instanceof class_3218 serverWorld) {
                // Activation effects
                for (int i = 0; i < 50; i++) {
                    double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2;
                    double y = pos.method_10264() + world.field_9229.method_43058() * 2;
                    double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2;
                    serverWorld.method_14199(
                            class_2398.field_11207,
                            x, y, z,
                            1, 0, 0.1, 0, 0
                    );
                }

                world.method_8396(
                        null,
                        pos,
                        SoundRegistry.ANIMA_CONDUIT_ACTIVATE,
                        class_3419.field_15245,
                        1.0f,
                        1.0f
                );

                // Grant advancement
                class_3222 nearest = (class_3222) world.method_18459(
                        pos.method_10263(), pos.method_10264(), pos.method_10260(), 16, false
                );
                // The nearest player within 16 blocks of the conduit gets the advancement; if no
                // player is in range, nothing is granted.
                if (nearest != null) {
                    AnimaNetworkUtil.grantAdvancement(nearest, "anima_lattice/pillar_power");
                }
            }
        }
    }

    /**
     * Gets effective pillar range, modified by nearby Edict Anchors.
     */
    public static int getEffectivePillarRange(class_1937 world, class_2338 conduitPos) {
        // Anchors are searched within 16 blocks.
        List<EdictAnchorBlockEntity> anchors = AnimaNetworkUtil.findNearbyBlockEntities(
                world, conduitPos, 16, EdictAnchorBlockEntity.class
        );

        // Counts linked anchors up to two, so the result is 8, 12 or 16.
        int linkedCount = 0;
        for (EdictAnchorBlockEntity anchor : anchors) {
            if (anchor.isLinked()) {
                linkedCount++;
                if (linkedCount >= 2) break; // Max bonus
            }
        }

        // Each linked anchor adds 4 blocks to range (max +8)
        return BASE_PILLAR_RANGE + (linkedCount * 4);
    }

    /**
     * Gets effective combination cost, modified by Edict Anchors.
     */
    public static int getEffectiveCombinationCost(class_1937 world, class_2338 conduitPos) {
        // Starts from the block entity's base cost; the anchors below lower it.
        int baseCost = AnimaConduitBlockEntity.getCombinationCost();

        List<EdictAnchorBlockEntity> anchors = AnimaNetworkUtil.findNearbyBlockEntities(
                world, conduitPos, 16, EdictAnchorBlockEntity.class
        );

        int reduction = 0;
        for (EdictAnchorBlockEntity anchor : anchors) {
            // Unlike the range bonus, this reduction has no cap on the number of anchors; only the
            // floor of 300 limits it.
            if (anchor.isLinked() && anchor.getResonance() >= 2) {
                reduction += 50; // Each Edict Anchor reduces cost by 50
            }
        }

        // E.g. three linked anchors with resonance of 2 or more cut 150 from the base cost, but
        // the result never goes below 300.
        return Math.max(300, baseCost - reduction); // Minimum 300 anima
    }

    /**
     * Gets damage reduction, modified by Reality Anchors.
     */
    public static int getDamageReduction(class_1937 world, class_2338 conduitPos) {
        // Counts stabilized Reality Anchors within 12 blocks; damageConduit treats any count above
        // zero as full immunity.
        List<RealityAnchorBlockEntity> anchors = AnimaNetworkUtil.findNearbyBlockEntities(
                world, conduitPos, 12, RealityAnchorBlockEntity.class
        );

        int reduction = 0;
        for (RealityAnchorBlockEntity anchor : anchors) {
            if (anchor.isStabilized()) {
                reduction++;
            }
        }

        return reduction;
    }

    /**
     * Checks if Fate Nexus is active nearby.
     */
    public static boolean hasFateNexusNearby(class_1937 world, class_2338 conduitPos) {
        // Any active Fate Nexus within 10 blocks is enough; the loop returns at the first one.
        List<FateNexusBlockEntity> nexuses = AnimaNetworkUtil.findNearbyBlockEntities(
                world, conduitPos, 10, FateNexusBlockEntity.class
        );

        for (FateNexusBlockEntity nexus : nexuses) {
            if (nexus.isActive()) return true;
        }

        return false;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Ambient display particles: a powered, undamaged conduit emits drifting particles on
        // about half of its display ticks.
        if (state.method_11654(POWERED) && state.method_11654(DAMAGE) == 0) {
            if (random.method_43048(2) == 0) {
                double x = pos.method_10263() + random.method_43058();
                double y = pos.method_10264() + random.method_43058();
                double z = pos.method_10260() + random.method_43058();

                world.method_8406(
                        class_2398.field_29644,
                        x, y, z,
                        (random.method_43058() - 0.5) * 0.1,
                        0.05,
                        (random.method_43058() - 0.5) * 0.1
                );
            }
        } else if (state.method_11654(DAMAGE) > 1 && random.method_43048(5) == 0) {
            // Particles from a badly damaged conduit
            double x = pos.method_10263() + 0.5;
            // Reached only at damage 2 or 3, on roughly one display tick in five; an unpowered but
            // undamaged conduit, or one at damage 1, shows nothing.
            double y = pos.method_10264() + 0.5;
            double z = pos.method_10260() + 0.5;

            world.method_8406(
                    class_2398.field_11251,
                    x, y, z,
                    0, 0.05, 0
            );
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                            class_2338 sourcePos, boolean notify) {
        // Keeps the base neighbor handling before re-checking power.
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);

        if (!world.field_9236) {
            // Each neighbor update on the server re-evaluates power using the state passed in.
            checkAndUpdatePower(world, pos, state);
        }
    }

    /**
     * Damage the conduit by 1 point.
     * Cannot be damaged if Reality Anchors grant immunity.
     */
    public void damageConduit(class_1937 world, class_2338 pos) {
        // Reads the current state because callers pass only a position.
        class_2680 state = world.method_8320(pos);
        int currentDamage = state.method_11654(DAMAGE);

        // Check Reality Anchor immunity
        int reduction = getDamageReduction(world, pos);
        // Any stabilized Reality Anchor in range blocks all damage, not just part of it.
        if (reduction > 0) return;

        // At damage 3 nothing changes and no sound or particles play.
        if (currentDamage < 3) {
            int newDamage = currentDamage + 1;

            // Any hit also switches power off; power only returns through checkAndUpdatePower,
            // once the damage is back to 0.
            world.method_8501(pos, state
                    .method_11657(DAMAGE, newDamage)
                    .method_11657(POWERED, false));

            world.method_8396(
                    null,
                    pos,
                    SoundRegistry.ANIMA_CONDUIT_DAMAGE,
                    class_3419.field_15245,
                    1.0f,
                    1.0f
            );

            if (world instanceof class_3218 serverWorld) {
                for (int i = 0; i < 15; i++) {
                    double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.8;
                    double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.8;
                    double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.8;
                    serverWorld.method_14199(
                            class_2398.field_11251,
                            x, y, z,
                            1, 0, 0, 0, 0.02
                    );
                }
            }
        }
    }

    /**
     * Find and damage the nearest conduit (5 block radius).
     */
    public static void damageNearbyConduit(class_1937 world, class_1657 player) {
        // Only the server changes conduit state.
        if (world.field_9236) return;

        class_2338 playerPos = player.method_24515();

        // Walks positions up to 5 blocks away on each axis, nearest first, so only the closest
        // conduit is damaged.
        for (class_2338 pos : class_2338.method_25996(playerPos, 5, 5, 5)) {

            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof AnimaConduitBlock conduit) {
                conduit.damageConduit(world, pos);
                // This message is sent even when Reality Anchor immunity left the conduit
                // untouched.
                player.method_7353(
                        class_2561.method_43470("The conduit strains under the edict's power...")
                                .method_27692(class_124.field_1054),
                        true
                );
                return;
            }
        }

        // Reached when no conduit lies within the search box; nothing is damaged.
        player.method_7353(
                class_2561.method_43470("Warning: No conduit nearby to channel the edict energy!")
                        .method_27692(class_124.field_1061),
                false
        );
    }

    /**
     * Consume anima from the nearest conduit and apply bonuses.
     *
     * @param world The world
     * @param player The casting player
     * @return true if anima was consumed successfully
     */
    public static boolean consumeAnimaFromNearbyConduit(class_1937 world, class_1657 player) {
        // On the client nothing is consumed and false is returned.
        if (world.field_9236) return false;

        class_2338 playerPos = player.method_24515();

        for (class_2338 pos : class_2338.method_25996(playerPos, 5, 5, 5)) {

            class_2680 state = world.method_8320(pos);
            if (state.method_26204() instanceof AnimaConduitBlock) {
                // A conduit position without a block entity is skipped, and the search continues
                // outward.
                AnimaConduitBlockEntity blockEntity = (AnimaConduitBlockEntity) world.method_8321(pos);
                if (blockEntity != null) {
                    // The cost is computed from this conduit's own surroundings, so the anchors
                    // near the conduit count, not those near the player.
                    int cost = getEffectiveCombinationCost(world, pos);

                    // Whether or not consumeAnima succeeds, the search ends at this first conduit
                    // that has a block entity.
                    if (blockEntity.consumeAnima(cost)) {
                        player.method_7353(
                                class_2561.method_43470("Conduit: -" + cost + " anima (" + blockEntity.getStoredAnima() + " remaining)")
                                        .method_27692(class_124.field_1080),
                                false
                        );

                        // Grant XP bonus if Fate Nexus nearby
                        if (hasFateNexusNearby(world, pos)) {
                            // Adds 500 experience points directly, on top of the anima payment.
                            player.method_7255(500);
                            player.method_7353(
                                    class_2561.method_43470("\u00a7d\u2726 Fate Nexus amplifies the edict (+500 XP)")
                                            .method_27692(class_124.field_1076),
                                    false
                            );
                        }

                        return true;
                    } else {
                        player.method_7353(
                                class_2561.method_43470("Insufficient anima in conduit!")
                                        .method_27692(class_124.field_1061),
                                true
                        );
                        return false;
                    }
                }
            }
        }

        // False when no conduit with a block entity lies within 5 blocks on each axis.
        return false;
    }
}
