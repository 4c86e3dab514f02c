/*
 * Builds the shared tooltip and gradient name for relic rewards. Each subclass supplies an edict
 * line, a lore line, an anima cost and a two-entry colour array, and this base class assembles
 * them. method_7851 appends its lines to the given list in a fixed order. Both name methods wrap
 * the item's method_7876 key in a gradient made from the first two colours.
 */
package net.elrano.resurgencecore.item.edicts.relics;

import java.util.List;

import net.elrano.resurgencecore.item.edicts.EdictReward;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public abstract class EdictRelicItem extends EdictReward {

    public EdictRelicItem(class_1792.class_1793 settings) {
        super(settings);
    }

    protected abstract class_2561 getLoreText();
    protected abstract int getAnimaCost();
    /**
     * Implementations must return at least two entries, because indices 0 and 1 are read with no
     * length check. Each call may build a new array.
     */
    public abstract int[] getGradient();

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(getEdictTooltip());
        tooltip.add(class_2561.method_43473());
        // String.valueOf turns the cost into digits, so a cost of 80 shows as 80 after the label.
        tooltip.add(class_2561.method_43470("Anima Cost: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(getAnimaCost()))
                        .method_27692(class_124.field_1075)
                )
        );
        tooltip.add(class_2561.method_43473());
        tooltip.add(getLoreText());
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("\uc227").method_27692(class_124.field_1068).method_27693(" Edict Relic").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43473());
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient()[0], getGradient()[1], 2f);
    }

    /**
     * The stack is never read, so every stack gets the same name that method_7848 returns.
     */
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient()[0], getGradient()[1], 2f);
    }
}
