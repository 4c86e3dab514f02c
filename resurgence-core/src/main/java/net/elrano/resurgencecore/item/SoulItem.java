/*
 * Defines an item with no use action of its own that only customizes how it is displayed. Its name
 * and tooltip lore use the same two-color gradient as ResetScroll, and the tooltip appends the
 * translated boss_drop_tooltip line between blank lines.
 */
package net.elrano.resurgencecore.item;

import java.util.List;

import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class SoulItem extends ItemWithExtendableTooltip {
    public SoulItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        // getGradient is called twice each time the tooltip is built, and each call returns a new
        // two-element array.
        class_5250 LORE = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.boss_drop_tooltip"), 1, getGradient(stack)[0], getGradient(stack)[1], 2);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uF935 ").method_10852(LORE));
        tooltip.add(class_2561.method_43470(" "));
    }

    @Override
    public int[] getGradient (class_1799 stack) {
        // Returns the same colors for every stack, including null.
        return new int[]{0xFF6A3C, 0xE64D2D};
    }

    @Override
    public class_2561 method_7848() {
        // Both name methods ignore the stack and produce the same gradient-styled translated name.
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2);
    }
}
