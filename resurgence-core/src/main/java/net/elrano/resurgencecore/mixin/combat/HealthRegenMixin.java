/*
 * Hooks the return of method_7317 on class_1657 and forces its Boolean result to false when
 * CombatConfig.disableNaturalRegen is on and CheckInCombat reports the instance in combat. In
 * every other case the original result passes through unchanged.
 */
package net.elrano.resurgencecore.mixin.combat;

import net.elrano.resurgencecore.config.events.CombatConfig;
import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class HealthRegenMixin {

    @Inject(method = "method_7317", at = @At("RETURN"), cancellable = true)
    private void disableHeal(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657)(Object) this;
        // The config flag is tested first, so the combat lookup is skipped entirely while the
        // feature is off.
        if (CombatConfig.INSTANCE.disableNaturalRegen && CheckInCombat.isPlayerInCombat(player)) {
            cir.setReturnValue(false);
        }
    }
}
