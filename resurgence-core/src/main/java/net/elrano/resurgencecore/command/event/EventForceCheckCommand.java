/*
 * Runs EventManager.forceEventCheck with source.method_9211() and then tells the sender whether
 * EventManager.currentEvent is set. The result is 1 either way.
 */
package net.elrano.resurgencecore.command.event;

import com.mojang.brigadier.context.CommandContext;

import net.elrano.resurgencecore.events.EventManager;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class EventForceCheckCommand {
    public static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_9226(() -> class_2561.method_43470("Forcing event check...").method_27692(class_124.field_1054), false);

        EventManager.forceEventCheck(source.method_9211());

        // The field is read after forceEventCheck returns, so the message reflects its value at
        // that point.
        if (EventManager.currentEvent == null) {
            source.method_9226(() -> class_2561.method_43470("No event is currently active.").method_27692(class_124.field_1080), false);
        } else {
            source.method_9226(() -> class_2561.method_43470("✓ Event is now active!").method_27692(class_124.field_1060), false);
        }

        return 1;
    }
}
