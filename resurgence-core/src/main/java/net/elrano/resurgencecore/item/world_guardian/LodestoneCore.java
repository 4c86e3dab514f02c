/*
 * Defines a plain item that marks itself CharacterBound and replaces its whole tooltip with fixed
 * lines describing its use, followed by a World Guardian tag.
 */
package net.elrano.resurgencecore.item.world_guardian;

import java.util.List;
import java.util.UUID;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class LodestoneCore extends class_1792 implements CharacterBound {

    private static final UUID TELEPORT_UUID = UUID.fromString("d486d095-7388-4e47-bd22-a44f9263f077");

    public LodestoneCore(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(
            class_1799 stack,
            class_1937 world,
            List<class_2561> tooltip,
            class_1836 context
    ) {
        // No superclass call follows, so these five entries, two of them blank, make up the whole
        // tooltip; method_27695 applies both formats to this first line at once.
        tooltip.add(class_2561.method_43470("Forged using the Anima Conduit.")
                .method_27695(class_124.field_1060, class_124.field_1056));
        tooltip.add(class_2561.method_43470("Used to teleport via the Abyss.")
                .method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473()); // Blank line
        // The glyph and the label form one text, with the label appended as a sibling of the glyph
        // string before the final formatting call.
        tooltip.add(class_2561.method_43470("\ue060")
                .method_27692(class_124.field_1068) // White
                .method_27693(" World Guardian Item")
                .method_27692(class_124.field_1060)); // Green color
        tooltip.add(class_2561.method_43473()); // Blank line
    }
}
