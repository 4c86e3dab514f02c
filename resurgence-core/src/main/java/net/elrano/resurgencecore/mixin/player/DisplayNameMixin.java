/*
 * For class_3222 instances, the result of class_1657's method_5476 is replaced with
 * PlayerTitleData.getDisplayName, so the base value is discarded; other class_1657 subclasses keep
 * the original.
 */
package net.elrano.resurgencecore.mixin.player;

import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class DisplayNameMixin {
    @Inject(method = "method_5476", at = @At("RETURN"), cancellable = true)
    private void injectTitleIntoDisplayName(CallbackInfoReturnable<class_2561> cir) {
        // The Object cast lets the mixin test its runtime target type, and setReturnValue at
        // RETURN overrides every return path of the original.
        if ((Object) this instanceof class_3222 serverPlayer) {
            class_2561 displayName = PlayerTitleData.getDisplayName(serverPlayer);
            cir.setReturnValue(displayName);
        }
    }
}
