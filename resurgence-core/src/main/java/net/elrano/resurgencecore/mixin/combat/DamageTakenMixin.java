package net.elrano.resurgencecore.mixin.combat;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = class_3222.class, priority = 1)
public abstract class DamageTakenMixin {

    /**
     * Rewrites the damage argument at the method's head, so the whole body sees the scaled value.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float modifyDamage(float amount, class_1282 source) {
        class_3222 player = (class_3222) (Object) this;
        float newAmount = amount;
        // Damage without an attacker is left unchanged
        if (source.method_5529() == null) {
            return amount;
        }
        class_1267 difficulty = source.method_5529().method_37908().method_8407();
        source.method_5529().method_37908().method_8597();

        // Only adjust damage for mob sources (non-player)
        if (source.method_5529() != null && source.method_5529() instanceof class_1309 && !(source.method_5529() instanceof class_1657)) {
            // A 10-point hit becomes 7.5, 14, 11 or 5 depending on difficulty. Any other value
            // keeps it unchanged.
            switch (difficulty) {
                case field_5805:
                    newAmount = amount * 0.75f;
                    // Cap the hit at 90% of max health unless falling out of the world
                    if (newAmount >= player.method_6063() * 0.9f && !source.method_49708(class_8111.field_42345)) {
                        newAmount = player.method_6063() * 0.9f;
                    }
                    break;
                case field_5807:
                    newAmount = amount * 1.40f;
                    break;
                case field_5802:
                    newAmount = amount * 1.10f;
                    break;
                case field_5801:
                    newAmount = amount * 0.50f;
                    break;
            }
        } else {
            // Damage is not from a mob
            return amount; // Return the original amount without modification
        }

        return newAmount;
    }
}
