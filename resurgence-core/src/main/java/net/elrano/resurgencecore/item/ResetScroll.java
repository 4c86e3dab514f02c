/*
 * Implements a consumable scroll that resets a player's skill tree through SkillsMod and styles
 * its name and tooltip with a fixed two-color gradient. method_7836 does the reset only on the
 * server side. getGradient supplies the colors to the tooltip and to both name methods, and the
 * tooltip adds a translated lore line framed by blank lines.
 */
package net.elrano.resurgencecore.item;

import java.util.List;

import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.puffish.skillsmod.SkillsMod;

import org.jetbrains.annotations.Nullable;

public class ResetScroll extends ItemWithExtendableTooltip {
    public ResetScroll(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // On the client side nothing happens, and the held stack is returned wrapped by
        // method_22430.
        if (world.method_8608()) return class_1271.method_22430(user.method_5998(hand));

        if (user instanceof class_3222 player) {
            // The tree id is fixed to resurgence-core:tree, and the reset runs before the stack is
            // emptied.
            SkillsMod.getInstance().resetSkills(player, new class_2960("resurgence-core:tree"));
            class_2561 MESSAGE = class_2561.method_43470("Your skill tree has been reset").method_10862(class_2583.field_24360.method_10977(class_124.field_1060));
            // Setting the count to 0 consumes the whole held stack, not a single item, even when
            // several scrolls are held.
            user.method_5998(hand).method_7939(0);
            user.method_43496(MESSAGE);
        }

        // Reached by both class_3222 users and others; for a user that is not a class_3222 on the
        // server, nothing is reset or consumed.
        return class_1271.method_22427(user.method_5998(hand));
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        // The lore text comes from a translation key, so its wording is resolved from language
        // entries, not from this code.
        class_5250 LORE = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.ability_scroll_tooltip"), 1, getGradient(stack)[0], getGradient(stack)[1], 2);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uF978 ").method_10852(LORE));
        tooltip.add(class_2561.method_43470(" "));
    }

    @Override
    public int[] getGradient (class_1799 stack) {
        // Ignores its argument, which is why the name methods can pass null.
        return new int[]{0xFF6A3C, 0xE64D2D};
    }

    @Override
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2);
    }
}
