/*
 * Changes the static method_43265 of class_7396, which receives a class_7260, a class_3218 and the
 * damaged class_1309. When SonicGuardEnchantment.entityHasSonicGuard accepts the damaged entity,
 * the HEAD hook traces a line of particles from that entity along its method_5720 vector and
 * damages each class_1309 it touches, with the damage sourced from the class_7260. A second hook
 * then returns from the method just before its method_5762 call on that entity. The HEAD hook does
 * not cancel, so the original body up to that call still runs.
 */
package net.elrano.resurgencecore.mixin.combat;

import java.util.List;

import net.elrano.resurgencecore.enchantment.SonicGuardEnchantment;
import net.elrano.resurgencecore.registry.EnchantmentRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1890;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_7260;
import net.minecraft.class_7396;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7396.class)
public class SonicAttackMixin {
    @Inject(
            method = "method_43265(Lnet/minecraft/class_7260;Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;)V",
            at = @At("HEAD")
    )
    private static void resurgenceSonicGuard$injectIntoAttack(final class_7260 warden, final class_3218 server,
                                                              final class_1309 damagedEntity, final CallbackInfo ci) {
        if (SonicGuardEnchantment.entityHasSonicGuard(damagedEntity)) {
            final class_243 targetLookingVector = damagedEntity.method_5720();
            final class_243 startingPos = damagedEntity.method_19538();
            final class_243 targetPos = damagedEntity.method_19538().method_1019(targetLookingVector.method_1021(10.0));
            final class_243 distanceVector = targetPos.method_1020(startingPos);
            // distanceVector is the look vector scaled by 10, so its length is ten times the look
            // vector's; for a unit-length look vector and enchantment level 2 this gives
            // floor(10.0) + 3 * 2 = 16, so the loop runs i = 1 through 15.
            final int distance = class_3532.method_15357(distanceVector.method_1033()) +
                    3 * class_1890.method_8203(EnchantmentRegistry.SONIC_GUARD_ENCHANTMENT, damagedEntity);
            // Starting at i = 1 keeps the first step one look-vector length away from the entity,
            // and each later step is one more length out.
            for (int i = 1; i < distance; i++) {
                final class_243 particlePos = startingPos.method_1019(targetLookingVector.method_1021(i));
                server.method_14199(class_2398.field_38908, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1,
                        0.0, 0.0, 0.0, 0.0);
                // method_8335 excludes damagedEntity itself, so the enchanted entity is never hit
                // by its own line; an entity inside several successive boxes is damaged once per
                // step.
                final List<class_1297> entitiesToBeDamaged = server.method_8335(
                        damagedEntity,
                        class_238.method_30048(particlePos, 1.0, 1.0, 1.0)
                );
                for (class_1297 entity : entitiesToBeDamaged) {
                    if (entity instanceof class_1309) {
                        // Damage drops by 0.5 per step from the class_7260's field_23721
                        // attribute: with a value of 10, step 1 deals 9.5 and step 15 deals 2.5,
                        // and past step 20 the amount would be zero or negative.
                        entity.method_5643(warden.method_48923().method_48812(warden),
                                (float) warden.method_26825(class_5134.field_23721) - 0.5f * i);
                    }
                }
            }
        }
    }

    @Inject(
            method = "method_43265(Lnet/minecraft/class_7260;Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;)V",
            at = @At(
                    target = "Lnet/minecraft/class_1309;method_5762(DDD)V",
                    value = "INVOKE",
                    shift = At.Shift.BEFORE
            ),
            cancellable = true
    )
    private static void resurgenceSonicGuard$cancelKnockback(final class_7260 wardenEntity, final class_3218 serverWorld,
                                                             final class_1309 livingEntity, final CallbackInfo ci) {
        // Cancelling here returns from method_43265 before the method_5762 call, so that call and
        // everything after it are skipped for a guarded entity.
        if (SonicGuardEnchantment.entityHasSonicGuard(livingEntity)) {
            ci.cancel();
        }
    }
}
