package net.elrano.resurgencecore.mixin.bosses;

import net.elrano.resurgencecore.events.bosses.BossLevelDamageHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin to apply damage modifiers directly during damage calculation.
 * This intercepts damage before it's applied to the entity.
 */
@Mixin(class_1309.class)
public abstract class BossLevelDamageMixin {

    /**
     * Modifies damage dealt by players to boss entities.
     */
    @ModifyVariable(
            method = "method_5643",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float modifyDamageToBoss(float amount, class_1282 source) {
        // Runs for every class_1309 target, boss or not. The handler decides the modifier.
        class_1309 target = (class_1309)(Object)this;

        // Check if attacker is a player
        if (source.method_5529() instanceof class_3222 player) {
            // Apply damage modifiers for under-level restrictions
            float modifier = BossLevelDamageHandler.getDamageModifier(player, target);
            // For example, 10 damage with a modifier of 0.1 becomes 1.0.
            return amount * modifier;
        }

        // Return original amount for non-player attacks
        return amount;
    }

    /**
     * Modifies damage taken by players from boss entities.
     */
    @ModifyVariable(
            method = "method_5643",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float modifyDamageFromBoss(float amount, class_1282 source) {
        // Both injectors rewrite the same amount argument at method entry. When a class_3222 hits
        // a class_3222, both apply and their modifiers multiply.
        class_1309 target = (class_1309)(Object)this;

        // Check if target is a player
        if (target instanceof class_3222 player) {
            // Check if there is an attacker
            if (source.method_5529() != null) {
                // Apply boss damage modifier
                float modifier = BossLevelDamageHandler.getBossDamageModifier(player, source.method_5529());
                // Any attacker entity is passed in. Whether it is a boss is left to the handler.
                return amount * modifier;
            }
        }

        return amount;
    }
}
