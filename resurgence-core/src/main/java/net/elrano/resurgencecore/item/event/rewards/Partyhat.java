/*
 * Defines a hat item that implements class_5151 and reports class_1304.field_6169 from
 * method_7685. On method_7836 it puts one copy of itself into that slot, but only when the slot is
 * empty. Each instance stores a size and a height; the no-argument constructor gives 1.15 and 0.2.
 * Its tooltip adds either a detail line or a hint line, chosen by class_437.method_25442. A
 * gradient block follows, coloured by getGradient, which also colours the item's name.
 */
package net.elrano.resurgencecore.item.event.rewards;

import java.util.List;

import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5151;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class Partyhat extends class_1792 implements class_5151 {
    private final float size;
    private final double height;

    public Partyhat() {
        super(new class_1792.class_1793().method_7889(1).method_24359());
        this.size   = 1.15F;
        this.height = 0.2;
    }
    /**
     * Lets each hat instance carry its own size and height while using the same settings as the
     * default constructor.
     */
    public Partyhat(float size, double height) {
        super(new class_1792.class_1793().method_7889(1).method_24359());
        this.size   = size;
        this.height = height;
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only an empty field_6169 slot accepts the hat; otherwise the result is method_22431 and
        // the held stack is left untouched.
        if (user.method_6118(class_1304.field_6169).method_7960()) {
            // The slot and the stack change only when world.field_9236 is false; when it is true,
            // only the sound plays, so one call never does both.
            if (!world.field_9236) {
                // A new stack of count 1 is made from the held stack's method_7909 and equipped,
                // and only then is the held stack reduced, so the equipped copy and the held stack
                // are separate objects.
                user.method_5673(class_1304.field_6169, new class_1799(stack.method_7909(), 1)); // separate the items
                stack.method_7934(1);
            } else {
                user.method_5783(class_3417.field_14581, 1.0F, 1.0F);
            }

            // Whenever the slot was empty, both branches reach this line and return method_22427
            // with the held stack.
            return class_1271.method_22427(stack);
        } else {
            return class_1271.method_22431(stack);
        }
    }
    @Override
    public class_1304 method_7685() {
        return class_1304.field_6169;
    }
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2561 TT   = class_2561.method_43471("item.resurgence-core.partyhat.tooltip")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1080));
        class_2561 SHIFT = class_2561.method_43471("item.resurgence-core.tooltip_hint");

        // Exactly one of the two lines is added on each call: the detail line while
        // class_437.method_25442 is true, the hint line otherwise.
        if (class_437.method_25442()) {
            tooltip.add(TT);
        } else {
            tooltip.add(SHIFT);
        }
        // getGradient is called twice, once for each colour, and each call builds a fresh
        // two-element array.
        class_5250 PARTYHAT = TextAPI.Styles.getGradient(
                class_2561.method_43471("item.resurgence-core.partyhat_tooltip"), 1,
                getGradient(stack)[0], getGradient(stack)[1], 2);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470("\uf904 ").method_10852(PARTYHAT));
        tooltip.add(class_2561.method_43470(" "));
    }
    public int[] getGradient(class_1799 stack) {
        return new int[] {
                0x80D6FF,
                0xEFFFFA
        };
    }
    /**
     * Uses getGradient(null), so the name's colours never depend on a particular stack.
     */
    public class_2561 method_7848() {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1,
                this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
    public class_2561 method_7864(class_1799 stack) {
        return TextAPI.Styles.getGradient(
                class_2561.method_43471(this.method_7876()), 1,
                this.getGradient(null)[0], this.getGradient(null)[1], 2);
    }
}
