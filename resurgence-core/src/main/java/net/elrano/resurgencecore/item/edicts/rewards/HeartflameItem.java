/*
 * An edict reward that trades damage for healing. On use, the server heals the user by 4, deals 4
 * damage and applies method_5639(4) to every other class_1309 within 3 of the user's box, then
 * plays a sound at the user's position. tickEffect gives field_5924 at amplifier 0 for 100
 * whenever field_6012 is a multiple of 100.
 */
package net.elrano.resurgencecore.item.edicts.rewards;

import java.util.List;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HeartflameItem extends EdictReward {
    public HeartflameItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("\u00a76Life devours itself to burn brighter.");
    }

    @Override
    protected void tickEffect(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (world.field_9236) return;
        if (entity instanceof class_1657 player) {
            if (player.field_6012 % 100 == 0) {
                player.method_6092(new class_1293(class_1294.field_5924, 100, 0, false, false));
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // The heal comes before the area search and does not depend on it, so the user heals
            // by 4 even when no other entity is near.
            user.method_6025(4f);

            // The filter excludes the user, unlike GenesisPulseItem's, so the user is never hit by
            // the damage or by method_5639.
            List<class_1309> targets = world.method_8390(class_1309.class, user.method_5829().method_1014(3.0), e -> e != user);
            for (class_1309 t : targets) {
                t.method_5643(user.method_48923().method_48831(), 4f);
                t.method_5639(4);
            }

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14970, class_3419.field_15248, 1f, 1f);
        }

        // This runs with 100 on both sides, outside the world.field_9236 check.
        user.method_7357().method_7906(this, 100);
        return class_1271.method_29237(stack, world.method_8608());
    }
}
