package net.elrano.resurgencecore.util;

import java.util.List;
import java.util.Set;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.elrano.resurgencecore.data.server.TitleData;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3468;

/**
 * Handles title unlock tracking for various game events.
 * Call these methods from appropriate event handlers.
 */
public class TitleUnlockHandler {

    /**
     * Check and unlock level-based titles when player levels up.
     */
    public static void handleLevelUp(class_3222 player, int newLevel) {
        // Only titles whose requirement equals newLevel exactly pass. A jump from level 4 to 7
        // therefore grants nothing that requires 5 or 6.
        List<TitleData.Title> newTitles = TitleData.getUnlockedLevelTitles(newLevel).stream()
                .filter(title -> !PlayerTitleData.hasUnlockedTitle(player, title.id()))
                .filter(title -> title.requiredValue() == newLevel) // Only the exact level
                .toList();

        for (TitleData.Title title : newTitles) {
            unlockTitle(player, title.id());
        }
    }

    /**
     * Check and unlock stat-based titles when stats change.
     */
    public static void handleStatCheck(class_3222 player, class_2960 statId, int newValue) {
        String statIdStr = statId.toString();

        // Any value at or above the threshold unlocks. Titles whose requiredId names a different
        // stat are ignored.
        TitleData.getStatTitles().stream()
                .filter(title -> statIdStr.equals(title.requiredId()))
                .filter(title -> newValue >= title.requiredValue())
                .filter(title -> !PlayerTitleData.hasUnlockedTitle(player, title.id()))
                .forEach(title -> unlockTitle(player, title.id()));
    }

    /**
     * Check all stat-based titles for a player.
     * Useful for initial checks or periodic checks.
     */
    public static void handleStatCheck(class_3222 player) {
        // This reads current stat values for every stat title, so it also catches thresholds
        // passed while no event fired.
        for (TitleData.Title title : TitleData.getStatTitles()) {
            if (PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                continue;
            }

            // Parse the required ID as an Identifier
            if (title.requiredId() == null) {
                continue;
            }

            // A malformed id throws during parsing. The catch skips that title without any
            // message.
            try {
                class_2960 statId = new class_2960(title.requiredId());

                // Check if this stat exists in custom stats registry
                if (!class_3468.field_15419.method_14959().method_10250(statId)) {
                    continue; // Skip if stat doesn't exist
                }

                // Safe to access now
                class_3445<class_2960> stat = class_3468.field_15419.method_14956(statId);
                int value = player.method_14248().method_15025(stat);

                if (value >= title.requiredValue()) {
                    unlockTitle(player, title.id());
                }
            } catch (Exception e) {
                // Invalid identifier, skip
            }
        }
    }

    /**
     * Check boss-related titles when boss is defeated.
     */
    public static void handleBossDefeat(class_3222 player, String bossEntityId) {
        List<TitleData.Title> bossTitles = TitleData.getBossTitlesForEntity(bossEntityId);

        for (TitleData.Title title : bossTitles) {
            if (!PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                unlockTitle(player, title.id());
            }
        }
    }

    /**
     * Check story-related titles when an advancement is completed.
     */
    public static void handleAdvancementComplete(class_3222 player, String advancementId) {
        List<TitleData.Title> storyTitles = TitleData.getStoryTitlesForAdvancement(advancementId);

        for (TitleData.Title title : storyTitles) {
            if (!PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                unlockTitle(player, title.id());
            }
        }
    }

    /**
     * Check item-related titles when player obtains specific items.
     */
    public static void handleItemObtained(class_3222 player, String itemId) {
        List<TitleData.Title> itemTitles = TitleData.getItemTitlesForTitle(itemId);

        for (TitleData.Title title : itemTitles) {
            if (!PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                unlockTitle(player, title.id());
            }
        }
    }

    /**
     * Manually grant a title by command.
     */
    public static boolean grantTitleByCommand(class_3222 player, String titleId) {
        // Check if title exists in config
        TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(titleId);
        // Unknown or disabled titles cannot be granted by command.
        if (entry == null || !entry.enabled) {
            return false;
        }

        return PlayerTitleData.unlockTitle(player, titleId);
    }

    /**
     * Revoke a title by command.
     */
    public static boolean revokeTitleByCommand(class_3222 player, String titleId) {
        if (!PlayerTitleData.hasUnlockedTitle(player, titleId)) {
            return false;
        }

        // Get unlocked titles and remove this one
        Set<String> unlocked = PlayerTitleData.getUnlockedTitles(player);
        // If the returned set does not contain the id, the method returns false even though
        // hasUnlockedTitle returned true.
        if (unlocked.remove(titleId)) {
            // Clear the active title
            PlayerTitleData.clearActiveTitle(player);

            // Store the unlocked titles without the removed one
            PlayerTitleData.revokeTitle(player, titleId);

            // Notify player
            TitleData.getTitle(titleId).ifPresent(title -> {
                player.method_7353(
                        class_2561.method_43470("Title revoked: ").method_27692(class_124.field_1061)
                                .method_10852(title.toTextOnly()),
                        false
                );
            });

            return true;
        }

        return false;
    }

    /**
     * Check if player has a specific title.
     */
    public static boolean playerHasTitle(class_3222 player, String titleId) {
        return PlayerTitleData.hasUnlockedTitle(player, titleId);
    }

    /**
     * Set active title by command.
     */
    public static boolean setActiveTitle(class_3222 player, String titleId) {
        return PlayerTitleData.setActiveTitle(player, titleId);
    }

    /**
     * Clear active title by command.
     */
    public static boolean clearActiveTitle(class_3222 player) {
        String current = PlayerTitleData.getActiveTitle(player);
        // An empty string is treated as no active title, so the method returns false and nothing
        // is cleared.
        if (current != null && !current.isEmpty()) {
            PlayerTitleData.clearActiveTitle(player);
            return true;
        }
        return false;
    }

    /**
     * Internal method to unlock a title.
     */
    private static void unlockTitle(class_3222 player, String titleId) {
        // The unlock result is discarded, so callers cannot tell whether anything changed.
        PlayerTitleData.unlockTitle(player, titleId);
    }

}
