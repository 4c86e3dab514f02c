/*
 * Registers two literals, "unlocks" and "levelunlocks", that run one shared handler. That handler
 * asks NetworkHandler to send the sender's player the message that opens the unlocks screen.
 */
package net.elrano.resurgencecore.command.level;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.network.NetworkHandler;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class OpenLevelUnlocksCommand {

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        dispatcher.register(class_2170.method_9247("unlocks")
                .executes(OpenLevelUnlocksCommand::openUnlocksScreen));

        dispatcher.register(class_2170.method_9247("levelunlocks")
                .executes(OpenLevelUnlocksCommand::openUnlocksScreen));
    }

    /**
     * Any exception, including one from resolving the sender as a player, becomes an error message
     * with result 0 instead of propagating.
     */
    private static int openUnlocksScreen(CommandContext<class_2168> ctx) {
        try {
            class_3222 player = ctx.getSource().method_9207();
            NetworkHandler.sendOpenUnlocksScreen(player);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("Failed to open unlocks screen: " + e.getMessage()));
            return 0;
        }
    }
}
