/*
 * Defines the effigy block: three state properties, a FateNexusBlockEntity for each placed block,
 * and a ticker that hands every tick to FateNexusBlockEntity.tick. Use is handled only on the
 * server, where the block entity's areRequirementsMet chooses between a dormant message and
 * opening the screen. A successful use sets ACTIVE and plays the activation sound, but only on the
 * first switch. It then grants the anima_lattice/fate_revealed advancement and calls
 * NetworkHandler.openFateNexus with this position. Nothing in this class clears ACTIVE or writes
 * INSIGHT.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The Weaver's Effigy. It wakes when its block entity finds a conduit within 10 and a linked
 * Edict Anchor within 8; using it then opens the Fate Nexus screen. INSIGHT (0..3) is raised with
 * high-tier crystals (ValidConduitItem) and decays in the block entity.
 */
public class FateNexusBlock extends class_2237 {

    /**
     * Each of these properties must appear in the list given to the builder in method_9515, or
     * setting it on a state of this block fails.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final class_2758 INSIGHT = class_2758.method_11867("insight", 0, 3);
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * The default state starts dormant, with INSIGHT at 0, the bottom of its 0..3 range.
     */
    public FateNexusBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664()
                .method_11657(ACTIVE, false)
                .method_11657(INSIGHT, 0)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE, INSIGHT, FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The effigy faces the player who places it.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FateNexusBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Drawn by its GeckoLib renderer.
        return class_2464.field_11456;
    }

    /**
     * The registered FATE_NEXUS type is passed along with the requested type. The lambda casts to
     * FateNexusBlockEntity before forwarding, so all per-tick logic lives in the block entity's
     * static tick.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, BlockRegistry.FATE_NEXUS_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        FateNexusBlockEntity.tick(tickerWorld, pos, tickerState, (FateNexusBlockEntity) blockEntity));
    }

    /**
     * Every branch returns field_5812, the client branch included, which does no work; only the
     * server copy runs the checks and sends anything.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // Three cases give the same dormant message: a missing block entity, one of another type,
        // or unmet requirements. The 10 and 8 block figures are only message text; the real check
        // is areRequirementsMet.
        if (!(world.method_8321(pos) instanceof FateNexusBlockEntity nexus) || !nexus.areRequirementsMet()) {
            player.method_7353(class_2561.method_43470("The Fate Nexus is dormant: it needs a conduit within 10 blocks and a linked Edict Anchor within 8")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // Only the use that finds ACTIVE false writes the state and plays the sound. Later uses
        // skip both but still grant the advancement and open the screen below.
        if (!state.method_11654(ACTIVE)) {
            world.method_8501(pos, state.method_11657(ACTIVE, true));
            world.method_8396(null, pos, SoundRegistry.FATE_NEXUS_ACTIVATE, class_3419.field_15245, 1.0f, 1.0f);
        }

        class_3222 serverPlayer = (class_3222) player;
        // The grant runs before the screen opens, and on every successful use, so repeat uses call
        // it again.
        AnimaNetworkUtil.grantAdvancement(serverPlayer, "anima_lattice/fate_revealed");
        NetworkHandler.openFateNexus(serverPlayer, pos);
        return class_1269.field_5812;
    }
}
