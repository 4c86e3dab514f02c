/*
 * Defines an unmineable rift block whose state holds an intensity from 0 to 3, a stabilized flag
 * and a facing, and which hands per-tick work to AnomalyRiftBlockEntity through a type-checked
 * ticker. Intensity drives what the player sees: the status text on interaction and the volume,
 * amount, spread and kind of ambient sound and particles. When stabilized, the display code asks
 * the block entity for its linked conduit and draws a connection toward it through
 * AnimaNetworkUtil.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.AnomalyRiftBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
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
import net.minecraft.class_2769;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class AnomalyRiftBlock extends class_2237 {

    /**
     * Levels 0 to 3; the label switch and every particle formula below assume this range, and any
     * value outside it falls to the default label.
     */
    public static final class_2758 INTENSITY = class_2758.method_11867("intensity", 0, 3);
    public static final class_2746 STABILIZED = class_2746.method_11825("stabilized");
    public static final class_2753 FACING = class_2741.field_12525;

    public AnomalyRiftBlock(class_4970.class_2251 settings) {
        super(settings);
        // New rifts start dormant, unstabilized and facing north; placement overrides only the
        // facing.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(INTENSITY, 0)
                .method_11657(STABILIZED, false)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{INTENSITY, STABILIZED, FACING});
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Built from the default state, so intensity and stabilized keep their dormant values and
        // only FACING follows the placement context.
        return this.method_9564().method_11657(FACING, ctx.method_8038());
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AnomalyRiftBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 yields the lambda only when the requested type matches the rift's
        // registered type, which is what makes the cast hold; this ticker is returned on both
        // sides.
        return method_31618(type, BlockRegistry.ANOMALY_RIFT_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        AnomalyRiftBlockEntity.tick(tickerWorld, pos, tickerState, (AnomalyRiftBlockEntity) blockEntity));
    }

    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // The rift cannot be mined
        return 0.0f;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Messages are built only when field_9236 is false; the other side returns field_5811 and
        // sends nothing.
        if (!world.field_9236) {
            int intensity = state.method_11654(INTENSITY);
            boolean stabilized = state.method_11654(STABILIZED);

            String intensityLabel = switch (intensity) {
                case 0 -> "§7Dormant";
                case 1 -> "§eUnsettled";
                case 2 -> "§6Volatile";
                case 3 -> "§c§lCritical";
                default -> "§7Unknown";
            };

            String stabLabel = stabilized ? " §a(Stabilized)" : "";

            // The true flag shows the status in the overlay above the hotbar, while the warnings
            // below pass false and go to chat.
            player.method_7353(class_2561.method_43470("Anomaly Rift — " + intensityLabel + stabLabel), true);

            // The warning needs both an unstabilized rift and intensity 2 or 3; a stabilized
            // critical rift shows only its label.
            if (!stabilized && intensity >= 2) {
                player.method_7353(class_2561.method_43470("The rift writhes with unstable energy...")
                        .method_27695(new class_124[]{class_124.field_1061, class_124.field_1056}), false);
                player.method_7353(class_2561.method_43470("Place a Reality Anchor nearby to stabilize, or seal with Edict of Seal + Return")
                        .method_27692(class_124.field_1080), false);
            }

            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Compares block types, not whole states, so changing INTENSITY, STABILIZED or FACING in
        // place plays no close sound; only replacing the rift with another block does.
        if (!state.method_27852(newState.method_26204())) {
            world.method_8396(null, pos, SoundRegistry.ANOMALY_RIFT_CLOSE, class_3419.field_15245, 1.0f, 1.0f);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Volume grows 0.15 per level from 0.2, so intensity 3 plays at 0.65, and pitch is drawn
        // between 0.8 and 1.2; the loop draws 2 + 2 × intensity particles, e.g. 8 at critical.
        int intensity = state.method_11654(INTENSITY);

        // Ambient rift sound
        world.method_8486(
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                SoundRegistry.ANOMALY_RIFT, class_3419.field_15256,
                0.2f + intensity * 0.15f, random.method_43057() * 0.4f + 0.8f, false
        );

        // Base particles, more and wider with intensity
        for (int i = 0; i < 2 + intensity * 2; i++) {
            // Spread widens by half a block per level: at intensity 2 the factor is 2.0, so each
            // axis lands within ±1.0 of the centre, and velocities stay within ±0.25.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * (1.0 + intensity * 0.5);
            double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * (1.0 + intensity * 0.5);
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * (1.0 + intensity * 0.5);
            world.method_8406(class_2398.field_11211, x, y, z,
                    (random.method_43058() - 0.5) * 0.5,
                    (random.method_43058() - 0.5) * 0.5,
                    (random.method_43058() - 0.5) * 0.5);
        }

        // Extra particles at higher intensities
        if (intensity >= 2 && random.method_43048(3) == 0) {
            // Reached on about one display tick in three at intensity 2 or 3; the fixed factor of
            // 2 scatters it within ±1 block, drifting up at 0.05.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 2;
            double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 2;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 2;
            world.method_8406(class_2398.field_11207, x, y, z, 0, 0.05, 0);
        }

        // More particles at critical intensity
        if (intensity >= 3 && random.method_43048(5) == 0) {
            // Only intensity 3 rolls this one-in-five chance; y has no −0.5 offset, so the
            // particle appears from the centre up to three blocks above.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 3;
            double y = pos.method_10264() + 0.5 + random.method_43058() * 3;
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 3;
            world.method_8406(class_2398.field_11215, x, y, z, 0, 0, 0);
        }

        // Show linked conduit connection if stabilized
        if (state.method_11654(STABILIZED) && world.method_8321(pos) instanceof AnomalyRiftBlockEntity rift) {
            class_2338 linkedPos = rift.getLinkedConduitPos();
            // The block entity may hold no conduit position, so a stabilized rift can still draw
            // no connection.
            if (linkedPos != null) {
                AnimaNetworkUtil.spawnConnectionParticle(world, pos, linkedPos, class_2398.field_11207, random);
            }
        }
    }
}
