/*
 * Adds requirement checks to class_3225 on the server side. Two hooks veto their targets based on
 * the main-hand stack of the manager's own player. The other two veto uses of class_1738 items by
 * checking the player and stack passed in. Each hook runs at the head of its target, and when a
 * check fails it sets the return value through the Mixin callback, so the original body never
 * runs.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin {

    /**
     * These shadowed fields give the first two hooks the manager's player and world, since those
     * hooks receive no player argument.
     */
    @Shadow @Final
    protected class_3222 field_14008;

    @Shadow
    protected class_3218 field_14007;

    @Inject(method = "method_14266", at = @At("HEAD"), cancellable = true)
    private void preventBlockBreakWithoutLevel(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Checks the main-hand stack whatever its item type, empty stacks included. There is no
        // tool filter here, so the outcome rests wholly on RequirementChecks.
        if (field_14007.field_9236) return;
        if (RequirementChecks.failsRequirement(field_14008, field_14008.method_6047())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_21716", at = @At("HEAD"), cancellable = true)
    private void preventContinueMiningWithoutLevel(class_2680 state, class_2338 pos, int failedStartMiningTime, CallbackInfoReturnable<Float> cir) {
        if (field_14007.field_9236) return;
        if (RequirementChecks.failsRequirement(field_14008, field_14008.method_6047())) {
            // Returns 0.0f in place of the float the target would compute, rather than false as in
            // the hook above.
            cir.setReturnValue(0.0f);
        }
    }

    @Inject(method = "method_14256", at = @At("HEAD"), cancellable = true)
    private void preventArmorInteraction(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (world.field_9236) return;
        if (stack.method_7960()) return;
        if (!(stack.method_7909() instanceof class_1738)) return;

        // The silent check alone decides the outcome. The plain failsRequirement call runs only
        // after a failure, and its boolean is discarded.
        if (RequirementChecks.failsRequirementSilent(player, stack)) {
            RequirementChecks.failsRequirement(player, stack);
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(method = "method_14262", at = @At("HEAD"), cancellable = true)
    private void preventArmorBlockInteraction(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (world.field_9236) return;
        if (stack.method_7960()) return;
        if (!(stack.method_7909() instanceof class_1738)) return;

        // Applies the same gate as the hook above, to the overload that also takes a class_3965
        // hit result.
        if (RequirementChecks.failsRequirementSilent(player, stack)) {
            RequirementChecks.failsRequirement(player, stack);
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
