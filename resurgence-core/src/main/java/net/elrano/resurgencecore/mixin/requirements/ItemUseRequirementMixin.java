/*
 * Puts the requirement check on the base class_1792 in two places. On method_7836, a failing
 * non-empty hand stack makes the call return method_22431 of that stack. On method_7840, a failing
 * stack cancels the release. Both act only for class_3222 users when method_8608 is false.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public class ItemUseRequirementMixin {

    /**
     * The raw CallbackInfoReturnable avoids naming the generic return type, which is why the
     * rawtypes warning is suppressed.
     */
    @SuppressWarnings("rawtypes")
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void requireLevelUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable cir) {
        // The stack comes from the hand argument via method_5998.
        class_1799 stack = user.method_5998(hand);

        // The stack is fetched before the type test, so it is read for every user even when no
        // check follows.
        if (user instanceof class_3222 serverPlayer) {
            if (user.method_37908().method_8608()) return;
            // Empty stacks skip the check, so using an empty hand is never blocked.
            if (!stack.method_7960() && RequirementChecks.failsRequirement(serverPlayer, stack)) {
                cir.setReturnValue(class_1271.method_22431(stack));
            }
        }

    }

    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void checkRelease(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        if (user instanceof class_3222 player) {
            if (world.method_8608()) return;
            if (RequirementChecks.failsRequirement(player, stack)) {
                // Cancelling at HEAD skips the whole original method_7840 body, unlike
                // method_7836, which is stopped by supplying a return value.
                ci.cancel();
            }
        }
    }
}
