package net.elrano.resurgencecore.util;

import java.util.List;
import java.util.Set;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.server.PlayerTitleData;
import net.elrano.resurgencecore.data.server.TitleData;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles unlocking and managing player titles based on various conditions
 * (levels, bosses, advancements, and items).
 */
public class TitleUnlockHandler {

    /**
     * Called when a player levels up. Checks level-based titles and unlocks them.
     */
    public static void handleLevelUp(class_3222 player, int newLevel) {
        // Only an exact level match unlocks. Jumping from level 4 to 6 leaves a level-5 title
        // locked, because this handler never catches up on skipped levels.
        List<TitleData.Title> newTitles = TitleData.getUnlockedLevelTitles(newLevel)
                .stream()
                .filter(title -> !PlayerTitleData.hasUnlockedTitle(player, title.id()))
                .filter(title -> title.requiredValue() == newLevel) // Only unlock for exact level match
                .toList();

        for (TitleData.Title title : newTitles) {
            unlockTitle(player, title.id());
        }
    }

    /**
     * Called when a player defeats a boss/mob. Unlocks mob-based titles.
     */
    public static void handleBossDefeat(class_3222 player, String bossEntityId) {
        List<TitleData.Title> bossTitles = TitleData.getBossTitlesForEntity(bossEntityId);

        for (TitleData.Title title : bossTitles) {
            // Titles already unlocked are skipped, so repeat kills of the same boss unlock nothing
            // more.
            if (!PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                unlockTitle(player, title.id());
            }
        }
    }

    /**
     * Called when a player completes an advancement. Unlocks story-based titles.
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
     * Called when a player obtains an item/block. Unlocks drop-based titles.
     */
    public static void handleItemObtained(class_3222 player, String itemId) {
        // The key is the item id string, in namespace:path form.
        List<TitleData.Title> itemTitles = TitleData.getItemTitlesForTitle(itemId);

        for (TitleData.Title title : itemTitles) {
            if (!PlayerTitleData.hasUnlockedTitle(player, title.id())) {
                unlockTitle(player, title.id());
            }
        }
    }

    /**
     * Manually grants a title to a player.
     * Can be used as a command.
     *
     * @param player  The player
     * @param titleId The title ID from config
     * @return true if the title was successfully granted
     */
    public static boolean grantTitleByCommand(class_3222 player, String titleId) {
        TitlesConfig.TitleEntry title = TitlesConfig.INSTANCE.getTitle(titleId);

        // Unknown or disabled titles are refused. Otherwise the result is whatever
        // PlayerTitleData.unlockTitle returns.
        if (title == null || !title.enabled) {
            return false;
        }

        return PlayerTitleData.unlockTitle(player, titleId);
    }

    /**
     * Removes a title from a player's unlocked list.
     * The player's active title is cleared as well.
     *
     * @param player  The player
     * @param titleId The title ID from config to revoke
     * @return true if the title was successfully removed
     */
    public static boolean revokeTitleByCommand(class_3222 player, String titleId) {
        // Check if the player has the title unlocked
        if (!PlayerTitleData.hasUnlockedTitle(player, titleId)) {
            return false;
        }

        // Remove from unlocked titles by retrieving the set and removing the ID
        Set<String> unlockedTitles = PlayerTitleData.getUnlockedTitles(player);
        // The active title is cleared even when it was a different title from the one revoked.
        if (unlockedTitles.remove(titleId)) {
            // Clear the active title
            PlayerTitleData.clearActiveTitle(player);
            // Re-add the remaining titles
            for (String id : unlockedTitles) {
                // Each remaining id is passed back through unlockTitle.
                PlayerTitleData.unlockTitle(player, id); // Ensures it's in the set
            }
            
            // Notify the player
            TitleData.getTitle(titleId).ifPresent(title -> {
                player.method_7353(class_2561.method_43470("Title revoked: ")
                        .method_27692(class_124.field_1061)
                        .method_10852(title.toTextOnly()), false);
            });
            return true;
        }

        return false;
    }

    /**
     * Checks whether a player has unlocked a title.
     *
     * @param player  The player
     * @param titleId The title ID to check
     * @return true if the title is unlocked
     */
    public static boolean playerHasTitle(class_3222 player, String titleId) {
        return PlayerTitleData.hasUnlockedTitle(player, titleId);
    }

    /**
     * Sets a player's active title.
     *
     * @param player  The player
     * @param titleId The title ID to activate
     * @return true if the title was successfully set as active
     */
    public static boolean setActiveTitle(class_3222 player, String titleId) {
        return PlayerTitleData.setActiveTitle(player, titleId);
    }

    /**
     * Clears the active title for a player.
     *
     * @param player The player
     * @return true if a title was cleared, false if none was active
     */
    public static boolean clearActiveTitle(class_3222 player) {
        String current = PlayerTitleData.getActiveTitle(player);
        // A null or empty active title counts as none, so nothing is cleared and false is
        // returned.
        if (current != null && !current.isEmpty()) {
            PlayerTitleData.clearActiveTitle(player);
            return true;
        }
        return false;
    }

    /**
     * Internal method to unlock a title for a player.
     */
    private static void unlockTitle(class_3222 player, String titleId) {
        PlayerTitleData.unlockTitle(player, titleId);
    }
}
