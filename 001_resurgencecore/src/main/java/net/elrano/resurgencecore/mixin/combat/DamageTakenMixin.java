/*
 * Rewrites the float amount argument of class_3222's damage method at its head, so the rest of
 * that method sees the scaled value; only attackers that are class_1309 but not class_1657 are
 * scaled, by a factor picked from the attacker's world difficulty.
 */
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
    //Handle damage taken
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    private float modifyDamage(float amount, class_1282 source) {
        class_3222 player = (class_3222) (Object) this;
        float newAmount = amount;
        // Damage without an attacker (fall, fire, ...) is left unchanged
        if (source.method_5529() == null) return amount;
        // Difficulty is read from the attacker's world, not from the player's.
        class_1267 difficulty = source.method_5529().method_37908().method_8407();
        source.method_5529().method_37908().method_8597();

        // Mob damage scaling (non-player attackers)
        if (source.method_5529() != null && source.method_5529() instanceof class_1309 && !(source.method_5529() instanceof class_1657)) {
            // Difficulty values without a case fall through to the unchanged amount at the end.
            switch (difficulty) {
                case field_5801:
                    return newAmount * 0.5f;
                case field_5805:
                    float damage = newAmount * 0.75f;
                    // Caps the result at 90% of method_6063 unless the source is field_42345; for
                    // example, 30 with method_6063 at 20 scales to 22.5, which is capped to 18.
                    if (damage >= player.method_6063() * 0.9f && !source.method_49708(class_8111.field_42345)) return player.method_6063() * 0.9f;
                    return damage;
                case field_5802:
                    return newAmount * 1.1f;
                case field_5807:
                    return newAmount * 1.4f;
            }
        }
        return amount;
    }
}
