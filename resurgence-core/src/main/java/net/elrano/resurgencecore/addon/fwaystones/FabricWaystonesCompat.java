/*
 * Blocks teleport actions from the Fabric Waystones mod while a player is in combat.
 * stopTeleportItems checks one player on demand and cancels use of waystone teleport items and the
 * LodestoneCore. stopWaystoneInteraction installs a block-use callback that refuses right-clicks
 * on any waystone block variant. Both paths tell the player about the cancellation with the same
 * red action-bar message.
 */
package net.elrano.resurgencecore.addon.fwaystones;

import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.elrano.resurgencecore.item.world_guardian.LodestoneCore;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3965;

import wraith.fwaystones.item.AbyssWatcherItem;
import wraith.fwaystones.item.PocketWormholeItem;
import wraith.fwaystones.item.WaystoneScrollItem;
import wraith.fwaystones.registry.BlockRegistry;

public class FabricWaystonesCompat {

    public static void stopTeleportItems(class_1657 player) {
        // Nothing happens unless the waystones option in the combat config is on and the player is
        // currently counted as in combat.
        if (CombatManager.CONFIG.waystones && CheckInCombat.isPlayerInCombat(player)) {
            // Reads only the item in the hand the player is actively using; the other hand is not
            // checked.
            class_1792 item = player.method_5998(player.method_6058()).method_7909();
            if (item instanceof PocketWormholeItem || item instanceof AbyssWatcherItem || item instanceof WaystoneScrollItem || item instanceof LodestoneCore) {
                sendCancelMessage(player);
                player.method_6075(); // Stop using the item (e.g., releases channeled items)
            }
        }
    }

    public static void stopWaystoneInteraction() {
        // Each call registers a new listener on the block-use event.
        UseBlockCallback.EVENT.register((player, world, hand, blockHitResult) -> {
            // This callback checks combat state only, not the waystones config flag that
            // stopTeleportItems also requires.
            if (CheckInCombat.isPlayerInCombat(player)) {
                if (checkForWaystones(world, blockHitResult)) {
                    sendCancelMessage(player);
                    // A FAIL result cancels the block use; the PASS below lets other listeners and
                    // normal interaction proceed.
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });
    }
    
    private static boolean checkForWaystones(class_1937 world, class_3965 blockHitResult) {
        // Each line looks up the block at the clicked position and compares it with one waystone
        // variant. The result is true if any of the nine match; for example, right-clicking a
        // desert waystone sets sandy and returns true.
        boolean waystone = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.WAYSTONE);
        boolean deepslate = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.DEEPSLATE_BRICK_WAYSTONE);
        boolean blackstone = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.BLACKSTONE_BRICK_WAYSTONE);
        boolean nether = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.NETHER_BRICK_WAYSTONE);
        boolean end = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.ENDSTONE_BRICK_WAYSTONE);
        boolean sandy = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.DESERT_WAYSTONE);
        boolean stonebrick = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.STONE_BRICK_WAYSTONE);
        boolean red_sandy = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.RED_DESERT_WAYSTONE);
        boolean red_nether = world.method_8320(blockHitResult.method_17777()).method_26204().equals(BlockRegistry.RED_NETHER_BRICK_WAYSTONE);
    
        return waystone || deepslate || blackstone || nether || end || sandy || stonebrick || red_sandy || red_nether;
    }
    
    private static void sendCancelMessage(class_1657 player) {
        // Uses a translatable key, so the text comes from the language files; it is coloured red
        // and shown in the action bar.
        player.method_7353(
            class_2561.method_43471("message.resurgence-core.cancel_combat_event")
            .method_27692(class_124.field_1061), true);
    }
}
