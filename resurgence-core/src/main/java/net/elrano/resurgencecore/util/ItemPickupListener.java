package net.elrano.resurgencecore.util;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Listens for block destruction events to detect when a player breaks blocks
 * whose items match title unlock criteria.
 */
public class ItemPickupListener {

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Runs only on the logical server and only for server players; client-side breaks
            // never check titles.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                // Use the item form of the broken block
                class_1799 dropStack = state.method_26204().method_8389().method_7854();
                checkItemStack(serverPlayer, dropStack);
            }
        });
    }

    /**
     * Checks if an ItemStack matches any title unlock criteria.
     *
     * @param player The player who obtained the item
     * @param stack  The ItemStack to check
     */
    public static void checkItemStack(class_3222 player, class_1799 stack) {
        // Empty stacks never reach the title check, including air from blocks with no item form.
        if (stack.method_7960()) return;

        // Get the item registry ID
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        if (itemId == null) return;

        String itemIdString = itemId.toString();

        // Check against title unlock conditions
        TitleUnlockHandler.handleItemObtained(player, itemIdString);
    }

    /**
     * Manually checks an item that a player picked up in-game.
     * Call this from custom pickup handlers if needed.
     */
    public static void onItemPickup(class_3222 player, class_1542 itemEntity) {
        class_1799 stack = itemEntity.method_6983();
        checkItemStack(player, stack);
    }

    /**
     * Checks every item in a player's main inventory, armor slots and offhand.
     */
    public static void checkPlayerInventory(class_3222 player) {
        // Every stack is checked on its own, so repeated items call the handler again; already
        // unlocked titles are skipped there.
        for (class_1799 stack : player.method_31548().field_7547) {
            checkItemStack(player, stack);
        }
        for (class_1799 stack : player.method_31548().field_7548) {
            checkItemStack(player, stack);
        }
        // Offhand has a single slot, so only index 0 is read.
        checkItemStack(player, player.method_31548().field_7544.get(0));
    }
}
