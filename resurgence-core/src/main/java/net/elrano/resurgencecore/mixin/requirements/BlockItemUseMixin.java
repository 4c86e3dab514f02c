package net.elrano.resurgencecore.mixin.requirements;

import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1766.class)
public abstract class BlockItemUseMixin {

    /**
     * Never cancels or sets a value, so method_7865 keeps its original result for every stack,
     * tagged or not.
     */
    @Inject(method = "method_7865", at = @At("HEAD"), cancellable = true)
    private void preventMiningWithoutLevel(class_1799 stack, class_2680 state, CallbackInfoReturnable<Float> cir) {

        // Check custom NBT for a required level (not enforced yet)
        if (stack.method_7985() && stack.method_7969().method_10545("required_level")) {
        }

        // Fallback: always allow mining by default
    }
}
