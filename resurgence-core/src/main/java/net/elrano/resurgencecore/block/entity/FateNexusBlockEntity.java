/*
 * Manages a nexus whose ACTIVE and INSIGHT values live in the block state, while the entity keeps
 * only tick counters and the result of the last requirement check. Each server tick first advances
 * the activation counter; every 60 ticks it checks for a conduit within 10 blocks and a linked
 * Edict Anchor within 8, and switches ACTIVE off if either is missing. This code never switches
 * ACTIVE on. While active, insight drops by one per 72000 counted ticks and particles scale with
 * insight. increaseInsight raises insight up to 3, restarts the decay count and rewards the
 * nearest player on reaching 3.
 */
package net.elrano.resurgencecore.block.entity;

import java.util.List;

import net.elrano.resurgencecore.block.edict_structures.FateNexusBlock;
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
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Fate Nexus Block Entity — gestioneaza insight-ul nexusului.
 *
 * Cat timp e activ, insight-ul scade cu 1 la fiecare 72000 tick-uri daca e > 0.
 * insight=3 e maxim: o noua incrementare e ignorata.
 *
 * Cat timp e activ: emite particule, cu atat mai multe cu cat insight-ul e mai mare.
 * Periodic verifica daca exista un conduit in raza de 10 si un Edict Anchor legat
 * in raza de 8; altfel se dezactiveaza.
 *
 * Advancement anima_lattice/brilliant_insight se declanseaza la trecerea 2->3.
 */
public class FateNexusBlockEntity extends class_2586 implements GeoBlockEntity {
    /**
     * At 20 ticks per second, 72000 ticks is 3600 seconds. The count only advances while the block
     * is active with insight above 0.
     */
    private static final int INSIGHT_DECAY_INTERVAL = 72000; // 3 zile in_game (3600 sec)
    private static final int ACTIVATION_CHECK_INTERVAL = 60;

    private int decayTickCounter = 0;
    private int activationTickCounter = 0;
    /**
     * Result of the last checkActivation, also saved to NBT. It stays false until the first check,
     * which comes 60 ticks after a fresh placement.
     */
    private boolean requirementsMet = false;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM =
            RawAnimation.begin().thenLoop("idle");

