/*
 * At the final return of class_2985's method_48028, the class_161 just processed and the
 * class_3222 held in field_13391 are passed to TitleUnlockHandler.handleAdvancementComplete, keyed
 * by the string form of method_688.
 */
package net.elrano.resurgencecore.mixin.player;

import net.elrano.resurgencecore.util.TitleUnlockHandler;
import net.minecraft.class_161;
import net.minecraft.class_2985;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2985.class)
public abstract class AdvancementCompleteMixin {
    @Shadow
    private class_3222 field_13391;

    @Inject(method = "method_48028", at = @At("TAIL"))
    private void onAdvancementStatusUpdate(class_161 advancement, CallbackInfo ci) {
        // Nothing is reported when no class_3222 is attached or its world has field_9236 set.
        if (this.field_13391 == null || this.field_13391.method_37908().field_9236)
            return;

        String advId = advancement.method_688().toString();
        TitleUnlockHandler.handleAdvancementComplete(this.field_13391, advId);
    }
}
