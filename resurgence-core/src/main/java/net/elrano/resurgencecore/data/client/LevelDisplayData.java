/*
 * Defines an item used as a display icon. Its tooltip is filled by LevelDisplayTooltip, and its
 * name is a gradient rendering of a single translation key.
 */
package net.elrano.resurgencecore.data.client;

import java.util.List;

import net.elrano.resurgencecore.client.gui.LevelDisplayTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class LevelDisplayData extends class_1792 {

    public LevelDisplayData(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Tooltip lines are added only when a world is present and it is a client world; with a
        // null world the list is left untouched.
        if (world != null && world.method_8608()) {
            LevelDisplayTooltip.build(tooltip);
        }
    }

    @Override
    public class_2561 method_7848() {
        // Both name overrides return the same gradient text, so nothing on the stack changes the
        // displayed name.
        return TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.player_level_icon"), 1, 0x02D139, 0x02D1A4, 2.0F);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.player_level_icon"), 1, 0x02D139, 0x02D1A4, 2.0F);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }
}
