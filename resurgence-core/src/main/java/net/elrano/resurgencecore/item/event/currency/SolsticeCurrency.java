/*
 * Gives one currency family its own prefix and gradient pair while keeping SeasonalCurrency's
 * tooltip layout. Because it is abstract, any item built on it has to be a subclass.
 */
package net.elrano.resurgencecore.item.event.currency;

import net.elrano.resurgencecore.item.event.SeasonalCurrency;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public abstract class SolsticeCurrency extends SeasonalCurrency {
    public SolsticeCurrency(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public String getIcon() {
        // Adding the char to an empty string turns it into a one-character String, which the
        // tooltip uses as its prefix.
        return '\uF902' + "";
    }

    @Override
    public int[] getGradient(class_1799 stack) {
        // Ignores the stack, because the name methods below call it with null.
        return new int[]{0xFFE66D, 0xFF9E6D};
    }

    @Override
    public class_2561 method_7848() {
        // Builds the name from the translation key alone. The null stack never reaches anything
        // that reads it.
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
