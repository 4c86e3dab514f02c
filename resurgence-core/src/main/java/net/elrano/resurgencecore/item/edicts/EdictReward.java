/*
 * Abstract base for edict reward items that implement CharacterBound. The tooltip is one line
 * supplied by getEdictTooltip. Per-tick inventory behaviour goes to tickEffect, which runs after
 * the default inventory tick.
 */
package net.elrano.resurgencecore.item.edicts;

import java.util.List;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public abstract class EdictReward extends class_1792 implements CharacterBound {
    public EdictReward(class_1792.class_1793 settings) {
        super(settings);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Only this one line is added, because the superclass tooltip method is not called.
        tooltip.add(getEdictTooltip());
    }

    protected abstract class_2561 getEdictTooltip();

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        this.tickEffect(stack, world, entity, slot, selected);
    }

    /**
     * Empty by default; subclasses override it to act while the stack sits in an inventory.
     */
    protected void tickEffect(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}
}