    public FateNexusBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.FATE_NEXUS_BLOCK_ENTITY_TYPE, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            event.getController().setAnimation(IDLE_ANIM);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ---- TICK ----

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, FateNexusBlockEntity be) {
        if (world.field_9236) return;

        // Verifica periodic conditiile de activare
        be.activationTickCounter++;
        if (be.activationTickCounter >= ACTIVATION_CHECK_INTERVAL) {
            be.activationTickCounter = 0;
            // The check can write ACTIVE=false to the world, but the ACTIVE read below uses the
            // state passed into tick. On that same tick the old value still applies, so decay
            // counting and particles may run once more.
            be.checkActivation(world, pos, state);
        }

        if (!state.method_11654(FateNexusBlock.ACTIVE)) return;

        // Insight Decay: -1 la fiecare INSIGHT_DECAY_INTERVAL. Minimum 0
        int insight = state.method_11654(FateNexusBlock.INSIGHT);
        // At insight 0 the decay counter pauses where it is. Example: insight 2 becomes 1 after
        // 72000 active ticks, then 0 after another 72000, and then stays at 0.
        if (insight > 0) {
            be.decayTickCounter++;
            if (be.decayTickCounter >= INSIGHT_DECAY_INTERVAL) {
                be.decayTickCounter = 0;
                // INSIGHT lives only in the block state, so the decrease is a state write.
                // markDirty then saves the reset counter.
                world.method_8501(pos,
                        state.method_11657(FateNexusBlock.INSIGHT, insight - 1));
                be.method_5431();
            }
        }

        // Particule de Anima
        if (world instanceof class_3218 sw && world.field_9229.method_43048(5) == 0) {
            int particleCount = 1 + insight; // mai multe particule = mai mult insight
            for (int i = 0; i < particleCount; i++) {
                // x and z spread up to 0.75 blocks either side of the block centre, and y ranges
                // from the centre up to 2 blocks above it.
                double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.5;
                double y = pos.method_10264() + 0.5 + world.field_9229.method_43058() * 2.0;
                double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 1.5;
                sw.method_14199(class_2398.field_11215, x, y, z, 1,
                        0.0, 0.1, 0.0, 0.05);
            }
        }
    }

    private void checkActivation(class_1937 world, class_2338 pos, class_2680 state) {
        // Conduit in raza de 10
        AnimaConduitBlockEntity conduit =
                AnimaNetworkUtil.findNearbyConduit(world, pos, 10);
        boolean hasConduit = conduit != null;

        // Cel putin 1 Edict Anchor legat in raza de 8
        boolean hasLinkedAnchor = false;
        List<EdictAnchorBlockEntity> anchors =
                AnimaNetworkUtil.findNearbyBlockEntities(world, pos, 8, EdictAnchorBlockEntity.class);
        // One linked anchor is enough, so the loop stops at the first one it finds. An empty list
        // leaves hasLinkedAnchor false.
        for (EdictAnchorBlockEntity anchor : anchors) {
            if (anchor.isLinked()) {
                hasLinkedAnchor = true;
                break;
            }
        }

        requirementsMet = hasConduit && hasLinkedAnchor;

        // Only deactivation happens here. When the requirements hold again, requirementsMet
        // becomes true but the state is left unchanged.
        if (!requirementsMet && state.method_11654(FateNexusBlock.ACTIVE)) {
            // Conditiile nu mai sunt indeplinite — dezactiveaza
            world.method_8501(pos, state.method_11657(FateNexusBlock.ACTIVE, false));
            method_5431();
        }
    }

    public boolean areRequirementsMet() {
        return requirementsMet;
    }

    public boolean isActive() {
        return method_11010().method_11654(FateNexusBlock.ACTIVE);
    }

    public int getInsight() {
        return method_11010().method_11654(FateNexusBlock.INSIGHT);
    }

    /**
     * Creste insight-ul cu 1 — max 3.
     * Acorda advancement anima_lattice/brilliant_insight la atingerea insight 3.
     */
    public void increaseInsight() {
        // Without a world there is no state to read or write, so the call does nothing.
        if (field_11863 == null) return;
        class_2680 state = method_11010();
        int insight = state.method_11654(FateNexusBlock.INSIGHT);
        // At insight 3 the call is ignored entirely: no state write, no decay reset and no
        // advancement. The advancement can therefore only fire on the step from 2 to 3.
        if (insight < 3) {
            int newInsight = insight + 1;
            field_11863.method_8501(field_11867,
                    state.method_11657(FateNexusBlock.INSIGHT, newInsight));
            // The new level gets a full 72000 ticks before the next decay, however far the old
            // count had reached.
            decayTickCounter = 0; // resetam contorul decay
            method_5431();
            sync();

            // Advancement la atingerea insight 3
            if (newInsight >= 3 && !field_11863.field_9236) {
                // The nearest player within 16 blocks of the block's integer corner coordinates is
                // cast to the server player type before the advancement is granted.
                class_3222 nearPlayer = (class_3222) field_11863.method_18459(
                        field_11867.method_10263(), field_11867.method_10264(), field_11867.method_10260(), 16.0, false);
                if (nearPlayer != null) {
                    AnimaNetworkUtil.grantAdvancement(nearPlayer, "anima_lattice/brilliant_insight");
                }
            }
        }
    }

    /**
     * Re-sends the current state to listeners with flags 3 so that clients refresh this block. On
     * a client world it does nothing.
     */
    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Keys missing from older saves read as 0 or false, so counters restart and
        // requirementsMet stays false until the next check.
        decayTickCounter = nbt.method_10550("DecayTick");
        activationTickCounter = nbt.method_10550("ActivationTick");
        requirementsMet = nbt.method_10577("RequirementsMet");
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("DecayTick", decayTickCounter);
        nbt.method_10569("ActivationTick", activationTickCounter);
        nbt.method_10556("RequirementsMet", requirementsMet);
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
