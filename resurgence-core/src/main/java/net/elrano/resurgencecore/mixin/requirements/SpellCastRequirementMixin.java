/*
 * Vetoes spell casting at the head of SpellHelper.attemptCasting for server players. If the
 * casting item or any equipped trinket fails RequirementChecks, the method returns
 * SpellCast.Attempt.none() instead of making the real attempt.
 */
package net.elrano.resurgencecore.mixin.requirements;

import dev.emi.trinkets.api.TrinketsApi;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpellHelper.class)
public class SpellCastRequirementMixin {

    @Inject(
            method = "attemptCasting(Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;Lnet/minecraft/class_2960;)Lnet/spell_engine/internals/casting/SpellCast$Attempt;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void checkSpellRequirement(class_1657 player, class_1799 itemStack, class_2960 spellId, CallbackInfoReturnable<SpellCast.Attempt> cir) {
        if (player instanceof class_3222 serverPlayer) {
            // Don't run on client side
            if (player.method_37908().method_8608()) return;

            // Check if the equipped item meets requirements
            if (!itemStack.method_7960() && RequirementChecks.failsRequirement(serverPlayer, itemStack)) {
                cir.setReturnValue(SpellCast.Attempt.none());
                // Returning here skips the trinket scan, so when the item fails, no trinket is
                // checked at all.
                return;
            }

            // Check all equipped trinkets
            TrinketsApi.getTrinketComponent(player).ifPresent(trinketComponent -> {
                // A player with no trinket component is judged on the item alone. Every non-empty
                // trinket is checked, even after one has failed, so failsRequirement runs once per
                // such trinket. The return value is only ever set again to the same none().
                trinketComponent.forEach((slotReference, stack) -> {
                    if (!stack.method_7960() && RequirementChecks.failsRequirement(serverPlayer, stack)) {
                        cir.setReturnValue(SpellCast.Attempt.none());
                    }
                });
            });
        }
    }
}
