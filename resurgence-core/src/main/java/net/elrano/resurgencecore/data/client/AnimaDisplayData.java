/*
 * Subclass of class_1792 whose tooltip hook fills the list through AnimaDisplayTooltip.build, and
 * whose two text methods return one fixed translated key passed through
 * TextAPI.Styles.getGradient. method_7886 and method_7870 always return false.
 */
package net.elrano.resurgencecore.data.client;

import java.util.List;

import net.elrano.resurgencecore.client.gui.AnimaDisplayTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class AnimaDisplayData extends class_1792 {

    public AnimaDisplayData(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A null world, or one whose method_8608 returns false, leaves the list untouched.
        if (world!=null && world.method_8608())
            AnimaDisplayTooltip.build(tooltip);
    }

    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471("item.resurgence-core.anima_level_icon"),
                1, 0x2D139, 0x2D1A4, 2.0F
        );
    }

    public class_2561 method_7864(class_1799 stack) {
        // The stack is ignored, so this gives the same result as method_7848 for every stack.
        return TextAPI.Styles.getGradient(
                class_2561.method_43471("item.resurgence-core.anima_level_icon"),
                1, 0x2D139, 0x2D1A4, 2.0F
        );
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public boolean method_7870(class_1799 stack) {
        return false;
    }
}
