/*
 * Implementers must supply only tooltipTranslationKey. tryAppend adds the gray line to a list the
 * caller owns, and getGradient has a default.
 */
package net.elrano.resurgencecore.item.core;

import java.util.List;

import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * An item whose tooltip can be extended from the language file: the line under
 * tooltipTranslationKey() is added only when a translation for it exists.
 */
public interface ExtendableTooltipProvider {
    String tooltipTranslationKey();

    /**
     * Both default colors are the same 0xFFFFFF, so an implementer that does not override sees no
     * change across the gradient; the stack argument is ignored.
     */
    default int[] getGradient(class_1799 stack) {
        return new int[]{0xFFFFFF, 0xFFFFFF};
    }

    default void tryAppend(List<class_2561> tooltip) {
        String key = tooltipTranslationKey();
        if (class_1074.method_4663(key)) {
            tooltip.add(class_2561.method_43471(key).method_27692(class_124.field_1080));
        }
    }
}
