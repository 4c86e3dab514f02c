/*
 * Defines a lore book item whose settings come from the caller and which takes part in
 * CharacterBound and the extendable tooltip. Its name is coloured with the two fixed gradient
 * colours from getGradient. On method_7836 it returns method_29237 for the held stack without
 * changing it.
 */
package net.elrano.resurgencecore.item.lore;

import net.elrano.resurgencecore.item.core.CharacterBound;
import net.elrano.resurgencecore.item.core.ItemWithExtendableTooltip;
import net.elrano.slimesapi.api.text.TextAPI;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class LoreBook extends ItemWithExtendableTooltip implements CharacterBound {
    public LoreBook(class_1792.class_1793 settings) {
        super(settings);
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Nothing is modified here; the only input to the outcome besides the held stack is the
        // world.field_9236 flag passed as the second argument.
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
    public int[] getGradient(class_1799 stack) {
        return new int[] {
                0x8A65A3,
                0x6E4D89
        };
    }
    /**
     * Both name methods ignore their stack and use getGradient(null) for the colours.
     */
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(class_2561.method_43471(this.method_7876()), 1, this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
}
