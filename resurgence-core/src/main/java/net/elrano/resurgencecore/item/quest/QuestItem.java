/*
 * Defines a quest item that binds itself through CharacterBound and shows a green gradient on its
 * name and on a quest label. method_7851 lets the parent fill the tooltip first and then appends
 * the label between two padding lines. method_7843 binds the stack before calling the parent. Both
 * name methods reuse the colours from getGradient.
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

public class QuestItem extends ItemWithExtendableTooltip implements CharacterBound {
    public QuestItem() {
        super(new class_1792.class_1793()
                .method_7889(1)
                .method_24359()
        );
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Parent lines come first, so the label block follows them.
        super.method_7851(stack, world, tooltip, context);

        // The label comes from a key string through method_43471, whereas FateSwordItem passes
        // literal words through method_43470. Indices 0 and 1 of getGradient give its colours.
        class_5250 QUEST = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.quest_item_toolip"), 1, getGradient(stack)[0], getGradient(stack)[1], 2f);

        // Spacing
        tooltip.add(class_2561.method_43470(" "));

        // Quest Text
        tooltip.add(class_2561.method_43470("\ue060 ").method_10852(QUEST));

        // Spacing
        tooltip.add(class_2561.method_43470(" "));
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Binding gets the same stack, world and player that the parent call then receives.
        CharacterBound.bind(stack, world, player);

        super.method_7843(stack, world, player);
    }

    @Override
    public int[] getGradient(class_1799 stack) {
        return new int[] {0x02D139, 0x02D1A4};
    }

    @Override
    public class_2561 method_7848() {
        // getGradient ignores its argument, so passing null yields the same two colours the
        // tooltip uses. The same holds for method_7864 below, which also ignores its stack.
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2f);
    }

    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, getGradient(null)[0], getGradient(null)[1], 2f);
    }
}
