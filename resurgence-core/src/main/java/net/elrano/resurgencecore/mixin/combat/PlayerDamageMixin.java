/*
 * Adds two hooks to class_1309, both driven by the shared CombatManager.CONFIG, so a config change
 * takes effect on the next call. After method_5643 runs, combat effects go through EffectUtils to
 * a class_1657 attacker, and on the server side to a damaged class_1657 when any enabled
 * damage-source flag matches the hit. At the end of each method_5773 call, a class_1657 has
 * effects reapplied if the config keeps combat always active, or if it carries one of the
 * configured effects while out of combat.
 */
package net.elrano.resurgencecore.mixin.combat;

import net.elrano.resurgencecore.addon.fwaystones.FabricWaystonesCompat;
import net.elrano.resurgencecore.events.player.combat.CheckInCombat;
import net.elrano.resurgencecore.events.player.combat.CombatManager;
import net.elrano.resurgencecore.util.DependenciesLoaded;
import net.elrano.resurgencecore.util.EffectUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class PlayerDamageMixin {

    /**
     * TAIL places the hook before the last return instruction only, so early returns inside
     * method_5643 skip it; cir is never read, so the Boolean outcome of the hit does not matter.
     */
    @Inject(method = "method_5643", at = @At("TAIL"))
    private void applyEffectOnDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        class_1297 attacker = source.method_5529();
        boolean canApply = false;

        // The attacker branch runs on either world side, and it is skipped when the damaged
        // entity's registry id string, in namespace:path form, appears in damageDealtBlacklist.
        if (CombatManager.CONFIG.damageDealt && attacker instanceof class_1657 attackerPlayer) {
            String selfId = class_7923.field_41177.method_10221(self.method_5864()).toString();
            if (!CombatManager.CONFIG.damageDealtBlacklist.contains(selfId)) {
                EffectUtils.applyCombatEffects(attackerPlayer);
            }
        }

        if (self instanceof class_1657 selfPlayer && !selfPlayer.method_37908().field_9236) {

            // canApply acts as an OR over the enabled flags: once any check sets it, later checks
            // cannot clear it, so one matching source suffices and effects are applied at most
            // once per hit.
            if (CombatManager.CONFIG.damageSources.always) canApply = true;

            // A null attacker fails every instanceof test, so hits without one can only be marked
            // by the source-type checks below.
            if (CombatManager.CONFIG.damageSources.entity && attacker instanceof class_1309 && !(attacker instanceof class_1657)) {
                canApply = true;
            }

            // Player attackers, which the previous check leaves out, have their own flag.
            if (CombatManager.CONFIG.damageSources.player && attacker instanceof class_1657) {
                canApply = true;
            }

            // Each of these compares the source against a class_8111 key with method_49708; a
            // source matching several enabled flags gives the same result as matching one.
            if (CombatManager.CONFIG.damageSources.fire && source.method_49708(class_8111.field_42337)) {
                canApply = true;
            }

            if (CombatManager.CONFIG.damageSources.fallDamage && source.method_49708(class_8111.field_42345)) {
                canApply = true;
            }

            if (CombatManager.CONFIG.damageSources.dragonBreath && source.method_49708(class_8111.field_42351)) {
                canApply = true;
            }

            if (CombatManager.CONFIG.damageSources.magic && source.method_49708(class_8111.field_42349)) {
                canApply = true;
            }

            if (canApply) {
                EffectUtils.applyCombatEffects(selfPlayer);
            }
        }
    }


    /**
     * Runs at the end of every method_5773 call for every class_1309, and the instanceof test
     * limits it to class_1657; with alwaysActive on, effects are reapplied on every call.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void playerHasEffectOrAlwaysInCombat(CallbackInfo ci){
        if ((Object) this instanceof class_1657 player) {
            if (CombatManager.CONFIG.alwaysActive) {
                EffectUtils.applyCombatEffects(player);
            }

            // applyCombatEffects is called once per matching entry in applyEffects, so two
            // matching entries call it twice in the same call.
            if (CombatManager.CONFIG.checkForEffects && !CheckInCombat.isPlayerInCombat(player)) {
                for (String effect : CombatManager.CONFIG.applyEffects) {
                    if (player.method_6059(class_7923.field_41174.method_10223(new class_2960(effect)))) {
                        EffectUtils.applyCombatEffects(player);
                    }
                }
                // The waystones call runs whenever this out-of-combat branch is taken, whether or
                // not any effect matched.
                if (DependenciesLoaded.isFabricWaystonesLoaded())
                    FabricWaystonesCompat.stopTeleportItems(player);
            }
        }
    }

}
