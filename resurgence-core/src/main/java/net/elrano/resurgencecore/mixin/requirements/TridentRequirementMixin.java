/*
 * Applies RequirementChecks to class_1835 items at two points for server players. Starting use in
 * method_7836 is refused with a failed result. Release in method_7840 returns nothing, so it is
 * cancelled outright instead.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1835.class)
public abstract class TridentRequirementMixin {

    // Require level for drawing (holding) the trident
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void requireLevelForTridentUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // Don't run on client side
        if (world.field_9236) return;

        if (user instanceof class_3222 serverPlayer) {
            // Empty stacks are skipped before the check, so only a held item is judged.
            class_1799 stack = user.method_5998(hand);

            // Check player's level and cancel if they don't meet the requirement
            if (!stack.method_7960() && RequirementChecks.failsRequirement(serverPlayer, stack)) {
                cir.setReturnValue(class_1271.method_22431(stack)); // Cancel the action (cannot draw)
            }
        }
    }

    // Require level for throwing the trident
    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void requireLevelForTridentThrow(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        // The stack is checked again at release, so one that passed when use began but fails by
        // release is still stopped. There is no empty-stack test here; the stack given to the
        // release call goes straight to RequirementChecks.
        if (user instanceof class_3222 serverPlayer) {
            // Don't run on client side
            if (world.method_8608()) return;

            // Check player's level and cancel if they don't meet the requirement
            if (RequirementChecks.failsRequirement(serverPlayer, stack)) {
                ci.cancel(); // Cancel the trident throw action
            }
        }
    }
}
