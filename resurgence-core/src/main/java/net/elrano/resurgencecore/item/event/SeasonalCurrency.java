/*
 * Base for currency items whose name and tooltip line are styled through
 * TextAPI.Styles.getGradient. It uses a two-int pair from getGradient and a prefix from getIcon.
 * Subclasses override those two hooks, and the text-building methods read them again on every
 * call.
 */
package net.elrano.resurgencecore.item.event;

import java.util.List;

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

public abstract class SeasonalCurrency extends class_1792 {
    public SeasonalCurrency(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Default prefix placed before the tooltip text. Subclasses return their own.
     */
    public String getIcon() {
        return "\uF904";
    }



    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {

        // getGradient(stack) is called once per index, so any override must return an array of at
        // least two ints.
        class_5250 TEXT = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.seasonal_currency_tooltip"),
                1,
                getGradient(stack)[0],
                getGradient(stack)[1],
                2.0F);

        // The styled line is placed between two single-space literal lines.
        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470(getIcon() + ' ').method_10852(TEXT));
        tooltip.add(class_2561.method_43470(" "));
    }

    /**
     * method_7848 and method_7864 call this with null, so overrides must not use the stack. The
     * default ignores it.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[]{0xFFFFFF, 0xAAAAAA};
    }

    /**
     * Builds the name from the translation key and the gradient pair only. No stack data is read,
     * so every stack of this item shows the same name.
     */
    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1,
                getGradient(null)[0],
                getGradient(null)[1],
                2.0F);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1,
                getGradient(null)[0],
                getGradient(null)[1],
                2.0F);
    }
}
