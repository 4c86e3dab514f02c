package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** Stand-in for Fabric API's FabricItemGroupEntries: the ordered stack list of a tab that listeners add to. */
public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> stacks;

    public FabricItemGroupEntries(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    /** add(stack): at the end. */
    @Override
    public void method_45420(class_1799 stack) {
        stacks.add(stack);
    }

    /** add(item): one of that item at the end. */
    public void method_45421(class_1792 item) {
        stacks.add(new class_1799(item));
    }

    /** Inserts right after the last stack of the anchor item, or at the end when the anchor is not in the tab. */
    public void addAfter(class_1792 anchor, class_1799... newStacks) {
        int at = stacks.size();
        for (int i = stacks.size() - 1; i >= 0; i--) {
            if (stacks.get(i).method_7909() == anchor) {
                at = i + 1;
                break;
            }
        }
        stacks.addAll(at, List.of(newStacks));
    }
}
