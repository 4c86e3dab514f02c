/*
 * A present whose reward is rolled from GiftConfig's "halloween" table. PresentItem runs the use
 * flow and calls rollLoot and then playEffects only when field_9236 is false. The tooltip adds a
 * styled block after the inherited tooltip. The name and that block share this class's gradient
 * pair. It uses the same pair and prefix as VeilCurrency, but repeats them instead of inheriting
 * them.
 */
package net.elrano.resurgencecore.item.event.gifts;

import java.util.List;

import net.elrano.resurgencecore.config.events.GiftConfig;
import net.elrano.resurgencecore.item.event.PresentItem;
import net.elrano.slimesapi.api.text.TextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class VeilGift extends PresentItem {

    public VeilGift(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected class_1799 rollLoot(class_1937 world, class_1657 player) {
        // The table is looked up by string, so "halloween" must match a GiftConfig entry exactly.
        // PresentItem needs a non-null stack back.
        return GiftConfig.INSTANCE.rollFromTable("halloween");
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The inherited tooltip runs first, so these lines come after it.
        super.method_7851(stack, world, tooltip, context);

        // Uses the same translation key as the other seasonal gifts, so they all share one tooltip
        // text and differ only in styling and prefix.
        class_5250 TEXT = TextAPI.Styles.getGradient(class_2561.method_43471("item.resurgence-core.gift_toolip"),
                1,
                getGradient(stack)[0],
                getGradient(stack)[1],
                2.0F);

        tooltip.add(class_2561.method_43470(" "));
        tooltip.add(class_2561.method_43470('\uF903' + " ").method_10852(TEXT));
        tooltip.add(class_2561.method_43470(" "));
    }

    @Override
    protected void playEffects(class_1937 world, class_1657 player) {
        // The repeated side check keeps the cast to class_3218 from being reached when field_9236
        // is true. It then spawns 25 particles one block above the player's feet, with the listed
        // spreads and speed.
        if (!world.field_9236) {
            ((class_3218) world).method_14199(
                    class_2398.field_11214,
                    player.method_23317(), player.method_23318() + 1.0D, player.method_23321(),
                    25, 1.0D, 0.5D, 1.0D, 0.05D
            );
            // A null first argument excludes no player from hearing the sound.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14883,
                    class_3419.field_15248, 1.0F, 1.0F);
            // The true flag shows the message above the hotbar instead of in chat.
            player.method_7353(class_2561.method_43470("You unwrap a Veiled gift!"), true);
        }
    }

    /**
     * Not an override. The name methods call it with null, so it must ignore the stack.
     */
    public int[] getGradient(class_1799 stack) {
        return new int[]{0x800080, 0xFFA500};
    }

    @Override
    public class_2561 method_7848() {
        // The name comes from the translation key and this class's pair. No stack data is read.
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1,
                getGradient(null)[0],
                getGradient(null)[1],
                2.0F);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Ignores its stack and returns the same styled text as method_7848.
        return TextAPI.Styles.getGradient(class_2561.method_43471(method_7876()), 1,
                getGradient(null)[0],
                getGradient(null)[1],
                2.0F);
    }

}
