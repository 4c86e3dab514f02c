/*
 * Sends the caller's event, currency and trade data through NetworkHandler, then the request to
 * open the event menu. An exception at any step is reported to the source as an error, and the
 * command returns 0.
 */
package net.elrano.resurgencecore.command.event;

import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class OpenEventMenuCommand {
    public static int execute(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ((class_2168)ctx.getSource()).method_9207();
            NetworkHandler.sendEventSync(player);
            NetworkHandler.sendCurrencySync(player);
            NetworkHandler.sendTradeSync(player);
            NetworkHandler.sendOpenEventMenu(player);
            return 1;
        } catch (Exception e) {
            ((class_2168)ctx.getSource()).method_9213(class_2561.method_43470("Failed to open event menu: " + e.getMessage()));
            return 0;
        }
    }
}
