/*
 * Keeps players who are in combat from breaking or placing blocks, as switched on by CombatConfig,
 * unless the block id is whitelisted. Both callbacks return class_1269.field_5811 when the action
 * is allowed and field_5814 when it is refused.
 */
package net.elrano.resurgencecore.events.player;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_7923;

public class BreakPlaceEvents {
    private static final CombatConfig CONFIG = CombatConfig.INSTANCE;

    public static void init() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if(CheckInCombat.isPlayerInCombat(player) && CONFIG.disableBlockBreaking) {
                // The whitelist is compared with the block's registry id as a string, so entries
                // must be full ids in namespace:path form, like those added in CombatManager.
                String blockId = class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()).toString();
                if(CONFIG.blockBreakingWhitelist.contains(blockId)) {
                    return class_1269.field_5811;
                }
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if(CheckInCombat.isPlayerInCombat(player) && CONFIG.disableBlockPlacing) {
                // Only held items that are class_1747 are checked, so using any other item, or an
                // empty hand, on a block is never refused, even in combat.
                if(player.method_5998(hand).method_7909() instanceof class_1747) {
                    String heldBlockId = class_7923.field_41178.method_10221(player.method_5998(hand).method_7909()).toString();
                    if (CONFIG.blockPlacingWhitelist.contains(heldBlockId)) {
                        return class_1269.field_5811;
                    }
                    return class_1269.field_5814;
                }
            }

            return class_1269.field_5811;
        });
    }


}
