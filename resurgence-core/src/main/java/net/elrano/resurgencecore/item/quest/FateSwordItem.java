/*
 * Defines a quest reward item that binds itself through CharacterBound and shows a yellow gradient
 * for both its name and a literal "Quest Reward" label. method_7851 lets the parent fill the
 * tooltip first and then appends the label between two padding lines. method_7843 binds the stack
 * before handing over to the parent. Both name methods reuse the same two colours.
 */
package net.elrano.resurgencecore.item.quest;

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

public class FateSwordItem extends ItemWithExtendableTooltip implements CharacterBound {
    public FateSwordItem() {
        super(new class_1792.class_1793()
                .method_7889(1)
                .method_24359()
        );
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Lines from the parent come first, so the label block always follows whatever the parent
        // added.
        super.method_7851(stack, world, tooltip, context);

        // getGradient is called twice here, each call building a new array, and indices 0 and 1
        // become the gradient's two colours.
        class_5250 TEXT = TextAPI.Styles.getGradient(class_2561.method_43470("Quest Reward"), 1, getGradient(stack)[0], getGradient(stack)[1], 2f);

        // Spacing
        tooltip.add(class_2561.method_43473());

        // Quest Text
        tooltip.add(class_2561.method_43470("\ue060 ").method_10852(TEXT));

        // Spacing
        tooltip.add(class_2561.method_43473());
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Binding gets the same stack, world and player that the parent call then receives.
        CharacterBound.bind(stack, world, player);

        super.method_7843(stack, world, player);
    }

    @Override
    public int[] getGradient(class_1799 stack) {
        return new int[] {0xFFFF55, 0xFFDD00};
    }

    @Override
    public class_2561 method_7848() {
        // getGradient never reads its argument, so null here gives the same colours as the
        // tooltip.
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2f);
    }

    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2f);
    }
}
