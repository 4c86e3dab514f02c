/*
 * Block whose one STABILIZED property is toggled by an empty-handed use on the server, with a
 * RealityAnchorBlockEntity per block and a ticker that forwards to RealityAnchorBlockEntity.tick.
 * Switching off has no condition. Switching on needs AnimaNetworkUtil.findNearbyConduit to return
 * a conduit within 12 blocks at the moment of use. Each switch writes the new state, plays its own
 * sound and shows the player a short colored message.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.block.entity.RealityAnchorBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Right-click with an empty hand switches the anchor between Dormant and Stabilized. It can only
 * be stabilized with a conduit within 12 blocks, which then pays its upkeep (see the block entity).
 */
public class RealityAnchorBlock extends class_2237 {

    /**
     * The constructor defaults it to false, so a newly placed anchor is dormant until someone uses
     * it.
     */
    public static final class_2746 STABILIZED = class_2746.method_11825("stabilized");

    public RealityAnchorBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664().method_11657(STABILIZED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STABILIZED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RealityAnchorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, BlockRegistry.REALITY_ANCHOR_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        RealityAnchorBlockEntity.tick(tickerWorld, pos, tickerState, (RealityAnchorBlockEntity) blockEntity));
    }

    /**
     * Client calls, and uses with anything in hand, return field_5811 rather than the field_5812
     * of every handled branch. So only an empty hand on the server reaches the toggle.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236 || !player.method_5998(hand).method_7960()) {
            return class_1269.field_5811;
        }

        // A stabilized anchor is always turned off here, with no conduit check, so a player can
        // always make it dormant.
        if (state.method_11654(STABILIZED)) {
            world.method_8501(pos, state.method_11657(STABILIZED, false));
            world.method_8396(null, pos, SoundRegistry.REALITY_ANCHOR_DEACTIVATE, class_3419.field_15245, 1.0f, 1.0f);
            player.method_7353(class_2561.method_43470("Reality Anchor is now dormant").method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }

        // The conduit found is only tested for null and then dropped; this method keeps no
        // reference to it.
        AnimaConduitBlockEntity conduit = AnimaNetworkUtil.findNearbyConduit(world, pos, 12);
        if (conduit == null) {
            player.method_7353(class_2561.method_43470("No conduit within 12 blocks").method_27692(class_124.field_1061), true);
            return class_1269.field_5812;
        }

        // This step is reached only when a conduit was found, so every stabilized state set here
        // had a conduit within 12 blocks at that moment.
        world.method_8501(pos, state.method_11657(STABILIZED, true));
        world.method_8396(null, pos, SoundRegistry.REALITY_ANCHOR_ACTIVATE, class_3419.field_15245, 1.0f, 1.0f);
        player.method_7353(class_2561.method_43470("Reality Anchor stabilized").method_27692(class_124.field_1075), true);
        return class_1269.field_5812;
    }
}
