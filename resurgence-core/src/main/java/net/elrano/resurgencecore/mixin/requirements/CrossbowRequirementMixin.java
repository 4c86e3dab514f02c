/*
 * Applies the bow's release gate to class_1764: method_7840 is cancelled at its start for a
 * class_3222 user when method_8608 is false and failsRequirement rejects the stack.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1764.class)
public class CrossbowRequirementMixin {
    // Same release check as the bow
    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void onStoppedUsingRequirement(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {

        if (user instanceof class_3222 player) {
            // Returning here lets method_7840 run normally, so only a failed requirement with
            // method_8608 false stops it.
            if (world.method_8608()) return;
            // There is no silent pre-check here, unlike the armor hooks, so failsRequirement runs
            // on every release that reaches this line.
            if (RequirementChecks.failsRequirement(player, stack)) {
                ci.cancel(); // cancel the release if requirement fails
            }
        }
    }

}
