/*
 * Handles the server side of picking a class and then a subclass. On join it pushes the player's
 * class data to the client. Depending on what is already stored, it then asks the client to open
 * the class or subclass selection screen. The client's choices come back through onClassSelected
 * and onSubclassSelected. These check config, reselection rules, requirements and subclass history
 * in order before writing PlayerClassData, announcing the choice, and then opening the subclass
 * screen or granting the subclass spellbook. The spellbook_given flag links the steps: reselection
 * removes the old book and clears the flag so the next subclass choice grants a new one.
 */
package net.elrano.resurgencecore.classes;

import java.util.Map;

import net.elrano.resurgencecore.config.classes.ClassesConfig;
import net.elrano.resurgencecore.data.server.PlayerClassData;
import net.elrano.resurgencecore.data.server.PlayerFactionData;
import net.elrano.resurgencecore.data.server.PlayerLevelData;
import net.elrano.resurgencecore.network.ClassPackets;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_161;
import net.minecraft.class_167;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClassJoinHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger("ClassJoinHandler");

    public static void init() {
        // Fire the selection screens on the server thread after login.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The handler's player is captured once, and the deferred tasks below use that same
            // object.
            class_3222 player = handler.method_32311();

            // Always sync current class data to the newly joined player
            PlayerClassData.syncToClient(player);

            // If they haven't picked a class yet and they've pledged a faction, open selection
            if (PlayerFactionData.hasPledgedFaction(player) && !PlayerClassData.hasSelectedClass(player)) {
                server.execute(() -> {
                    ClassPackets.sendOpenClassSelection(player);
                    LOGGER.info("Sent class selection screen to player: {}", player.method_5477().getString());
                });
            }

            // If they have a class but no subclass, open subclass selection
            if (PlayerClassData.hasSelectedClass(player) && !PlayerClassData.hasSelectedSubclass(player)) {
                server.execute(() -> {
                    String classId = PlayerClassData.getSelectedClass(player);
                    ClassPackets.sendOpenSubclassSelection(player, classId);
                    LOGGER.info("Sent subclass selection screen to player: {}",
                            player.method_5477().getString());
                });
            }
        });
    }

    /**
     * Called server-side when a player picks their main class via the screen.
     * Validates the selection, stores it, announces it, and opens subclass selection.
     */
    public static void onClassSelected(class_3222 player, String classId) {
        ClassesConfig config = ClassesConfig.INSTANCE;
        // A null INSTANCE is treated like an unknown class ID, so nothing is stored until the
        // config has loaded.
        if (config == null || !config.classes.containsKey(classId)) {
            player.method_7353(
                    class_2561.method_43470("Invalid class selection.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // This is read before any write. Later steps use it to decide whether old subclass state
        // must be cleared.
        boolean reselecting = PlayerClassData.hasSelectedClass(player);

        // Guard reselection
        if (reselecting && !config.allow_reselection) {
            player.method_7353(
                    class_2561.method_43470("You have already chosen a class.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        ClassesConfig.ClassEntry classEntry = config.classes.get(classId);

        // Enforce requirements before allowing selection
        if (!meetsClassRequirements(player, classEntry)) {
            player.method_7353(
                    class_2561.method_43470("You do not meet the requirements for this class.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        if (reselecting) {
            // removeOldSpellbook reads the stored class and subclass IDs. It must therefore run
            // before the subclass is blanked here and before setSelectedClass overwrites the
            // class.
            removeOldSpellbook(player, config);
            // An empty subclass makes hasSelectedSubclass false, which is what lets the join
            // handler reopen subclass selection if the player leaves now.
            PlayerClassData.setSelectedSubclass(player, "");
            // Reset spellbook flag so newly selected subclass can grant its starter item
            PlayerClassData.setSpellbookGiven(player, false);
        }

        PlayerClassData.setSelectedClass(player, classId);

        player.method_7353(
                class_2561.method_43470(classEntry.icon + " You have chosen the path of "
                        + classEntry.display_name + "!").method_27692(class_124.field_1065),
                false
        );

        // The server-wide broadcast goes to every online player, including the chooser, who has
        // just received a separate personal message.
        player.method_5682().method_3760().method_43514(
                class_2561.method_43470(player.method_5477().getString()
                        + " has chosen the path of " + classEntry.display_name + "!")
                        .method_27692(class_124.field_1054),
                false
        );

        LOGGER.info("Player {} selected class: {}",
                player.method_5477().getString(), classId);

        // Open subclass selection screen immediately after class choice
        ClassPackets.sendOpenSubclassSelection(player, classId);
    }

    /**
     * Called server-side when a player picks their subclass via the screen.
     * Validates class match, stores it, grants the subclass spellbook item, and announces.
     */
    public static void onSubclassSelected(class_3222 player, String classId, String subclassId) {
        ClassesConfig config = ClassesConfig.INSTANCE;
        if (config == null) {
            player.method_7353(
                    class_2561.method_43470("Class config not loaded.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        ClassesConfig.ClassEntry classEntry = config.classes.get(classId);
        // This lookup runs before the mismatch check below, so a bad class ID gives "Invalid
        // subclass selection" rather than "mismatch".
        if (classEntry == null || !classEntry.subclasses.containsKey(subclassId)) {
            player.method_7353(
                    class_2561.method_43470("Invalid subclass selection.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        boolean reselecting = PlayerClassData.hasSelectedSubclass(player);

        // Guard subclass reselection
        if (reselecting && !config.allow_reselection) {
            player.method_7353(
                    class_2561.method_43470("You have already chosen a subclass.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // Subclass must belong to the player's current class
        String currentClass = PlayerClassData.getSelectedClass(player);
        // The client sends classId alongside the subclass. Comparing it with the stored class
        // stops a subclass of a different class from being recorded.
        if (!classId.equals(currentClass)) {
            player.method_7353(
                    class_2561.method_43470("Subclass mismatch with your selected class.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        ClassesConfig.SubclassEntry subclass = classEntry.subclasses.get(subclassId);

        // Check repeat selection
        if (PlayerClassData.hasPreviouslySelected(player, subclassId) && !subclass.allow_repeat_selection) {
            player.method_7353(
                    class_2561.method_43470("You have already walked the path of "
                            + subclass.display_name + " before. This subclass cannot be chosen again.")
                            .method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        // Enforce requirements before allowing selection
        if (!meetsSubclassRequirements(player, subclass)) {
            player.method_7353(
                    class_2561.method_43470("You do not meet the requirements for this subclass.").method_27692(class_124.field_1061),
                    false
            );
            return;
        }

        if (reselecting) {
            // As in onClassSelected, the old book is removed while the old subclass ID is still
            // stored. After a class reselection the subclass is already empty, so this does
            // nothing.
            removeOldSpellbook(player, config);
            // Reset flag so the new subclass's spellbook is granted
            PlayerClassData.setSpellbookGiven(player, false);
        }

        // Record this subclass in the permanent history before overwriting
        PlayerClassData.addPreviousSubclass(player, subclassId);
        PlayerClassData.setSelectedSubclass(player, subclassId);

        player.method_7353(
                class_2561.method_43470(subclass.icon + " You are now a "
                        + subclass.display_name + "!").method_27692(class_124.field_1065),
                false
        );

        player.method_5682().method_3760().method_43514(
                class_2561.method_43470(player.method_5477().getString()
                        + " has specialized as a " + subclass.display_name + "!")
                        .method_27692(class_124.field_1054),
                false
        );

        LOGGER.info("Player {} selected subclass: {} (class: {})",
                player.method_5477().getString(), subclassId, classId);

        // Grant the subclass spell book item (gated by spellbook_given flag)
        grantSpellbook(player, subclass);
    }

    /**
     * Grants the subclass spell book item to the player's inventory.
     * Skipped if the spellbook_given flag is already set.
     */
    private static void grantSpellbook(class_3222 player, ClassesConfig.SubclassEntry subclass) {
        // The flag is set only after a real grant. It is cleared by either reselection path, so
        // each fresh subclass choice can grant one book.
        if (PlayerClassData.wasSpellbookGiven(player)) {
            return;
        }

        if (subclass.spellbook_item == null || subclass.spellbook_item.isEmpty()) {
            return;
        }

        // An unparseable ID yields null here, so bad config text is logged and skipped rather than
        // thrown.
        class_2960 itemId = class_2960.method_12829(subclass.spellbook_item);
        if (itemId == null) {
            LOGGER.warn("Invalid spellbook item ID: {}", subclass.spellbook_item);
            return;
        }

        class_1792 item = class_7923.field_41178.method_10223(itemId);
        // Unknown IDs in this item registry resolve to air instead of null. The comparison with
        // air is what detects an item missing from the registry.
        if (item == null || item == class_7923.field_41178.method_10223(new class_2960("minecraft:air"))) {
            LOGGER.warn("Spellbook item not found in registry: {}", subclass.spellbook_item);
            return;
        }

        class_1799 stack = new class_1799(item);
        // If the inventory cannot take the stack, it is dropped at the player instead. The flag is
        // still set, so the book is not granted again.
        if (!player.method_7270(stack)) {
            player.method_7328(stack, false);
        }

        PlayerClassData.setSpellbookGiven(player, true);

        player.method_7353(
                class_2561.method_43470("You received: " + subclass.display_name + " Spell Book!")
                        .method_27692(class_124.field_1060),
                false
        );

        LOGGER.info("Granted spellbook {} to player {}", subclass.spellbook_item,
                player.method_5477().getString());
    }

    /**
     * Opens class reselection for a player.
     * Only works if allow_reselection is enabled in config.
     */
    public static boolean reopenClassSelection(class_3222 player) {
        ClassesConfig config = ClassesConfig.INSTANCE;
        if (config == null || !config.allow_reselection) {
            player.method_7353(
                    class_2561.method_43470("Class reselection is not enabled.").method_27692(class_124.field_1061),
                    false
            );
            return false;
        }
        // This only refreshes the client and opens the screen. Nothing changes until the client
        // answers through onClassSelected, which repeats every check.
        ClassPackets.syncFull(player);
        ClassPackets.sendOpenClassSelection(player);
        return true;
    }

    /**
     * Removes the old subclass spell book item from the player's inventory.
     * Only removes if remove_old_spellbook_on_reselect is enabled.
     */
    private static void removeOldSpellbook(class_3222 player, ClassesConfig config) {
        // With this option off, a reselecting player keeps the old book. The caller still clears
        // spellbook_given, so a second book may be granted.
        if (!config.remove_old_spellbook_on_reselect) return;

        String oldClassId = PlayerClassData.getSelectedClass(player);
        String oldSubclassId = PlayerClassData.getSelectedSubclass(player);

        // An empty ID means nothing was chosen yet, so there is no book to remove.
        if (oldClassId.isEmpty() || oldSubclassId.isEmpty()) return;

        ClassesConfig.ClassEntry oldClass = config.classes.get(oldClassId);
        if (oldClass == null) return;

        ClassesConfig.SubclassEntry oldSub = oldClass.subclasses.get(oldSubclassId);
        if (oldSub == null || oldSub.spellbook_item.isEmpty()) return;

        class_2960 oldItemId = class_2960.method_12829(oldSub.spellbook_item);
        if (oldItemId == null) return;

        class_1792 oldItem = class_7923.field_41178.method_10223(oldItemId);
        if (oldItem == null) return;

        // Find and remove the old spellbook from the player's inventory
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == oldItem) {
                player.method_31548().method_5441(i);
            }
        }

        player.method_7353(
                class_2561.method_43470("Your old " + oldSub.display_name + " Spell Book has been removed.")
                        .method_27692(class_124.field_1080),
                false
        );
    }

    // ── Requirement checks ──────────────────────────────────────────────

    /**
     * Checks whether the player meets the requirements to select a class.
     */
    public static boolean meetsClassRequirements(class_3222 player, ClassesConfig.ClassEntry entry) {
        // A false available_at_start makes the entry unselectable regardless of any other field.
        if (!entry.available_at_start) return false;
        // A required_level of zero or less means no level requirement. Example: required_level 5
        // with player level 4 returns false.
        if (entry.required_level > 0) {
            int playerLevel = PlayerLevelData.getLevel(player);
            if (playerLevel < entry.required_level) return false;
        }
        if (!entry.required_advancement.isEmpty()) {
            if (!hasAdvancement(player, entry.required_advancement)) return false;
        }
        // Every listed faction must meet its minimum reputation. An empty map adds no requirement.
        for (Map.Entry<String, Integer> req : entry.required_faction_rep.entrySet()) {
            int rep = PlayerFactionData.getRep(player, req.getKey());
            if (rep < req.getValue()) return false;
        }
        return true;
    }

    /**
     * Checks whether the player meets the requirements to select a subclass.
     */
    public static boolean meetsSubclassRequirements(class_3222 player, ClassesConfig.SubclassEntry entry) {
        if (!entry.available_at_start) return false;
        if (entry.required_level > 0) {
            int playerLevel = PlayerLevelData.getLevel(player);
            if (playerLevel < entry.required_level) return false;
        }
        if (!entry.required_advancement.isEmpty()) {
            if (!hasAdvancement(player, entry.required_advancement)) return false;
        }
        for (Map.Entry<String, Integer> req : entry.required_faction_rep.entrySet()) {
            int rep = PlayerFactionData.getRep(player, req.getKey());
            if (rep < req.getValue()) return false;
        }
        // Stats are read for the pledged faction. With no pledge, the empty string is used as the
        // faction key, so stat requirements are judged against that.
        String pledged = PlayerFactionData.getPledgedFaction(player);
        for (Map.Entry<String, Integer> req : entry.required_stats.entrySet()) {
            int stat = PlayerFactionData.getStat(player, pledged != null ? pledged : "", req.getKey());
            if (stat < req.getValue()) return false;
        }
        return true;
    }

    private static boolean hasAdvancement(class_3222 player, String advancementId) {
        class_2960 id = class_2960.method_12829(advancementId);
        // A malformed or unknown advancement ID counts as not earned rather than causing an error.
        if (id == null) return false;
        class_161 advancement = player.method_5682()
                .method_3851().method_12896(id);
        if (advancement == null) return false;
        class_167 progress = player.method_14236().method_12882(advancement);
        return progress.method_740();
    }
}
