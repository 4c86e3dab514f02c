/*
 * Registers the "opentitleselect" literal. Its handler asks NetworkHandler to send the sender's
 * player the message that opens the title selection screen.
 */
package net.elrano.resurgencecore.command.titles;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class OpenTitleSelectCommand {

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        dispatcher.register(class_2170.method_9247("opentitleselect")
                .executes(OpenTitleSelectCommand::openSelectScreen));
    }

    /**
     * Any exception, including a failure to resolve the sender as a player, becomes an error
     * message with result 0.
     */
    private static int openSelectScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenTitleSelectScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open titles screen: " + e.getMessage()));
            return 0;
        }
    }
}
