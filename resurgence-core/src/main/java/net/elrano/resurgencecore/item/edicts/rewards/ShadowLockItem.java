/*
 * Using the item on a block records that position in LockedBlocksSavedData for the server world,
 * together with the using player's method_5667 value. It then calls method_7906 with 200 and sends
 * a short message with true as its second argument.
 */
package net.elrano.resurgencecore.item.edicts.rewards;

import net.elrano.resurgencecore.data.server.LockedBlocksSavedData;
import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ShadowLockItem extends EdictReward {
    public ShadowLockItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_2561 getEdictTooltip() {
        return class_2561.method_43470("Secrets are safest in silence.");
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_1657 player = ctx.method_8036();

        // Without a player there is no owner to record, so nothing is stored and field_5814 is
        // returned.
        if (player == null) return class_1269.field_5814;

        // Only the server side casts to class_3218 and writes the saved data. With
        // world.field_9236 set, the method returns the same field_5812 without touching any lock.
        if (!world.field_9236) {
            class_3218 sw = (class_3218) world;
            LockedBlocksSavedData.get(sw).lock(pos, player.method_5667());
            player.method_7357().method_7906(this, 200);
            player.method_7353(class_2561.method_43470("You bind the block with shadow."), true);
            return class_1269.field_5812;
        }

        return class_1269.field_5812;
    }
}
