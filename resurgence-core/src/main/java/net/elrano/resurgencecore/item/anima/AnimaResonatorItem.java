/*
 * Handheld scanner for the four kinds of anima block that isScannable checks. Used on such a
 * block, it reports that block's type and level in chat, spawns particles and plays a sound; used
 * in the air, it counts every matching block in the region around the player and draws a particle
 * line from the player toward each one. Both scans run only when field_9236 is false, where the
 * world is cast to class_3218. Each scan that runs takes one from the stack through method_7956.
 */
package net.elrano.resurgencecore.item.anima;

import java.util.List;

import net.elrano.resurgencecore.registry.BlockRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class AnimaResonatorItem extends class_1792 {
    public AnimaResonatorItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // Work happens only when field_9236 is false and a player exists; otherwise the method
        // falls through to field_5812 without scanning.
        if (!world.field_9236 && player != null) {
            class_2680 state = world.method_8320(pos);

            // Check if it's a valid anima source
            if (isScannable(state)) {
                performScan(world, pos, player, stack);
                return class_1269.field_5812;
            }
            // A block that is not scannable gets field_5811, and no durability is spent.
            return class_1269.field_5811;
        }

        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // The cast to class_3218 relies on this branch running only when field_9236 is false;
            // durability is spent even when nothing is found.
            scanNearbyAnima((class_3218) world, user, stack);
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Shared by both scan paths, so adding a block type here also needs a matching label branch in
     * performScan.
     */
    private boolean isScannable(class_2680 state) {
        return state.method_27852(BlockRegistry.UNSTABLE_ANIMA_DEPOSIT.block()) ||
                state.method_27852(BlockRegistry.ANIMA_CONDUIT_BLOCK.block()) ||
                state.method_27852(BlockRegistry.EDICT_PILLAR.block()) ||
                state.method_27852(BlockRegistry.WILD_ANIMA_DEPOSIT.block());
    }

    private void performScan(class_1937 world, class_2338 pos, class_1657 player, class_1799 stack) {
        class_3218 serverWorld = (class_3218) world;
        // The state is read again rather than passed in; method_7884 has already confirmed that it
        // is scannable.
        class_2680 state = world.method_8320(pos);

        // Visual effect
        for (int i = 0; i < 20; i++) {
            // Each of the 20 particles lands within one block of the block centre on x and z, and
            // up to two blocks above the block's base on y.
            double offsetX = (world.field_9229.method_43058() - 0.5) * 2;
            double offsetY = world.field_9229.method_43058() * 2;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 2;

            serverWorld.method_14199(class_2398.field_11215,
                    pos.method_10263() + 0.5 + offsetX, pos.method_10264() + offsetY, pos.method_10260() + 0.5 + offsetZ,
                    1, 0, 0, 0, 0.1);
        }

        world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);

        // Display results
        String blockType = "Unknown";
        String animaLevel = "Unknown";

        // Branches are checked in order and the first match wins; the Unknown defaults remain only
        // if the block matches none of the four.
        if (state.method_27852(BlockRegistry.UNSTABLE_ANIMA_DEPOSIT.block())) {
            blockType = "Unstable Anima Deposit";
            animaLevel = "High (Unstable)";
        } else if (state.method_27852(BlockRegistry.WILD_ANIMA_DEPOSIT.block())) {
            blockType = "Wild Anima Deposit";
            animaLevel = "Very High (Chaotic)";
        } else if (state.method_27852(BlockRegistry.ANIMA_CONDUIT_BLOCK.block())) {
            blockType = "Anima Conduit";
            animaLevel = "Moderate (Regulated)";
        } else if (state.method_27852(BlockRegistry.EDICT_PILLAR.block())) {
            blockType = "Edict Pillar";
            animaLevel = "Critical (Failing)";
        }

        // Send scan results
        player.method_7353(class_2561.method_43470("Scan Results:").method_27692(class_124.field_1065), false);
        player.method_7353(class_2561.method_43470("Type: " + blockType).method_27692(class_124.field_1075), false);
        player.method_7353(class_2561.method_43470("Anima Level: " + animaLevel).method_27692(class_124.field_1078), false);

        // Use durability
        stack.method_7956(1, player, entity -> entity.method_20236(player.method_6058()));
    }

    private void scanNearbyAnima(class_3218 world, class_1657 player, class_1799 stack) {
        // range is passed as the extent on all three axes of method_25996 around the player's
        // block position, and every position it yields is checked with isScannable.
        class_2338 playerPos = player.method_24515();
        int range = 16;
        int found = 0;

        // Scan for anima sources nearby
        for (class_2338 pos : class_2338.method_25996(playerPos, range, range, range)) {
            class_2680 state = world.method_8320(pos);
            if (isScannable(state)) {
                found++;

                // Create visual line to the source
                double dx = pos.method_10263() - playerPos.method_10263();
                double dy = pos.method_10264() - playerPos.method_10264();
                double dz = pos.method_10260() - playerPos.method_10260();
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

                // The particle count is (int)distance doubled, with the cast applied before the
                // multiply. For a distance of 5.5 that gives 10 particles at ratio i / 11, from 0
                // up to about 0.82, so the line starts one block above the player and stops short
                // of the source.
                for (int i = 0; i < (int)distance * 2; i++) {
                    double ratio = i / (distance * 2);
                    world.method_14199(class_2398.field_11214,
                            playerPos.method_10263() + dx * ratio, playerPos.method_10264() + 1 + dy * ratio, playerPos.method_10260() + dz * ratio,
                            1, 0, 0, 0, 0);
                }
            }
        }

        // Display results
        if (found == 1) {
            player.method_7353(class_2561.method_43470("Detected " + found + " anima source within range")
                            .method_27692(class_124.field_1060), true);
            world.method_8396(null, playerPos, class_3417.field_26980, class_3419.field_15248, 1.0f, 1.5f);
        } else if (found > 1) {
            player.method_7353(class_2561.method_43470("Detected " + found + " anima sources within range")
                            .method_27692(class_124.field_1060), true);
            world.method_8396(null, playerPos, class_3417.field_26980, class_3419.field_15248, 1.0f, 1.5f);
        } else {
            player.method_7353(class_2561.method_43470("No anima sources detected nearby")
                    .method_27692(class_124.field_1080), true);
        }

        stack.method_7956(1, player, entity -> entity.method_20236(player.method_6058()));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        tooltip.add(class_2561.method_43470("Right-click to scan for anima sources").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Use on blocks to analyze them").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf933 ").method_10852(class_2561.method_43470("Quest Tool")).method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(" "));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Unlike AnimaCrystalItem, which returns true only from tier 4, this returns true for
        // every stack.
        return true;
    }
}
