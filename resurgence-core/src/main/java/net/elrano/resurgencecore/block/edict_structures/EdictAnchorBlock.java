/*
 * Defines an anchor block whose state records whether it is linked to a conduit and a resonance
 * from 0 to 3, with per-tick work handed to EdictAnchorBlockEntity. On the server, interaction
 * either attunes the anchor, when a sneaking player holds an anima ingot, or reports link and
 * resonance status. The display code draws nothing unless LINKED is set; it then reads the conduit
 * position from the block entity for a beam and uses resonance to raise particle odds.
 */
package net.elrano.resurgencecore.block.edict_structures;

import net.elrano.resurgencecore.block.entity.EdictAnchorBlockEntity;
import net.elrano.resurgencecore.registry.BlockRegistry;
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
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.spell_engine.particle.Particles;

import org.jetbrains.annotations.Nullable;

public class EdictAnchorBlock extends class_2237 {

    public static final class_2746 LINKED = class_2746.method_11825("linked");
    public static final class_2758 RESONANCE = class_2758.method_11867("resonance", 0, 3);

    public EdictAnchorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Anchors start unlinked at resonance 0, and nothing in this class changes either value
        // afterwards.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(LINKED, false)
                .method_11657(RESONANCE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{LINKED, RESONANCE});
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new EdictAnchorBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Same type-checked ticker pattern as the rift: the cast holds because method_31618
        // returns the lambda only for the anchor's registered type.
        return method_31618(type, BlockRegistry.EDICT_ANCHOR_BLOCK_ENTITY_TYPE,
                (tickerWorld, pos, tickerState, blockEntity) ->
                        EdictAnchorBlockEntity.tick(tickerWorld, pos, tickerState, (EdictAnchorBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);

        if (!world.field_9236) {
            // Attune with anima ingot
            if (stack.method_31574(ItemRegistry.ANIMA_INGOT) && player.method_5715()) {
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
                world.method_8396(null, pos, SoundRegistry.EDICT_ANCHOR_ATTUNE, class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("Edict Anchor attuned!").method_27692(class_124.field_1065), true);

                class_2586 be = world.method_8321(pos);
                if (be instanceof EdictAnchorBlockEntity) {
                }
                // Returning here means an attuning click shows no status lines.
                return class_1269.field_5812;
            }

            // Show status
            boolean linked = state.method_11654(LINKED);
            int resonance = state.method_11654(RESONANCE);

            String linkStatus = linked ? "§aLinked to conduit" : "§cNo conduit found";
            String resStatus = "Resonance: " + resonance + "/3";
            // Three colour tiers: resonance 2 or 3, resonance 1, and resonance 0.
            class_124 resColor = resonance >= 2 ? class_124.field_1060 :
                    resonance > 0 ? class_124.field_1054 : class_124.field_1080;

            player.method_7353(class_2561.method_43470("Edict Anchor — " + linkStatus), true);
            player.method_7353(class_2561.method_43470(resStatus).method_27692(resColor), false);

            // Shown only when resonance is at least 2 and the anchor is linked; this method only
            // reports the reduction and changes no anima value.
            if (resonance >= 2 && linked) {
                player.method_7353(class_2561.method_43470("Cost reduction active: -50 anima per combination")
                        .method_27692(class_124.field_1075), false);
            }

            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // This early return gates every effect below, including the resonance column and arcane
        // particles, so an unlinked anchor at resonance 3 shows nothing.
        if (!state.method_11654(LINKED)) return;

        // Show connection to conduit
        class_2586 be = world.method_8321(pos);
        if (be instanceof EdictAnchorBlockEntity anchor) {
            class_2338 linked = anchor.getLinkedConduitPos();
            if (linked != null) {
                // Draw particle beam to conduit
                if (random.method_43048(2) == 0) {
                    AnimaNetworkUtil.spawnConnectionParticle(world, pos, linked, class_2398.field_11207, random);
                }

                // At resonance 2+, arcane particles appear
                int resonance = state.method_11654(RESONANCE);
                if (resonance >= 2 && random.method_43048(4) == 0) {
                    // Averaging the two block corners and adding 0.5 centres the particle between
                    // them: anchor x 10 and conduit x 20 give 15.5.
                    double mx = (pos.method_10263() + linked.method_10263()) / 2.0 + 0.5;
                    double my = (pos.method_10264() + linked.method_10264()) / 2.0 + 0.5;
                    double mz = (pos.method_10260() + linked.method_10260()) / 2.0 + 0.5;
                    world.method_8406(Particles.arcane_spell.particleType, mx, my, mz, 0, 0.02, 0);
                }
            }
        }

        // Column particles based on resonance
        int resonance = state.method_11654(RESONANCE);
        // Odds are 1 in (6 − resonance): 1 in 5 at level 1, 1 in 3 at level 3; level 0 is excluded
        // by the first test.
        if (resonance > 0 && random.method_43048(6 - resonance) == 0) {
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            double y = pos.method_10264() + 0.5 + random.method_43058();
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            world.method_8406(class_2398.field_11215, x, y, z, 0, 0.03, 0);
        }

        // Arcane particles based on resonance
        if (resonance > 0 && random.method_43048(6 - resonance) == 0) {
            // Rolled independently of the column particle with the same odds, so in one tick both,
            // one or neither may appear.
            double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            double y = pos.method_10264() + 0.5 + random.method_43058();
            double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;
            world.method_8406(Particles.arcane_hit.particleType, x, y, z, 0, 0.03, 0);
        }
    }
}
