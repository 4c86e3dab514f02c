/*
 * Binds an item stack to one player by storing that player's UUID in the stack's NBT under
 * BOUND_KEY, and checks that binding later. bind is the entry point. It writes the UUID and sends
 * a chat message only on the server and only when no owner is recorded yet. As a result, the first
 * binding sticks and repeat calls change nothing.
 */
package net.elrano.resurgencecore.item.core;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;

public interface CharacterBound {
    String BOUND_KEY = "boundTo";

    static void bind(class_1799 stack, class_1937 world, class_1657 player) {
        if (!isBound(stack) && !world.method_8608()) {
            bindToPlayer(stack, player);
            player.method_7353(createBoundMessage(stack, player), false);
        }
    }

    static void bindToPlayer(class_1799 stack, class_1657 player) {
        UUID playerId = player.method_5667();
        stack.method_7948().method_25927(BOUND_KEY, playerId);
    }

    static class_2561 createBoundMessage(class_1799 stack, class_1657 player) {
        String PLAYER_NAME = player.method_5820();

        // This hover text, naming the player, appears when the cursor is over the italic second
        // segment of the chat message.
        class_2561 HOVER_TEXT = class_2561.method_43470("This item is now permanently bound to: " + PLAYER_NAME)
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1080));

        class_2568 HOVER = new class_2568(class_2568.class_5247.field_24342, HOVER_TEXT);

        return class_2561.method_43473()
                .method_10852(stack.method_7964())
                .method_10852(class_2561.method_43470(" is now fused with your very essence.")
                        .method_10862(class_2583.field_24360
                                .method_10977(class_124.field_1060)
                                .method_10978(true)                  // Italic
                                .method_10949(HOVER)));
    }

    static boolean isBound(class_1799 stack) {
        return stack.method_7948().method_10545(BOUND_KEY);
    }

    static boolean isBoundToPlayer(class_1799 stack, class_1657 player) {
        UUID playerId = player.method_5667();
        // An unbound stack returns false before any UUID is read. Otherwise the stored UUID must
        // equal this player's UUID.
        if (!isBound(stack)) return false;
        return playerId.equals(stack.method_7948().method_25926(BOUND_KEY));
    }
}
