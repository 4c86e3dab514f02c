/*
 * Base for single-use items that roll a reward, give it to the player and play feedback.
 * Subclasses supply rollLoot and playEffects. method_7836 calls them in that order, and only when
 * world.field_9236 is false.
 */
package net.elrano.resurgencecore.item.event;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public abstract class PresentItem extends class_1792 {

    public PresentItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (!world.field_9236) {

            class_1799 reward = rollLoot(world, player);

            // rollLoot must not return null, because method_7960 is called on the result directly.
            // An empty roll skips the give step, but one item is still used up and effects still
            // play.
            if (!reward.method_7960()) {
                // When method_7394 cannot place the reward, method_7328 is called instead, so the
                // reward is not lost.
                if (!player.method_31548().method_7394(reward)) {
                    player.method_7328(reward, false);
                }
            }

            // The item is used up only after the reward has been handed out. This step is skipped
            // whenever method_7337 returns true.
            if (!player.method_7337()) {
                stack.method_7934(1);
            }

            playEffects(world, player);
        }

        // This runs on both sides with the same stack. The flag comes from world.method_8608(), so
        // the result can differ by side.
        return class_1271.method_29237(stack, world.method_8608());
    }

    protected abstract class_1799 rollLoot(class_1937 world, class_1657 player);

    protected abstract void playEffects(class_1937 world, class_1657 player);
}
