/*
 * Drains a deposit's CHARGE, kept in the block state, into the nearest conduit. Each server tick
 * advances a counter. While charge is positive, every 100 ticks the deposit looks for a conduit
 * within 6 blocks, records or clears its position, and offers that conduit 50 Anima. Only when
 * addAnima reports a positive amount does the deposit reward the nearest player and lose one
 * charge, crumbling when charge would reach 0. The counter and link are saved to NBT.
 */
package net.elrano.resurgencecore.block.entity;

import net.elrano.resurgencecore.block.edict_structures.UnstableAnimaDepositBlock;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Unstable Anima Deposit Block Entity — injecteaza Anima in AnimaConduit-urile din apropiere.
 *
 * La fiecare 100 tick-uri (5 sec), daca exista un conduit in raza de 6 blocuri,
 * injecteaza 50 Anima in el. Daca s-a adaugat ceva, decreste charge-ul cu 1.
 *
 * La charge=0, depozitul se sfarama (crumble).
 */
public class UnstableAnimaDepositBlockEntity extends class_2586 {
    private static final int FEED_INTERVAL = 100; // 5 sec
    private static final int FEED_AMOUNT = 50;

    private int tickCounter = 0;
    private class_2338 linkedConduitPos = null;

    public UnstableAnimaDepositBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.UNSTABLE_ANIMA_DEPOSIT_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, UnstableAnimaDepositBlockEntity be) {
        if (world.field_9236) return;

        // The counter is incremented before the charge check, so at charge 0 it keeps growing
        // without any feed taking place.
        be.tickCounter++;
        int charge = state.method_11654(UnstableAnimaDepositBlock.CHARGE);
        if (charge <= 0) return;

        if (be.tickCounter >= FEED_INTERVAL) {
            be.tickCounter = 0;

            // Cauta conduit in raza de 6 blocuri
            AnimaConduitBlockEntity nearestConduit = AnimaNetworkUtil.findNearbyConduit(world, pos, 6);
            if (nearestConduit != null) {
                class_2338 conduitPos = nearestConduit.method_11016();
                // conduitPos is non-null, so equals against a null link is false and the first
                // conduit found is always recorded and synced.
                if (!conduitPos.equals(be.linkedConduitPos)) {
                    be.linkedConduitPos = conduitPos;
                    be.method_5431();
                    be.sync();
                }

                // Injecteaza Anima si decreste charge
                int added = nearestConduit.addAnima(FEED_AMOUNT);
                if (added > 0) {
                    // Advancement pentru cel mai apropiat jucator
                    class_3222 player = (class_3222) world.method_18459(
                            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 16.0, false);
                    if (player != null) {
                        AnimaNetworkUtil.grantAdvancement(player, "anima_lattice/passive_feed");
                    }

                    int newCharge = charge - 1;
                    // Example: at charge 1 one feed gives newCharge 0, and crumble runs instead of
                    // a state write.
                    if (newCharge <= 0) {
                        // Depozit epuizat — blocul se sfarama
                        UnstableAnimaDepositBlock.crumble(world, pos);
                    } else {
                        world.method_8501(pos, state.method_11657(UnstableAnimaDepositBlock.CHARGE, newCharge));
                    }
                }
            } else {
                // Fara conduit -> sterge legatura
                if (be.linkedConduitPos != null) {
                    be.linkedConduitPos = null;
                    be.method_5431();
                    be.sync();
                }
            }
        }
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
        // A missing key reads as 0, so a deposit from an older save waits a full 100 ticks before
        // its first feed.
        tickCounter = nbt.method_10550("TickCounter");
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
        nbt.method_10569("TickCounter", tickCounter);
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
