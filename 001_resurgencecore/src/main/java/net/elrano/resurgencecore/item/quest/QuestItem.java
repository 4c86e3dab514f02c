/*
 * Defines a quest item built with the settings method_7889(1) and method_24359. Its name and a
 * tooltip line are drawn as a two-colour gradient taken from getGradient. In method_7843 it binds
 * the stack through CharacterBound.bind before the parent's handling runs. The tooltip keeps
 * whatever ItemWithExtendableTooltip adds, then appends a blank line, a prefixed gradient line and
 * another blank line.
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
        super(new class_1792.class_1793().method_7889(1).method_24359());
    }
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Calling the parent first keeps its lines above the gradient block appended below.
        super.method_7851(stack, world, tooltip, context);
        class_5250 QUEST    = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.quest_item_toolip"), 1,
                getGradient(stack)[0], getGradient(stack)[1], 2);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\ufa21 ").method_10852(QUEST));
        tooltip.add(class_2561.method_43470(" "));
    }
    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Binding runs before the parent's method_7843, so any parent logic sees the stack after
        // CharacterBound.bind has run.
        CharacterBound.bind(stack, world, player);
        super.method_7843(stack, world, player);
    }
    /**
     * Returns the same two colours for any stack, including null; callers read index 0 as the
     * first gradient colour and index 1 as the second.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[] {
                0x6BFFF5,
                0x00AAAA
        };
    }
    /**
     * Both name methods call getGradient(null), so a subclass whose getGradient varied by stack
     * would still colour the name as for a null stack.
     */
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
}
