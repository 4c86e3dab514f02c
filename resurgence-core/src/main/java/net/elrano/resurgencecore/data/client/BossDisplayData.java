/*
 * Subclass of class_1792 whose tooltip lines and display name both come from BossDisplayTooltip,
 * working from the given stack. Its method_7886 and method_7870 always return false.
 */
package net.elrano.resurgencecore.data.client;

import java.util.List;

import net.elrano.resurgencecore.client.gui.BossDisplayTooltip;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class BossDisplayData extends class_1792 {

    public static final String BOSS_ID_KEY = "BossEntityId";

    public BossDisplayData(class_1792.class_1793 settings) {
        super(settings);
    }


    /**
     * Lines are added only when a world is present and its method_8608 returns true. With a null
     * world the list is left unchanged.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        if (world != null && world.method_8608()) {
            BossDisplayTooltip.build(stack, tooltip);
        }
    }

    public class_2561 method_7864(class_1799 stack) {
        return BossDisplayTooltip.getDisplayName(stack);
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public boolean method_7870(class_1799 stack) {
        return false;
    }
}
