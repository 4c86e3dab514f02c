/*
 * Cancels block breaking on the server when the player's held item fails RequirementChecks.
 * register adds a single instance to Fabric's before-break event, where returning false stops the
 * break and true lets it go on. Calls with world.field_9236 set, holders that are not class_3222,
 * and players for whom method_7337 is true are always allowed.
 */
package net.elrano.resurgencecore.events;

import net.elrano.resurgencecore.levels.RequirementChecks;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class BlockBreakCallback implements PlayerBlockBreakEvents.Before {

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register(new BlockBreakCallback());
    }

    @Override
    public boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        if(world.field_9236) return true;

        if (player instanceof class_3222 serverPlayer) {
            if (player.method_7337()) return true;

            class_1799 tool = player.method_6047();

            // Only the stack returned by method_6047 is checked, so whatever is in the other hand
            // has no effect on the outcome.
            if (RequirementChecks.failsRequirement(serverPlayer, tool)) {
                return false;
            }

        }
        return true;
    }
}
