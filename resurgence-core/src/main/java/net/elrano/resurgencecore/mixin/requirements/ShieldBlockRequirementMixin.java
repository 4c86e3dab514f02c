package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refuses use of a class_1819 item by a server player whose stack fails RequirementChecks. It
 * returns the failed result at the head of method_7836, so the normal use path never runs.
 */
@Mixin(class_1819.class)
public class ShieldBlockRequirementMixin {

    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void requireOffHandLevelUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable cir) {
        // The stack comes from the hand passed in, so an off-hand stack is checked the same way as
        // a main-hand one.
        class_1799 stack = user.method_5998(hand);

        if (user instanceof class_3222 serverPlayer) {

            // Skip if on client
            if (user.method_37908().method_8608()) return;

            // Non-class_3222 users, client worlds and empty stacks all fall through to the normal
            // behaviour.
            if (stack.method_7909() instanceof class_1819 && !stack.method_7960()) {
                if (RequirementChecks.failsRequirement(serverPlayer, stack)) {
                    cir.setReturnValue(class_1271.method_22431(stack)); // Fail the use so blocking never starts
                }
            }
        }
    }
}
