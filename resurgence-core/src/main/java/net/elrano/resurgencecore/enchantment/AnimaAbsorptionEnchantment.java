/*
 * Grants anima through PlayerAnimaData when an attack with this enchantment leaves a living target
 * for which method_5805 returns false. The amount is a tier picked from the target's method_6063
 * value, multiplied by the enchantment level.
 */
package net.elrano.resurgencecore.enchantment;

import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_3222;

public class AnimaAbsorptionEnchantment extends class_1887 {
    protected AnimaAbsorptionEnchantment() {
        super(class_1887.class_1888.field_9088, class_1886.field_9076, new class_1304[]{class_1304.field_6172});
    }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level) {
        // Runs only when the world's field_9236 flag is false and the user is a class_3222, the
        // type addAnima takes.
        if (!user.method_37908().field_9236 && user instanceof class_3222 player) {
            if (target instanceof class_1309 living && !living.method_5805()) {
                // Grant anima based on enchantment level
                int animaGain = calculateAnimaGain(living, level);
                // An enchantment level of 0 or less makes the product non-positive, so nothing is
                // added.
                if (animaGain > 0) {
                    PlayerAnimaData.addAnima(player, animaGain);
                }
            }
        }
    }

    private int calculateAnimaGain(class_1309 mob, int enchantLevel) {
        // Base anima on mob max health (higher health = more anima)
        int baseAnima = 2;
        // Thresholds are strict and checked from the top: 150 gives 50, exactly 100 gives 20, 21
        // gives 5, and 20 or less keeps 2. At level 3, a value of 60 yields 20 * 3 = 60.
        if (mob.method_6063() > 100) {
            baseAnima = 50;
        } else if (mob.method_6063() > 50) {
            baseAnima = 20;
        } else if (mob.method_6063() > 20) {
            baseAnima = 5;
        }

        // Scale with enchantment level
        return baseAnima * enchantLevel;
    }
}
