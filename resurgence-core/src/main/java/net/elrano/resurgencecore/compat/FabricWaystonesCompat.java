/*
 * Stops players who are in combat from using waystone blocks. stopWaystoneInteraction registers a
 * block-use listener. When CheckInCombat reports the player in combat and checkForWaystones
 * matches the clicked block against nine BlockRegistry waystone variants, the listener sends the
 * player a translated message and returns class_1269.field_5814. In every other case it returns
 * class_1269.field_5811.
 */
package net.elrano.resurgencecore.compat;

import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3965;

import wraith.fwaystones.registry.BlockRegistry;

public class FabricWaystonesCompat {

    public static void stopTeleportItems(class_1657 player) {
        if (CombatManager.CONFIG.waystones && CheckInCombat.isPlayerInCombat(player)) {
            player.method_5998(player.method_6058()).method_7909();
        }

    }

    public static void stopWaystoneInteraction() {
        // Each call registers one more listener on UseBlockCallback.EVENT.
        UseBlockCallback.EVENT.register((player, world, hand, blockHitResult) -> {
            // The combat check comes first, so the block state is never read for players out of
            // combat.
            if (CheckInCombat.isPlayerInCombat(player)) {
                boolean isWaystone = checkForWaystones(world, blockHitResult);
                if (isWaystone) {
                    sendCancelMessage(player);
                    return class_1269.field_5814;
                }
            }

            // Reached both when the player is out of combat and when a player in combat clicks a
            // block that is not a waystone.
            return class_1269.field_5811;
        });
    }

    private static boolean checkForWaystones(class_1937 world, class_3965 blockHitResult) {
        // Each of the nine lines reads the block state at the hit position again and compares its
        // block with one registry entry using equals. The method returns true if any of the nine
        // match.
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
        // Uses the translation key message.resurgence-core.cancel_event, so the text shown comes
        // from the language entries for that key.
        player.method_7353(class_2561.method_43471("message.resurgence-core.cancel_event").method_27692(class_124.field_1061), true);
    }
}
