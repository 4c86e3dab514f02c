package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseItemCallback;

/** Stand-in for the game's client interaction manager (ClientPlayerInteractionManager): using the held item from the client. */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /**
     * interactItem: the client half (the use-item listeners with the client world, then, if they pass, the item's own use),
     * then the server half on the single-player server player, as the game's packet would. Returns the client result.
     */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1937 world = client.field_1687;
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (result.method_5467() == class_1269.field_5811) result = player.method_5998(hand).method_7913(world, player, hand);
        class_3222 serverPlayer = client.field_1724.serverPlayer();
        serverPlayer.field_13974.method_14256(serverPlayer, serverPlayer.method_51469(), serverPlayer.method_5998(hand), hand);
        return result.method_5467();
    }
}
