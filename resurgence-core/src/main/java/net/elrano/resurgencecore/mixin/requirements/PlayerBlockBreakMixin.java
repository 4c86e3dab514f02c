/*
 * Three HEAD hooks on class_1657 make method_7305, method_7294 and method_21701 depend on
 * RequirementChecks.failsRequirement for the method_6047 stack of a class_3222 when field_9236 is
 * unset. The first two force false on failure, while method_21701 forces true; when the check
 * passes, each original runs as usual. Unlike the attack and use hooks, none of them skips empty
 * stacks, so failsRequirement also sees empty ones.
 */
package net.elrano.resurgencecore.mixin.requirements;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerBlockBreakMixin {

    @Inject(method = "method_7305", at = @At("HEAD"), cancellable = true)
    private void preventUnauthorizedHarvest(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        // field_9236 is tested before the type check here, but both conditions must still pass
        // before anything is checked.
        if (player.method_37908().field_9236) return;

        if (player instanceof class_3222 serverPlayer) {
            if (RequirementChecks.failsRequirement(serverPlayer, player.method_6047())) {
                // Returning false at HEAD replaces the original answer, and the state argument is
                // never consulted.
                cir.setReturnValue(false); // Prevent harvest
            }
        }
    }

    @Inject(method = "method_7294", at = @At("HEAD"), cancellable = true)
    private void preventUnauthorizedModification(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        if (player.method_37908().field_9236) return;

        if (player instanceof class_3222 serverPlayer) {
            if (RequirementChecks.failsRequirement(serverPlayer, player.method_6047())) {
                cir.setReturnValue(false); // Prevent modification
            }
        }
    }

    /**
     * This hook tests the field_9236 of the world argument rather than the player's own world.
     */
    @Inject(method = "method_21701", at = @At("HEAD"), cancellable = true)
    private void restrictBlockBreakingByLevel(class_1937 world, class_2338 pos, class_1934 gameMode, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        if (world.field_9236) return;

        if (player instanceof class_3222 serverPlayer) {
            if (RequirementChecks.failsRequirement(serverPlayer, player.method_6047())) {
                // Note the polarity: here true is forced on failure, whereas the two hooks above
                // force false.
                cir.setReturnValue(true); // Cancel breaking
            }
        }
    }
}
