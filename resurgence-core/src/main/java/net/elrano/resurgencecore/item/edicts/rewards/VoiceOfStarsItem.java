/*
 * On use, the server traces from the user with method_5745 up to 40 ahead and calls
 * world.method_8437 one unit above the point the trace returns. That call gets a null first
 * argument, power 2.5 and class_7867.field_40890. The method then calls method_7906 with 200.
 */
package net.elrano.resurgencecore.item.edicts.rewards;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class VoiceOfStarsItem extends EdictReward {
    public VoiceOfStarsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("The heavens answer those who call.");
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // The trace is given a range of 40.0, a partial-tick value of 0.0f, and false as its
            // last flag.
            class_239 hit = user.method_5745(40.0, 0.0f, false);
            class_243 pos = hit.method_17784();
            // Only y is raised by 1 from the traced point; x and z are used unchanged.
            world.method_8437(null, pos.field_1352, pos.field_1351 + 1, pos.field_1350, 2.5f, class_1937.class_7867.field_40890);
        }

        // This runs with 200 on both sides, outside the world.field_9236 check.
        user.method_7357().method_7906(this, 200);
        return class_1271.method_29237(stack, world.method_8608());
    }
}
