/*
 * Builds and manages a three-block pillar whose base, middle and top are the same block told apart
 * by PART, each segment with its own ACTIVE flag. Placing one block raises the whole stack when
 * the two cells above are air and otherwise breaks it again; breaking any segment finds the base
 * and removes the other segments. Only the base gets a block entity and a server-side ticker, so
 * the top looks two blocks down to find the linked conduit for its beam. Interaction and
 * deactivate send server-side particle bursts that depend on ACTIVE.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.EdictPillarBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
import net.elrano.resurgencecore.registry.SoundRegistry;
import net.elrano.resurgencecore.util.AnimaNetworkUtil;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class EdictPillarBlock extends class_2237 {

    /**
     * Defaults to true, so freshly raised pillars are active until deactivate clears it block by
     * block.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    // Which part of the pillar: base, middle, top
    public static final class_2754<EdictPillarPart> PART =
            class_2754.method_11850("part", EdictPillarPart.class);

    public EdictPillarBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664()
                .method_11657(ACTIVE, true)
                .method_11657(PART, EdictPillarPart.BASE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{ACTIVE, PART});
    }

    /**
     * These helpers compare PART only, and reading PART from another block's state throws, so
     * callers must pass pillar states.
     */
    public static boolean isBase(class_2680 state) {
        return state.method_11654(PART) == EdictPillarPart.BASE;
    }

    public static boolean isMiddle(class_2680 state) {
        return state.method_11654(PART) == EdictPillarPart.MIDDLE;
    }

    public static boolean isTop(class_2680 state) {
        return state.method_11654(PART) == EdictPillarPart.TOP;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Only the base renders; middle and top use a different
        // render type so the pillar isn't drawn three times
        return isBase(state) ? class_2464.field_11456 : class_2464.field_11455;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only create tile entity on the base
        return isBase(state) ? new EdictPillarBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker on the client side or for middle and top segments, matching method_10123,
        // which creates a block entity only for the base.
        if (world.field_9236 || !isBase(state)) return null;
        return method_31618(type, BlockRegistry.EDICT_PILLAR_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        EdictPillarBlockEntity.tick(tickerWorld, pos, tickerState, (EdictPillarBlockEntity) blockEntity));
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // After super, the placed block is forced to BASE whatever PART it arrived with.
        super.method_9567(world, pos, state, placer, itemStack);
        // Place the 3-block stack
        world.method_8501(pos, state.method_11657(PART, EdictPillarPart.BASE));
        // Both cells above must be air; otherwise the placed base is broken with drops, so this
        // path never leaves a stack shorter than three.
        if (world.method_8320(pos.method_10084()).method_26215() && world.method_8320(pos.method_10086(2)).method_26215()) {
            world.method_8501(pos.method_10084(), state.method_11657(PART, EdictPillarPart.MIDDLE));
            world.method_8501(pos.method_10086(2), state.method_11657(PART, EdictPillarPart.TOP));
            // Neighbours are notified from the base once, after all three segments are set.
            world.method_8408(pos, this);
            world.method_8396(null, pos, SoundRegistry.EDICT_PILLAR_RISE, class_3419.field_15245, 1.0f, 1.0f);
        } else {
            // Not enough space - remove
            world.method_22352(pos, true);
        }
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        super.method_9576(world, pos, state, player);
        // Remove all parts
        class_2338 basePos = switch (state.method_11654(PART)) {
            case BASE -> pos;
            case MIDDLE -> pos.method_10074();
            case TOP -> pos.method_10087(2);
        };
        world.method_8408(basePos, this);
        for (int i = 0; i < 3; i++) {
            class_2338 p = basePos.method_10086(i);
            class_2680 s = world.method_8320(p);
            // The segment at pos is skipped and left to the break already under way; other cells
            // are removed only while they still hold this block, so other blocks in the column
            // stay.
            if (!p.equals(pos) && s.method_26204() == this) {
                world.method_8650(p, false);
            }
        }
        world.method_8396(null, pos, SoundRegistry.EDICT_PILLAR_DEACTIVATE, class_3419.field_15245, 1.0f, 1.0f);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            player.method_7353(class_2561.method_43470("You sense the ancient power within the pillar..."), true);

            // Show whether the pillar is still active
            if (state.method_11654(ACTIVE)) {
                player.method_7353(class_2561.method_43470("The pillar flickers - anima flowing in unstable pulses."), false);
            } else {
                player.method_7353(class_2561.method_43470("The pillar is completely inert. The Edict has failed."), false);
            }

            // Particle burst on examine
            class_3218 serverWorld = (class_3218) world;
            // The cast above depends on this branch running only when field_9236 is false; the
            // burst uses 30 or 10 particles depending on ACTIVE.
            spawnEdictParticles(serverWorld, pos, state.method_11654(ACTIVE));
            world.method_8396(null, pos, class_3417.field_15045, class_3419.field_15245, 1.0f, 1.0f);
        }
        // Returns field_5812 on both sides, where the rift and anchor return field_5811 on the
        // client.
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Every active segment rolls its own one-in-three sparkle, so a full active pillar
        // averages one sparkle per display tick across its three blocks.
        if (state.method_11654(ACTIVE)) {
            // Rising sparkle particles
            if (random.method_43048(3) == 0) {
                double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5;
                double y = pos.method_10264() + random.method_43058();
                double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5;
                world.method_8406(class_2398.field_11215, x, y, z, 0, 0.05, 0);
            }

            // Show pulsing indicator toward linked conduit
            if (isTop(state)) {
                // Assumes the standard stack: the base, and so the block entity holding the
                // conduit link, sits two blocks below the top; if it does not, the instanceof
                // check fails and no beam is drawn.
                class_2338 basePos = pos.method_10087(2);
                class_2586 be = world.method_8321(basePos);
                if (be instanceof EdictPillarBlockEntity pillar) {
                    class_2338 linked = pillar.getLinkedConduitPos();
                    if (linked != null) {
                        if (random.method_43048(2) == 0) {
                            AnimaNetworkUtil.spawnConnectionParticle(world, pos, linked, class_2398.field_11207, random);
                        }
                    }
                }
            }
        }
    }

    /**
     * Spread is ±1 block horizontally and 0 to 3 blocks up from the clicked segment; each particle
     * is sent singly at speed 0.05.
     */
    private void spawnEdictParticles(class_3218 world, class_2338 pos, boolean active) {
        class_2400 particleType = active ? class_2398.field_11215 : class_2398.field_11251;
        int count = active ? 30 : 10;
        for (int i = 0; i < count; i++) {
            double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2.0;
            double y = pos.method_10264() + world.field_9229.method_43058() * 3.0;
            double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 2.0;
            world.method_14199(particleType, x, y, z, 1, 0, 0, 0, 0.05);
        }
    }

    /**
     * pos must hold a pillar, since ACTIVE is read from whatever state is there; only that one
     * segment is switched off, and a second call does nothing once it is inactive.
     */
    public void deactivate(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_11654(ACTIVE)) {
            world.method_8501(pos, state.method_11657(ACTIVE, false));
            world.method_8408(pos, this);
            // The state change and neighbour update happen on both sides; the sound and burst only
            // where field_9236 is false, because they need the server world.
            if (!world.field_9236) {
                world.method_8396(null, pos, SoundRegistry.EDICT_PILLAR_DEACTIVATE, class_3419.field_15245, 1.0f, 1.0f);
                class_3218 serverWorld = (class_3218) world;
                // 50 motionless particles spread ±1.5 blocks horizontally and 0 to 3 blocks up.
                for (int i = 0; i < 50; i++) {
                    double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 3.0;
                    double y = pos.method_10264() + world.field_9229.method_43058() * 3.0;
                    double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 3.0;
                    serverWorld.method_14199(class_2398.field_11236, x, y, z, 1, 0, 0, 0, 0);
                }
            }
        }
    }
}
