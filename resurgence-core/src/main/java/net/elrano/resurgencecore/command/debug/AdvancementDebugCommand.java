/*
 * Reports in chat to the calling player how far they are through a fixed list of seven
 * advancements from four namespaces. checkAdvancements resolves the player and prints a header. It
 * then passes each id and label to checkAdvancement, which looks the id up on the server and reads
 * that player's progress. Each check sends one coloured line: not found, completed, or incomplete
 * with a criteria count.
 */
package net.elrano.resurgencecore.command.debug;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AdvancementDebugCommand {
    public static int checkAdvancements(CommandContext<class_2168> ctx) {
        class_3222 player = ((class_2168)ctx.getSource()).method_44023();
        // A source that is not a player yields null here, and the command returns 0 without
        // sending anything.
        if (player == null) return 0;

        player.method_7353(class_2561.method_43470("§6=== Advancement Debug ==="), false);

        // Check each advancement type
        checkAdvancement(player, "resurgence-core", "level/level_20", "Level 20");
        checkAdvancement(player, "resurgence-core", "level/level_35", "Level 35");

        // Gauntlet from BOMD
        checkAdvancement(player, "bosses_of_mass_destruction", "nether/gauntlet_defeat", "Gauntlet (alt)");

        checkAdvancement(player, "resurgence-core", "level/level_40", "Level 40");

        // Dragon from minecraft
        checkAdvancement(player, "minecraft", "end/kill_dragon", "Ender Dragon (alt)");

        checkAdvancement(player, "resurgence-core", "level/level_65", "Level 65");

        // Conjunctivius from MineCells
        checkAdvancement(player, "minecells", "conjunctivius", "Conjunctivius (alt)");

        // Returns 1 whatever each check found, because missing or unfinished advancements are
        // reported only in chat.
        return 1;
    }

    private static void checkAdvancement(class_3222 player, String namespace, String path, String displayName) {
        class_2960 id = new class_2960(namespace, path);
        class_161 adv = player.method_5682().method_3851().method_12896(id);

        if (adv == null) {
            player.method_7353(class_2561.method_43470("§c✗ " + displayName + " §7(" + id + ") - NOT FOUND"), false);
            return;
        }

        class_167 progress = player.method_14236().method_12882(adv);

        if (progress.method_740()) {
            player.method_7353(class_2561.method_43470("§a✓ " + displayName + " §7(" + id + ") - COMPLETED"), false);
        } else {
            int obtained = 0;
            // When the advancement is not done, counts the criteria whose own progress is obtained
            // against all the criteria it defines. For example, three criteria with two met prints
            // INCOMPLETE (2/3).
            int total = adv.method_682().size();
            for (String criterion : adv.method_682().keySet()) {
                if (progress.method_737(criterion).method_784()) {
                    obtained++;
                }
            }
            player.method_7353(class_2561.method_43470("§e○ " + displayName + " §7(" + id + ") - INCOMPLETE (" + obtained + "/" + total + ")"), false);
        }
    }
}
