/*
 * Gives ReshapeMaterial items gradient-styled names and a gradient tooltip label. getGradient
 * supplies the colour pair that the tooltip method and both name overrides read.
 */
package net.elrano.resurgencecore.item.material;

import java.util.List;

import net.elrano.exotic.item.ReshapeMaterial;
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

public class ReshapeItem extends ReshapeMaterial {


    /**
     * The tier is passed to ReshapeMaterial unchanged, along with the settings.
     */
    public ReshapeItem(class_1792.class_1793 settings, int tier) {
        super(settings, tier);
    }

    /**
     * Unlike MaterialItem, this does not call the superclass first, so this method adds only a
     * blank line, the icon-prefixed label and another blank line.
     */
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {

        class_5250 MATERIAL = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.reshape_tooltip"),
                1, getGradient(stack)[0], getGradient(stack)[1], 2f);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf934 ").method_10852(MATERIAL));
        tooltip.add(class_2561.method_43470(" "));
    }

    /**
     * Index 0 is the start colour and index 1 the end. The name overrides call this with null, so
     * an override must handle a null stack.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] {0xFFFF55, 0xFFDD00};
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()),
                1, getGradient(null)[0], getGradient(null)[1], 2f);
    }

    /**
     * The stack argument is not used, so every stack gets the same name text.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()),
                1, getGradient(null)[0], getGradient(null)[1], 2f);
    }
}
