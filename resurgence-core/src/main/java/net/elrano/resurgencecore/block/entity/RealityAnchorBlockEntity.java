/*
 * Keeps a reality anchor stabilized by paying Anima from a nearby conduit; STABILIZED is held in
 * the block state. While stabilized, each server tick counts toward 6000. At that point the anchor
 * looks for a conduit within 12 blocks and tries to take 200 Anima from it. Success records the
 * conduit's position and keeps the state; a missing conduit or a refused payment turns STABILIZED
 * off. A dormant anchor returns early, so it neither counts, pays nor emits particles, and nothing
 * here turns it back on. The counter and link are saved in NBT.
 */
package net.elrano.resurgencecore.block.entity;

import net.elrano.resurgencecore.block.edict_structures.RealityAnchorBlock;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Reality Anchor Block Entity
 *
 * Stabilized: consuma 200 Anima la fiecare 6000 tick-uri (5 min) si emite particule
 *   in jurul blocului.
 *
 * Dormant: ruleaza fara particule, nu consuma anima.
 *
 * Isi pierde stabilizarea daca nu gaseste conduit in raza de 12 sau conduitul
 * nu mai are destula anima.
 */
public class RealityAnchorBlockEntity extends class_2586 {
    private static final int FUEL_INTERVAL = 6000; // 5 min
    private static final int FUEL_COST = 200;

    private int fuelTickCounter = 0;
    private class_2338 linkedConduitPos = null;

    public RealityAnchorBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.REALITY_ANCHOR_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RealityAnchorBlockEntity be) {
        if (world.field_9236) return;

        // Consuma Anima doar daca e in mod Stabilized
        if (!state.method_11654(RealityAnchorBlock.STABILIZED)) return;

        // The counter is saved to NBT, so the wait toward the next payment survives a reload.
        be.fuelTickCounter++;
        if (be.fuelTickCounter >= FUEL_INTERVAL) {
            be.fuelTickCounter = 0;

            // Cauta conduit pentru Anima
            AnimaConduitBlockEntity conduit =
                    AnimaNetworkUtil.findNearbyConduit(world, pos, 12);
            // consumeAnima is only called when a conduit exists. A false result is handled the
            // same way as finding no conduit: the anchor drops to dormant.
            if (conduit != null && conduit.consumeAnima(FUEL_COST)) {
                // Anima consumata -> anchor ramane Stabilized
                class_2338 oldLink = be.linkedConduitPos;
                class_2338 newLink = conduit.method_11016();
                // newLink is never null here, so equals against a null oldLink is false and the
                // first successful payment always records the link.
                if (!newLink.equals(oldLink)) {
                    be.linkedConduitPos = newLink;
                    // Clients are notified only when the link changes. markDirty below runs on
                    // every payment so that the reset counter is saved.
                    be.sync();
                }
                be.method_5431();
            } else {
                // Gol de Anima -> downgrade la Dormant
                world.method_8501(pos, state.method_11657(RealityAnchorBlock.STABILIZED, false));
                be.fuelTickCounter = 0; // reset contor
                be.method_5431();
            }
        }

        // Particule in jurul blocului, in medie 1 la 10 tick-uri, doar cand e stabilizat
        if (world instanceof class_3218 sw && world.field_9229.method_43048(10) == 0) {
            // A random angle over a full circle and a radius of 1 to 3 blocks place the mist in a
            // ring around the block centre, at heights up to 2 blocks above the centre.
            double angle = world.field_9229.method_43058() * Math.PI * 2.0;
            double mistRadius = 1.0 + world.field_9229.method_43058() * 2.0;
            double px = pos.method_10263() + 0.5 + Math.cos(angle) * mistRadius;
            double py = pos.method_10264() + 0.5 + world.field_9229.method_43058() * 2.0;
            double pz = pos.method_10260() + 0.5 + Math.sin(angle) * mistRadius;
            sw.method_14199(class_2398.field_11207, px, py, pz, 1,
                    0.0, 0.02, 0.0, 0.0);
        }
    }

    public boolean isStabilized() {
        return method_11010().method_11654(RealityAnchorBlock.STABILIZED);
    }

    public class_2338 getLinkedConduitPos() {
        return linkedConduitPos;
    }

    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        fuelTickCounter = nbt.method_10550("FuelTick");
        if (nbt.method_10545("LinkedX")) {
            linkedConduitPos = new class_2338(
                    nbt.method_10550("LinkedX"), nbt.method_10550("LinkedY"), nbt.method_10550("LinkedZ"));
        } else {
            linkedConduitPos = null;
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("FuelTick", fuelTickCounter);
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
