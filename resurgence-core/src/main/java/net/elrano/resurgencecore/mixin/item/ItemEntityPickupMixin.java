/*
 * Puts two HEAD hooks on method_5694 of class_1542, both given the touching class_1657. The first
 * cancels the call for a class_3222 outside method_7337 mode when the stack is a bound
 * CharacterBound item belonging to someone else, and shows a red action-bar notice. The second
 * forwards server-side calls to ItemPickupListener.onItemPickup.
 */
package net.elrano.resurgencecore.mixin.item;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.resurgencecore.util.ItemPickupListener;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public class ItemEntityPickupMixin {

    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void preventPickup(class_1657 player, CallbackInfo ci) {
        // Anything that is not a class_3222 passes through without checks.
        if (!(player instanceof class_3222 serverPlayer)) return;

        class_1542 itemEntity = (class_1542) (Object) this;
        class_1799 stack = itemEntity.method_6983();

        // Check if item is CharacterBound
        if (!(stack.method_7909() instanceof CharacterBound)) return;

        // Check if item is bound at all
        if (!CharacterBound.isBound(stack)) return;

        // Check if item is bound to this player
        if (CharacterBound.isBoundToPlayer(stack, serverPlayer)) return;

        // Check if player's creative mode to ignore pickup prevention
        if (serverPlayer.method_7337()) return;

        // Deny pickup and send message
        serverPlayer.method_7353(class_2561.method_43473()
                .method_10852(stack.method_7964())
                .method_10852(class_2561.method_43470(" §cis bound to another.")), true);
        // Cancelling at HEAD skips the whole original method_5694, so the item entity is left as
        // it was.
        ci.cancel();
    }

    @Inject(method = "method_5694", at = @At("HEAD"))
    private void onItemPickup(class_1657 player, CallbackInfo ci) {
        // onItemPickup fires on each server-side touch call before the original method runs, so
        // the listener cannot assume the item was actually collected.
        if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
            ItemPickupListener.onItemPickup(serverPlayer, (class_1542) (Object) this);
        }
    }
}
