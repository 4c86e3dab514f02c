/*
 * Blocks method_7836 on class_1738 items for a class_3222 whose hand stack fails
 * RequirementChecks. In that case the caller gets method_22431 of the unchanged stack and the
 * original body never runs.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1738.class)
public class ArmorItemEquipMixin {

    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void preventArmorUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        if (world.field_9236) return; // client-side check

        if (user instanceof class_3222 serverPlayer) {
            // An empty hand stack returns here, before any requirement lookup.
            class_1799 stack = user.method_5998(hand); // ensure correct stack
            if (stack.method_7960()) return; // skip empty
            // The silent check decides whether to block. Only on failure is failsRequirement
            // called a second time, with its boolean ignored, which is the same pattern the other
            // armor hooks use.
            if (RequirementChecks.failsRequirementSilent(serverPlayer, stack)) {
                RequirementChecks.failsRequirement(serverPlayer, stack);
                // Setting a return value at HEAD cancels the original, so nothing past this point
                // in method_7836 runs.
                cir.setReturnValue(class_1271.method_22431(stack));
            }
        }
    }

    @Inject(method = "method_7685", at = @At("HEAD"), cancellable = true)
    private void checkSlotType(CallbackInfoReturnable<class_1304> cir) {
    }
}
