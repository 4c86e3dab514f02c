/*
 * Defines a catalyst item built on the extendable-tooltip base. Its tooltip is the base's lines
 * followed by a gradient lore block. Its names are gradient text coloured from getGradient.
 * Crafting binds the stack to the crafting player through CharacterBound before the normal craft
 * handling runs.
 */
package net.elrano.resurgencecore.item.catalyst;

import java.util.List;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class Catalyst extends ItemWithExtendableTooltip implements CharacterBound {
    public Catalyst(class_1792.class_1793 settings) {
        super(settings);
    }

    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Calling the base first puts its extendable tooltip lines above the lore block added
        // below.
        super.method_7851(stack, world, tooltip, context);

        class_5250 LORE = TextAPI.Styles.getGradient(
                class_2561.method_43471("item.resurgence-core.catalyst_tooltip"), 1, getGradient(stack)[0],
                getGradient(stack)[1],2.0f);

        // Single-space lines frame the lore line so it stands apart from the other tooltip text.
        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uF933 ").method_10852(LORE));
        tooltip.add(class_2561.method_43470(" "));
    }

    /**
     * Returns the start and end colours, which callers read at index 0 and index 1. The name
     * methods pass null, so an override must accept a null stack.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] { 0xFFC900,0xFFDC66 };
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        CharacterBound.bind(stack, world, player);
        super.method_7843(stack, world, player);
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1],2.0f);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1],2.0f);
    }
}
