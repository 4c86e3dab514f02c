/*
 * Guards locked blocks on the server by registering two Fabric callbacks, one for using a block
 * and one run before breaking it. Both look up the world's LockedBlocksSavedData and let the
 * action through when the position is unlocked or the player is its owner. Otherwise they send a
 * message with the true flag and stop the action. Each call to register adds both listeners again.
 */
package net.elrano.resurgencecore.events;

import net.elrano.resurgencecore.data.server.LockedBlocksSavedData;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ShadowLockHandler {

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Client worlds return at once, so the cast to class_3218 below only runs on the
            // server.
            if (world.field_9236) return class_1269.field_5811;

            class_2338 pos = hit.method_17777();
            class_3218 serverWorld = (class_3218) world;
            // The saved data is looked up on every interaction rather than cached, so each check
            // reads the current world's lock list.
            LockedBlocksSavedData data = LockedBlocksSavedData.get(serverWorld);

            if (!data.isLocked(pos)) return class_1269.field_5811;

            // Ownership is matched on the player's id from method_5667.
            if (data.isOwner(pos, player.method_5667())) {
                // ✅ Owner can use it
                return class_1269.field_5811;
            }

            // 🚫 Block others from using it
            player.method_7353(class_2561.method_43470("This block is sealed by shadow."), true);
            // field_5814 is the result that stops the use, in contrast with field_5811, which is
            // returned on every allowed path.
            return class_1269.field_5814;
        });

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (world.field_9236) return true; // 🛡️ Don’t run on client

            class_3218 serverWorld = (class_3218) world;
            LockedBlocksSavedData data = LockedBlocksSavedData.get(serverWorld);

            if (!data.isLocked(pos)) return true; // Not locked → allow break

            if (data.isOwner(pos, player.method_5667())) {
                // ✅ Owner can break it
                return true;
            }

            // 🚫 Block others
            player.method_7353(class_2561.method_43470("You cannot break a sealed block."), true);
            // Returning false from this BEFORE callback cancels the break, so the block stays in
            // place.
            return false;
        });
    }
}
