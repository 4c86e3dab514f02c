/*
 * Cancels class_1657's method_7324 before it runs when the instance is a class_3222, method_8608
 * is false, and the method_6047 stack is non-empty and fails RequirementChecks.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAttackRequirementMixin {

    @Shadow @Final private class_1661 field_7514;

    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void checkWeaponRequirement(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        // The stack is read before the type and side checks, and an empty result short-circuits
        // the failsRequirement call.
        class_1799 stack = player.method_6047();
        if (player instanceof class_3222 serverPlayer) {
            // Only class_3222 instances get this far, so other class_1657 subclasses keep the
            // original method_7324.
            if (player.method_37908().method_8608()) return;
            if (!stack.method_7960() && RequirementChecks.failsRequirement(serverPlayer, stack)) {
                ci.cancel(); // Prevent the attack
            }
        }
    }
}
