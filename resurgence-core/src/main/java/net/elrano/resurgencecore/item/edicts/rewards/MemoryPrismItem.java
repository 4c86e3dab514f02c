/*
 * A one-shot reflect. Using the item stores a ready flag and a deadline of field_6012 + 160 in the
 * stack's tag, and method_7888 then watches for a projectile near the holder. The first qualifying
 * projectile within 1 of the holder's box has its velocity negated, is reassigned through
 * method_7432, and clears the flag, so one use turns back at most one projectile. Once field_6012
 * passes the deadline, the flag is cleared with nothing caught.
 */
package net.elrano.resurgencecore.item.edicts.rewards;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

public class MemoryPrismItem extends EdictReward {
    private static final String TAG_READY = "reflect_ready";
    private static final String TAG_TIME = "reflect_time";

    public MemoryPrismItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Knowledge mirrored becomes wisdom.");
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_2487 tag = stack.method_7948();
        tag.method_10556(TAG_READY, true);
        // Example: used at field_6012 = 1000, the deadline is 1160. method_7888 keeps watching
        // while field_6012 is at most 1160 and clears the flag at 1161.
        tag.method_10569(TAG_TIME, user.field_6012 + 160);
        user.method_5783(class_3417.field_26980, 1f, 1.6f);
        user.method_7357().method_7906(this, 60);
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        class_2487 tag = stack.method_7948();
        // Returns before any entity scan when the flag is absent or false, so a stack that was
        // never used costs nothing here.
        if (!tag.method_10577(TAG_READY)) return;

        // The deadline is checked only for player holders, so for any other entity the flag stays
        // set and nothing is scanned.
        if (entity instanceof class_1657 player) {
            if (player.field_6012 > tag.method_10550(TAG_TIME)) {
                tag.method_10556(TAG_READY, false);
                return;
            }

            // Reverse the first foreign projectile that comes close and claim it
            for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(1.0))) {
                // Projectiles whose method_24921 is this player are skipped, so the player's own
                // shots pass through.
                // Projectiles already stuck in the ground are skipped as well.
                if (e instanceof class_1676 proj && proj.method_24921() != player
                        && !proj.method_5647(new class_2487()).method_10577("inGround")) {
                    // All three velocity components are negated, so the speed is kept: (0.5, -0.1,
                    // 1.2) becomes (-0.5, 0.1, -1.2).
                    proj.method_18800(-proj.method_18798().field_1352, -proj.method_18798().field_1351, -proj.method_18798().field_1350);
                    proj.method_7432(player);
                    player.method_5783(class_3417.field_26942, 1f, 1.8f);
                    // Clearing the flag and returning stops after the first match, so other
                    // projectiles in range that same call are left alone.
                    tag.method_10556(TAG_READY, false);
                    return;
                }
            }
        }
    }
}
