/*
 * Restricts breaking and placing blocks for players in combat, as set in CombatConfig. Both
 * callbacks first ask CheckInCombat and test the matching disable flag, then look up a registry id
 * string and allow the action only if that id is in the matching whitelist.
 */
package net.elrano.resurgencecore.events.player.combat;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_7923;

public class BreakPlaceEvents {
    /**
     * Read once when the class loads.
     */
    private static final CombatConfig CONFIG = CombatConfig.INSTANCE;

    public static void init () {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (CheckInCombat.isPlayerInCombat(player) && CONFIG.disableBlockBreaking) {
                // The id is the toString of the registry key, so whitelist entries must match that
                // exact string form. A block that is not listed gets field_5814; every other path
                // returns field_5811.
                var id = class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()).toString();
                if (CONFIG.blockBreakingWhitelist.contains(id)) {
                    return class_1269.field_5811;
                } else {
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        UseBlockCallback.EVENT.register(((player, world, hand, blockHitResult) -> {
            if (CheckInCombat.isPlayerInCombat(player) && CONFIG.disableBlockPlacing) {
                // Only held items of type class_1747 are restricted; using any other item on a
                // block falls through to field_5811, even in combat.
                if (player.method_5998(hand).method_7909() instanceof class_1747) {
                    // Looks up the held item's id in the item registry field_41178, not in the
                    // block registry used for breaking.
                    String heldBlockId = class_7923.field_41178.method_10221(player.method_5998(hand).method_7909()).toString();
                    if (CONFIG.blockPlacingWhitelist.contains(heldBlockId)) {
                        return class_1269.field_5811;
                    }
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        }));
    }
}
