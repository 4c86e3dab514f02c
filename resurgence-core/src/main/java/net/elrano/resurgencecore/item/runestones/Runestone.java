/*
 * Defines a tooltip-extending item built with method_24359 and method_7889(16). Its tooltip keeps
 * whatever the parent adds, then appends a translated runestone line styled with
 * class_124.field_1080. That line carries a fixed prefix character and sits between two blank
 * lines.
 */
package net.elrano.resurgencecore.item.runestones;

import java.util.List;

import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class Runestone extends ItemWithExtendableTooltip {
    public Runestone() {
        // The settings are fixed inside this constructor, so subclasses such as VeilRunestone
        // cannot supply their own.
        super(new class_1792.class_1793().method_24359().method_7889(16));
    }
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Parent lines come first, followed by the three lines below.
        super.method_7851(stack, world, tooltip, context);

        class_5250 LORE = class_2561.method_43471("item.resurgence-core.runestone_tooltip").method_27692(class_124.field_1080);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf938 ").method_10852(LORE));
        tooltip.add(class_2561.method_43470(" "));
    }
}
