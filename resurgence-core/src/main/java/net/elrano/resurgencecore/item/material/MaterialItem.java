/*
 * Renders the item's names and tooltip label in a two-colour TextAPI gradient. getGradient
 * supplies the colour pair that the tooltip method and both name overrides read, so overriding it
 * recolours all three.
 */
package net.elrano.resurgencecore.item.material;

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

public class MaterialItem extends ItemWithExtendableTooltip {

    public MaterialItem(class_1792.class_1793 settings) {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {

        // The superclass lines are added first, so the gradient label always ends the tooltip.
        super.method_7851(stack, world, tooltip, context);

        // Each index comes from a separate getGradient(stack) call, so a fresh array is built per
        // colour.
        class_5250 MATERIAL = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.material_tooltip"),
                1, getGradient(stack)[0], getGradient(stack)[1], 2f);

        // Blank single-space lines set the label apart from the lines around it.
        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf933 ").method_10852(MATERIAL));
        tooltip.add(class_2561.method_43470(" "));
    }

    /**
     * Index 0 is the start colour and index 1 the end. The name overrides pass null here, so an
     * override must accept a null stack.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] {0x6BFFF5, 0xAAAA};
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()),
                1, getGradient(null)[0], getGradient(null)[1], 2f);
    }

    /**
     * The stack argument is not used, so this gives the same text as method_7848.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()),
                1, getGradient(null)[0], getGradient(null)[1], 2f);
    }
}
