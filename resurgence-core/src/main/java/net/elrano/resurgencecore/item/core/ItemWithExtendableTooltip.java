/*
 * Base item that builds its tooltip through tryAppend from ExtendableTooltipProvider. The tooltip
 * key is derived from the item's translation key.
 */
package net.elrano.resurgencecore.item.core;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public abstract class ItemWithExtendableTooltip extends class_1792 implements ExtendableTooltipProvider {
    public ItemWithExtendableTooltip(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public String tooltipTranslationKey() {
        // Adds a suffix to the translation key, so "item.x.y" becomes "item.x.y.tooltip".
        return this.method_7876() + ".tooltip";
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The stack, world and context arguments are not passed on.
        this.tryAppend(tooltip);
    }
}
