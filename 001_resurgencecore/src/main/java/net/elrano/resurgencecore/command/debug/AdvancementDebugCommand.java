/*
 * Reports the completion state of a fixed list of advancements that gate the level caps, listed in
 * the order the caps unlock, as chat lines to the executing player. checkAdvancements resolves the
 * player and calls checkAdvancement once per entry. Each call looks the identifier up on the
 * server and prints one coloured line: NOT FOUND, COMPLETED, or INCOMPLETE with a done/total count
 * of criteria.
 */
package net.elrano.resurgencecore.command.debug;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Command for checking which level-cap advancements have been completed.
 */
public class AdvancementDebugCommand {

    /**
     * Returns 0 with no output when the source has no player behind it; otherwise prints the
     * header and seven result lines, then returns 1.
     */
    public static int checkAdvancements(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;

        player.method_7353(class_2561.method_43470("§6=== Advancement Debug ==="), false);

        // Level entries use this mod's namespace and the alt entries use other namespaces; an
        // identifier that does not resolve prints NOT FOUND rather than failing the command.
        checkAdvancement(player, "resurgence-core", "levelling/level_20", "Level 20");
        checkAdvancement(player, "resurgence-core", "levelling/level_35", "Level 35");

        // Gauntlet
        checkAdvancement(player, "bosses_of_mass_destruction", "nether/gauntlet_defeat", "Gauntlet (alt)");

        checkAdvancement(player, "resurgence-core", "levelling/level_40", "Level 40");

        // Dragon
        checkAdvancement(player, "minecraft", "end/kill_dragon", "Ender Dragon (alt)");

        checkAdvancement(player, "resurgence-core", "levelling/level_65", "Level 65");

        // Conjunctivius
        checkAdvancement(player, "minecells", "conjunctivius", "Conjunctivius (alt)");

        return 1;
    }

    private static void checkAdvancement(class_3222 player, String namespace, String path, String displayName) {
        class_2960 id = new class_2960(namespace, path);
        class_161 adv = player.method_5682().method_3851().method_12896(id);

        // Returning here means progress is never requested for a null advancement.
        if (adv == null) {
            player.method_7353(class_2561.method_43470("§c✗ " + displayName + " §7(" + id + ") - NOT FOUND"), false);
            return;
        }

        class_167 progress = player.method_14236().method_12882(adv);

        if (progress.method_740()) {
            player.method_7353(class_2561.method_43470("§a✓ " + displayName + " §7(" + id + ") - COMPLETED"), false);
        } else {
            // Check how many criteria are done
            int total = adv.method_682().size();
            int done = 0;
            for (String criterion : adv.method_682().keySet()) {
                if (progress.method_737(criterion).method_784()) {
                    done++;
                }
            }
            player.method_7353(class_2561.method_43470("§e○ " + displayName + " §7(" + id + ") - INCOMPLETE (" + done + "/" + total + ")"), false);
        }
    }
}
