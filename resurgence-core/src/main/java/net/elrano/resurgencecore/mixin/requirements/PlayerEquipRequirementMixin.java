/*
 * Two overloads named requireLevelEquip guard class_1657 methods for class_1738 stacks owned by a
 * class_3222 when field_9236 is unset. method_5673 is cancelled outright on a failed requirement,
 * and method_18397 answers false instead. Empty stacks and any other item type return before the
 * side check, so they pass untouched.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEquipRequirementMixin {
    /**
     * The slot argument is never examined, so the gate applies to every class_1304 value, not only
     * armor slots.
     */
    @Inject(method = "method_5673", at = @At("HEAD"), cancellable = true)
    private void requireLevelEquip(class_1304 slot, class_1799 stack, CallbackInfo ci) {
        if (stack.method_7960()) return;
        // The Object cast lets instanceof test the item against class_1738, and only those items
        // are checked.
        if ((Object) stack.method_7909() instanceof class_1738) {
            class_1657 self = (class_1657)(Object)this;
            if (self.method_37908().field_9236) return;
            if (self instanceof class_3222 player) {
                if (!stack.method_7960() && RequirementChecks.failsRequirement(player, stack)) {
                    ci.cancel();
                }
            }
        }
    }

    /**
     * Unlike the first overload, this one decides with the silent check and then makes a second,
     * non-silent call to report. It answers false rather than cancelling a void method.
     */
    @Inject(method = "method_18397", at = @At("HEAD"), cancellable = true)
    private void requireLevelEquip(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.method_7960()) return;
        if ((Object) stack.method_7909() instanceof class_1738) {
            class_1657 self = (class_1657)(Object)this;
            if (self.method_37908().field_9236) return;
            if (self instanceof class_3222 player) {
                if (RequirementChecks.failsRequirementSilent(player, stack)) {
                    RequirementChecks.failsRequirement(player, stack);
                    // False replaces the original answer, while passing stacks fall through to the
                    // original method_18397.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
