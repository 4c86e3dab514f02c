/*
 * Runs a deposit block that slowly spends its charge feeding anima into a nearby conduit. While it
 * is active, it also periodically hits nearby living entities with a random status effect. The
 * static tick runs only on the server. It reads DEPLETED and CHARGE from the block state, advances
 * separate feed, pulse and storm counters, and writes any charge change back as a new block state.
 * A depleted deposit only regains charge during storms. The linked conduit position and the
 * suppression timer live in the entity, are saved to NBT and reach clients through sync and the
 * update packet.
 */
package net.elrano.resurgencecore.block.entity;

import java.util.List;

import net.elrano.resurgencecore.block.edict_structures.WildAnimaDepositBlock;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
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

public class WildAnimaDepositBlockEntity extends class_2586 {

    private static final int FEED_INTERVAL      = 80;    // 4 seconds
    private static final int FEED_AMOUNT        = 100;   // anima per feed tick
    private static final int PULSE_INTERVAL     = 200;   // 10 seconds
    /**
     * One recharge step per 600 storm ticks means a drained deposit needs 8 × 600 = 4800 storm
     * ticks to refill to 8. A full deposit empties in 8 × FEED_INTERVAL = 640 ticks and delivers
     * at most 8 × FEED_AMOUNT = 800 anima.
     */
    private static final int STORM_RECHARGE_INTERVAL = 600;

    /**
     * Each pulse picks one entry uniformly at random, so adding an entry changes the odds with no
     * other edit.
     */
    private static final class_1291[] PULSE_EFFECTS = new class_1291[]{
            class_1294.field_5904,
            class_1294.field_5909,
            class_1294.field_5912,
            class_1294.field_5911
    };

    /**
     * Each counter advances only in the branch of tick that uses it and is saved to NBT, so timing
     * resumes after a reload.
     */
    private int feedTickCounter    = 0;
    private int pulseTickCounter   = 0;
    private int stormTickCounter   = 0;
    /**
     * Counts down once per server tick whatever the charge or weather. A pulse falling due while
     * it is above zero is skipped.
     */
    private int suppressionTicks   = 0;
    /**
     * Null means no conduit was found at the last feed. The feed target comes from a fresh search
     * each time, not from this field.
     */
    private class_2338 linkedConduitPos = null;

