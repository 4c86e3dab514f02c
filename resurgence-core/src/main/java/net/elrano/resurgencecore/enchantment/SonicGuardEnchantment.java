/*
 * An enchantment of rarity class_1888.field_9090 for class_1886.field_9071 items in slot
 * class_1304.field_6174. method_8193 returns true, method_8183 returns 3 and method_8182 returns 1
 * at every level; entityHasSonicGuard lets other code test an entity for it.
 */
package net.elrano.resurgencecore.enchantment;

import net.elrano.resurgencecore.registry.EnchantmentRegistry;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1890;

public class SonicGuardEnchantment extends class_1887 {

    public SonicGuardEnchantment() {
        super(
                class_1887.class_1888.field_9090,
                class_1886.field_9071,
                new class_1304[]{class_1304.field_6174}
        );
    }

    @Override
    public boolean method_8193() {
        return true;
    }

    @Override
    public int method_8182(int level) {
        return 1;
    }

    @Override
    public int method_8183() {
        return 3;
    }

    // Helper: does this entity have the enchantment?
    public static boolean entityHasSonicGuard(class_1309 entity) {
        // Queries the registered instance from EnchantmentRegistry instead of this object. A level
        // of 0 means absent, and any positive level counts.
        return class_1890.method_8203(EnchantmentRegistry.SONIC_GUARD_ENCHANTMENT, entity) > 0;
    }
}
