/*
 * Cancels class_1753's method_7840 at its start when the user is a class_3222, the world's
 * method_8608 is false, and RequirementChecks.failsRequirement rejects the stack.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1309;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public class BowRequirementMixin {

    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void onStoppedUsingRequirement(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {

        if (user instanceof class_3222 player) {
            // When method_8608 is true the release proceeds unchecked. Users that are not
            // class_3222 never reach the check.
            if (world.method_8608()) return;
            if (RequirementChecks.failsRequirement(player, stack)) {
                ci.cancel(); // cancel the release if requirement fails
            }
        }
    }
}
