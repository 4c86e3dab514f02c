/*
 * An edict reward built on one effect, field_5907. tickEffect gives it at amplifier 0 for 200
 * whenever field_6012 is a multiple of 200. Using the item gives it at amplifier 1 for 120 and
 * plays a sound on the server, and calls method_7906 with 120 on both sides.
 */
package net.elrano.resurgencecore.item.edicts.rewards;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

public class StoneOathItem extends EdictReward {
    public StoneOathItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("The world itself swears to stand.");
    }

    @Override
    protected void tickEffect(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (world.field_9236) return;
        if (entity instanceof class_1657 player) {
            // The period and the duration are both 200, so the passive effect is renewed as each
            // application's span ends; for example, it is applied at 400 and again at 600.
            if (player.field_6012 % 200 == 0) {
                player.method_6092(new class_1293(class_1294.field_5907, 200, 0, false, false));
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // This stronger application uses amplifier 1 for 120, while the passive one uses
            // amplifier 0 for 200; both pass false, false as their last two arguments.
            user.method_6092(new class_1293(class_1294.field_5907, 120, 1, false, false));
            user.method_5783(class_3417.field_14574, 1f, 0.75f);
        }

        // This runs outside the world.field_9236 check, so it happens on both sides with 120.
        user.method_7357().method_7906(this, 120);
        return class_1271.method_29237(stack, world.method_8608());
    }
}
