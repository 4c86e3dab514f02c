package net.elrano.resurgencecore.block.entity;

import net.elrano.resurgencecore.block.edict_structures.EdictAnchorBlock;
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
 * Edict Anchor Block Entity — mentine legatura cu un AnimaConduit din apropiere.
 *
 * Logica continua (o data la SCAN_INTERVAL tick-uri):
 * 1. Cauta un AnimaConduitBlockEntity in raza de 16 blocuri.
 * 2. Daca l-a gasit, marcheaza linked=true si memoreaza pozitia conduitului.
 * 3. Calculeaza resonance-ul in functie de cate Edict Pillars active sunt in raza de
 *    6 blocuri. Fiecare stalp are +1 la rezonanta dar plafonat la 3.
 * 4. Grant advancement 'anchor_linked' celui mai apropiat player la trecerea in starea linked.
 */
public class EdictAnchorBlockEntity extends class_2586 {
    /**
     * 40 ticks is 2 seconds at 20 ticks per second. The counter is saved in NBT, so a reload
     * continues the current interval instead of restarting it.
     */
    private static final int SCAN_INTERVAL = 40; // 2 secunde intre scanari

    private class_2338 linkedConduitPos = null;
    private int scanTickCounter = 0;

    public EdictAnchorBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.EDICT_ANCHOR_BLOCK_ENTITY_TYPE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, EdictAnchorBlockEntity be) {
        if (world.field_9236) return;

        be.scanTickCounter++;
        if (be.scanTickCounter >= SCAN_INTERVAL) {
            be.scanTickCounter = 0;
            be.updateLinkAndResonance(world, pos, state);
        }
    }

    /**
     * LINKED and RESONANCE are stored in the block state. linkedConduitPos is stored in this
     * entity and is rewritten on every scan, even when the block state does not change.
     */
    private void updateLinkAndResonance(class_1937 world, class_2338 pos, class_2680 state) {
        boolean wasLinked = state.method_11654(EdictAnchorBlock.LINKED);

        // 1. Cauta conduit in raza de 16 blocuri
        AnimaConduitBlockEntity nearestConduit =
                AnimaNetworkUtil.findNearbyConduit(world, pos, 16);

        boolean isLinked = nearestConduit != null;

        // Memoreaza pozitia conduitului legat
        linkedConduitPos = isLinked ? nearestConduit.method_11016() : null;

        // 2. Calculeaza rezonanta din stalpii de Edict active in raza de 6
        int pillarCount = AnimaNetworkUtil.countNearbyActivePillars(world, pos, 6);
        // Caps resonance at 3. For example, 0 pillars give 0 and 5 pillars still give 3.
        int newResonance = Math.min(pillarCount, 3);

        // 3. Actualizeaza blockstate daca s-a schimbat ceva
        int oldResonance = state.method_11654(EdictAnchorBlock.RESONANCE);
        // The block state is written only when one of the two properties changed, so a steady
        // anchor causes no block update every 40 ticks.
        if (isLinked != wasLinked || newResonance != oldResonance) {
            world.method_8501(pos,
                    state.method_11657(EdictAnchorBlock.LINKED, isLinked)
                            .method_11657(EdictAnchorBlock.RESONANCE, newResonance));
            method_5431();
            sync();

            // 4. Advancement la trecerea in starea linked
            if (isLinked && !wasLinked && !world.field_9236) {
                // The grant goes to the single nearest player within 16 blocks of the block's
                // corner coordinates. It happens only on the unlinked-to-linked transition, so if
                // nobody is in range it is not retried.
                class_3222 nearPlayer = (class_3222) world.method_18459(
                        pos.method_10263(), pos.method_10264(), pos.method_10260(), 16.0, false);
                if (nearPlayer != null) {
                    AnimaNetworkUtil.grantAdvancement(nearPlayer, "anima_lattice/anchor_linked");
                }
            }
        }
    }

    public boolean isLinked() {
        return linkedConduitPos != null;
    }

    public class_2338 getLinkedConduitPos() {
        return linkedConduitPos;
    }

    public int getResonance() {
        // Resonance is read from the cached block state and not stored here. It is 0 before the
        // entity has a world.
        if (field_11863 == null) return 0;
        return method_11010().method_11654(EdictAnchorBlock.RESONANCE);
    }

    // ---- NBT ----

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        scanTickCounter = nbt.method_10550("ScanTick");
        // The three coordinates are always written together, so LinkedX alone decides whether a
        // link exists. A missing key clears the link.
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
        nbt.method_10569("ScanTick", scanTickCounter);
        if (linkedConduitPos != null) {
            nbt.method_10569("LinkedX", linkedConduitPos.method_10263());
            nbt.method_10569("LinkedY", linkedConduitPos.method_10264());
            nbt.method_10569("LinkedZ", linkedConduitPos.method_10260());
        }
    }

    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            // Old and new state are identical, so this only pushes the entity to clients. It does
            // not change the block.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the full NBT from writeNbt, so clients also get the link position and
        // the counter.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
