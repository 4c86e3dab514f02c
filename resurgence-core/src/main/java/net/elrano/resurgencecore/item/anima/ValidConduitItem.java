/*
 * Base for anima-bearing items, giving 0 anima unless a subclass overrides getAnimaValue. When the
 * player's method_5715 is true, using it on an AnimaConduitBlock pushes its anima value into the
 * conduit's block entity and consumes one item. Under the same condition, an AnimaCrystalItem used
 * on a FateNexusBlock raises the nexus insight by one, up to 3, if the crystal is worth at least
 * 1000. Changes happen only when field_9236 is false, and any other use returns field_5811.
 */
package net.elrano.resurgencecore.item.anima;

import net.elrano.resurgencecore.block.edict_structures.AnimaConduitBlock;
import net.elrano.resurgencecore.block.edict_structures.FateNexusBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.block.entity.FateNexusBlockEntity;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ValidConduitItem extends class_1792 implements AnimaSource {
    public ValidConduitItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public int getAnimaValue() {
        return 0; // Base implementation
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Both branches message the player and test method_5715, so a use without a player does
        // nothing.
        if (player == null) return class_1269.field_5811;

        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);

        // Anima Conduit handling
        if (player.method_5715() && state.method_26204() instanceof AnimaConduitBlock) {
            // When field_9236 is true, the conduit is not touched; the later cast of world to
            // class_3218 depends on this return.
            if (world.field_9236) {
                return class_1269.field_5812;
            }
            AnimaConduitBlockEntity conduitEntity = (AnimaConduitBlockEntity) world.method_8321(pos);
            // If the block entity is missing, this branch is skipped; the nexus check then fails
            // on the block type, and the method ends with field_5811.
            if (conduitEntity != null) {
                class_1799 stack = context.method_8041();
                int animaValue = ((ValidConduitItem) stack.method_7909()).getAnimaValue();
                int maxAnima = conduitEntity.getMaxAnima();
                int currentAnima = conduitEntity.getStoredAnima();

                // Check if conduit is already fully charged
                if (currentAnima >= maxAnima) {
                    player.method_7353(class_2561.method_43470("\uc227")
                            .method_27692(class_124.field_1068)
                            .method_27693("Conduit is fully charged! (" +
                                    currentAnima + "/" + maxAnima + ")")
                            .method_27692(class_124.field_1076), true);
                    return class_1269.field_5814;
                }

                // The message below shows added, the amount that addAnima reports, and the stored
                // total read after the call, so neither depends on animaValue matching what the
                // conduit took.
                int added = conduitEntity.addAnima(animaValue);

                if (!player.method_7337()) {
                    stack.method_7934(1);
                }

                // Visual effect
                class_3218 serverWorld = (class_3218) world;
                for (int i = 0; i < 20; i++) {
                    // Particles spawn within half a block of the block centre on x and z, and up
                    // to one block above the block's base.
                    double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5);
                    double y = pos.method_10264() + world.field_9229.method_43058();
                    double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5);
                    serverWorld.method_14199(class_2398.field_11207,
                            x, y, z, 1, 0, 0.05, 0, 0.0);
                }

                world.method_8396(null, pos, class_3417.field_15119,
                        class_3419.field_15245, 1.0f, 1.5f);

                player.method_7353(class_2561.method_43470("Conduit Charged")
                        .method_27695(class_124.field_1075, class_124.field_1067), true);
                player.method_7353(class_2561.method_43470("+" + added + " anima (" +
                                conduitEntity.getStoredAnima() + "/" + maxAnima + ")")
                        .method_27692(class_124.field_1060), false);

                return class_1269.field_5812;
            }
        }

        // Fate Nexus handling
        if (player.method_5715() && state.method_26204() instanceof FateNexusBlock) {
            // Items that are not crystals, and calls where field_9236 is true, both return
            // field_5812 without changing the nexus; the pattern binding supplies the crystal for
            // the value check.
            if (world.field_9236 || !(this instanceof AnimaCrystalItem crystal)) {
                return class_1269.field_5812;
            }
            // Insight is read from the block state before the block entity raises it, which is why
            // the message adds one: insight 2 is shown as 3/3.
            int insight = state.method_11654(FateNexusBlock.INSIGHT);

            // Only crystals worth 1000+ anima (chaotic and above) can raise insight, up to 3
            if (crystal.getAnimaValue() < 1000 || insight >= 3) {
                // With the 1000 threshold, tier 4 at 1500 passes while tier 3 at 500 fails; at
                // insight 3 the maximum message is shown even for a high-tier crystal.
                if (insight >= 3) {
                    player.method_7353(class_2561.method_43470("Maximum insight reached!")
                            .method_27692(class_124.field_1054), true);
                } else {
                    player.method_7353(class_2561.method_43470("Requires a higher-tier Anima Crystal")
                            .method_27692(class_124.field_1061), true);
                }
                return class_1269.field_5814;
            }

            class_2586 be = world.method_8321(pos);
            // If the block entity is not a FateNexusBlockEntity, nothing is consumed and the
            // method ends with field_5811.
            if (be instanceof FateNexusBlockEntity nexusBe) {
                nexusBe.increaseInsight();

                if (!player.method_7337()) {
                    context.method_8041().method_7934(1);
                }

                // Visual feedback
                world.method_8396(null, pos, class_3417.field_14891,
                        class_3419.field_15245, 1.0f, 1.5f);

                player.method_7353(class_2561.method_43470("Insight increased to " +
                                (insight + 1) + "/3")
                        .method_27692(class_124.field_1076), true);

                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }
}
