/*
 * An edict reward with a passive part and an active part. On the server, tickEffect gives a player
 * field_5924 for 100 at amplifier 1 whenever field_6012 is a multiple of 100. Using the item hits
 * every class_1309 within 4 of the user's box. Undead take 6 damage, while all others, the user
 * included, heal 4 and get field_5924 for 60 at amplifier 1.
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
import net.minecraft.class_1310;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

public class GenesisPulseItem extends EdictReward {
    public GenesisPulseItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Knowledge breathes life into flesh.");
    }

    @Override
    protected void tickEffect(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (world.field_9236) return;
        if (entity instanceof class_1657 player) {
            // The duration equals the period of 100, so each new application lands just as the
            // last one's span ends; for example, it is applied at field_6012 = 200 and again at
            // 300.
            if (player.field_6012 % 100 == 0) {
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false));
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // The filter accepts every entity, so the user is among the targets and is healed too,
            // unless the user is undead, in which case the user is damaged.
            List<class_1309> targets = world.method_8390(class_1309.class, user.method_5829().method_1014(4.0), e -> true);

            // Undead are harmed, everything else is healed
            for (class_1309 t : targets) {
                if (t.method_6046() == class_1310.field_6289) {
                    t.method_5643(user.method_48923().method_48831(), 6f);
                } else {
                    t.method_6025(4f);
                    t.method_6092(new class_1293(class_1294.field_5924, 60, 1));
                }
            }

            user.method_5783(class_3417.field_14891, 1f, 1.4f);
        }

        // This call sits outside the world.field_9236 check, so it runs with 120 on both sides,
        // even though the effects are applied only on the server.
        user.method_7357().method_7906(this, 120);
        return class_1271.method_29237(stack, world.method_8608());
    }
}
