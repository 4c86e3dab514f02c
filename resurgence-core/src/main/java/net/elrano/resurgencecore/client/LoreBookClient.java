/*
 * Client-only hooks for lore book items. A tooltip callback appends a gradient-colored lore line
 * between two blank spacer lines. A use-item callback opens a LoreBookScreen for the player when a
 * lore book is used on the client side. Both callbacks check the item with instanceof LoreBook, so
 * any subclass also matches.
 */
package net.elrano.resurgencecore.client;

import net.elrano.resurgencecore.client.screen.LoreBookScreen;
import net.elrano.resurgencecore.item.lore.LoreBook;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class LoreBookClient {
    public static void init() {
        // Registers the mouse over hover tooltip
        ItemTooltipCallback.EVENT.register((stack, ctx, lines) -> {
            class_1792 item = stack.method_7909();
            if (item instanceof LoreBook book) {
                // getGradient is called twice and must return at least two entries; indices 0 and
                // 1 are the gradient's start and end colors.
                class_5250 LORE = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.lore_book_tooltip"), 1, book.getGradient(stack)[0], book.getGradient(stack)[1], 2);

                lines.add(class_2561.method_43470(" "));

                lines.add(class_2561.method_43470("\uF980 ")
                        .method_10852(LORE));

                lines.add(class_2561.method_43470(" "));
            }
        });

        // Registers the right-click opening UI
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Only the client-side world opens the screen, because the screen belongs to the local
            // client instance.
            if (world.field_9236) {
                class_1799 stack = player.method_5998(hand);
                if (stack.method_7909() instanceof LoreBook) {
                    class_310.method_1551().method_1507(new LoreBookScreen(player));
                }
            }

            // Every case returns a pass result wrapping the held stack, whether or not a screen
            // opened, so the use is not marked as handled here.
            return class_1271.method_22430(player.method_5998(hand));
        });
    }
}