    public WildAnimaDepositBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.WILD_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WildAnimaDepositBlockEntity be) {
        if (world.field_9236) return;

        boolean depleted = state.method_11654(WildAnimaDepositBlock.DEPLETED);

        // Decrement suppression
        if (be.suppressionTicks > 0) be.suppressionTicks--;

        // Depleted: recharge passively during storms
        if (depleted && world.method_8546()) {
            // This counter only climbs while depleted and storming, and it is not reset when the
            // storm ends, so progress carries over to the next storm.
            be.stormTickCounter++;
            if (be.stormTickCounter >= STORM_RECHARGE_INTERVAL) {
                be.stormTickCounter = 0;
                int charge = state.method_11654(WildAnimaDepositBlock.CHARGE);
                int newCharge = Math.min(charge + 1, 8);
                class_2680 newState = state.method_11657(WildAnimaDepositBlock.CHARGE, newCharge);
                // charge + 1 is at least 1, so the first recharge step always clears DEPLETED. A
                // deposit drained to 0 returns with charge 1, which one successful feed spends
                // again.
                if (newCharge > 0) newState = newState.method_11657(WildAnimaDepositBlock.DEPLETED, false);
                world.method_8501(pos, newState);
            }
            // Returning here keeps a recharging deposit from feeding or pulsing. The local state
            // is also stale after the write.
            return;
        }

        if (depleted) return;

        int charge = state.method_11654(WildAnimaDepositBlock.CHARGE);
        // A state that is not depleted but holds zero charge is inert as well.
        if (charge <= 0) return;

        // Feed nearest conduit
        be.feedTickCounter++;
        if (be.feedTickCounter >= FEED_INTERVAL) {
            be.feedTickCounter = 0;

            AnimaConduitBlockEntity conduit = AnimaNetworkUtil.findNearbyConduit(world, pos, 8);
            if (conduit != null) {
                class_2338 conduitPos = conduit.method_11016();
                // Track conduit link
                if (!conduitPos.equals(be.linkedConduitPos)) {
                    be.linkedConduitPos = conduitPos;
                    be.method_5431();
                    be.sync();
                }
                int added = conduit.addAnima(FEED_AMOUNT);
                // A whole charge point is spent whenever the conduit accepted any anima, even a
                // partial amount. A conduit that takes nothing leaves the charge untouched.
                // Example: charge 1 and added 40 gives charge 0 and DEPLETED true.
                if (added > 0) {
                    int newCharge = charge - 1;
                    class_2680 newState = state.method_11657(WildAnimaDepositBlock.CHARGE, newCharge);
                    if (newCharge <= 0) newState = newState.method_11657(WildAnimaDepositBlock.DEPLETED, true);
                    world.method_8501(pos, newState);
                }
            } else {
                if (be.linkedConduitPos != null) {
                    be.linkedConduitPos = null;
                    be.method_5431();
                    be.sync();
                }
            }
        }

        // Periodic wild pulse
        be.pulseTickCounter++;
        if (be.pulseTickCounter >= PULSE_INTERVAL) {
            be.pulseTickCounter = 0;
            // The counter resets even when the pulse is blocked by suppression or an anchor, so
            // the next attempt waits a full PULSE_INTERVAL.
            if (be.suppressionTicks <= 0 && !AnimaNetworkUtil.isStabilizedByAnchor(world, pos)) {
                emitWildPulse(world, pos);
            }
        }
    }

    private static void emitWildPulse(class_1937 world, class_2338 pos) {
        if (!(world instanceof class_3218 serverWorld)) return;

        // The block's cube grown by 4 on every side, a 9 × 9 × 9 volume.
        class_238 area = new class_238(pos).method_1014(4.0);
        List<class_1309> entities = world.method_8390(class_1309.class, area, e -> true);

        class_1291 effect = PULSE_EFFECTS[world.field_9229.method_43048(PULSE_EFFECTS.length)];
        // The duration is 60 to 99 ticks at amplifier 0. One effect and one duration are shared by
        // every entity in this pulse.
        int duration = 60 + world.field_9229.method_43048(40);

        for (class_1309 entity : entities) {
            entity.method_6092(new class_1293(effect, duration, 0, true, true));
            if (entity instanceof class_3222 player) {
                AnimaNetworkUtil.grantAdvancement(player, "anima_lattice/wild_pulse");
            }
        }

        // Particles
        for (int i = 0; i < 20; i++) {
            // 20 points 18 degrees apart on a circle of radius 3, centred on the block at mid
            // height.
            double angle = (i / 20.0) * Math.PI * 2;
            double px = pos.method_10263() + 0.5 + Math.cos(angle) * 3;
            double pz = pos.method_10260() + 0.5 + Math.sin(angle) * 3;
            double py = pos.method_10264() + 0.5;
            serverWorld.method_14199(class_2398.field_11215, px, py, pz, 2, 0, 0.2, 0, 0.05);
        }

        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0f, 0.5f);
    }

    public void suppressPulses(int ticks) {
        // This overwrites rather than extends the timer, so a smaller value shortens an active
        // suppression. Marking the entity dirty lets the timer survive a save.
        this.suppressionTicks = ticks;
        method_5431();
    }

    public int getSuppressionTicks() { return suppressionTicks; }
    public class_2338 getLinkedConduitPos() { return linkedConduitPos; }

    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Missing keys read as 0, so any counter absent from saved data starts from zero.
        feedTickCounter    = nbt.method_10550("FeedTick");
        pulseTickCounter   = nbt.method_10550("PulseTick");
        stormTickCounter   = nbt.method_10550("StormTick");
        suppressionTicks   = nbt.method_10550("Suppression");
        // The presence of LinkedX alone decides whether a link is restored. The write method
        // stores all three coordinates together or none.
        if (nbt.method_10545("LinkedX")) {
            linkedConduitPos = new class_2338(nbt.method_10550("LinkedX"), nbt.method_10550("LinkedY"), nbt.method_10550("LinkedZ"));
        } else {
            linkedConduitPos = null;
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("FeedTick", feedTickCounter);
        nbt.method_10569("PulseTick", pulseTickCounter);
        nbt.method_10569("StormTick", stormTickCounter);
        nbt.method_10569("Suppression", suppressionTicks);
        if (linkedConduitPos != null) {
            nbt.method_10569("LinkedX", linkedConduitPos.method_10263());
            nbt.method_10569("LinkedY", linkedConduitPos.method_10264());
            nbt.method_10569("LinkedZ", linkedConduitPos.method_10260());
        }
    }

    /**
     * The update packet and the initial chunk data both carry this entity's full NBT, which is how
     * sync delivers linkedConduitPos and the suppression time to clients.
     */
    @Nullable @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override public class_2487 method_16887() { return method_38244(); }
}
