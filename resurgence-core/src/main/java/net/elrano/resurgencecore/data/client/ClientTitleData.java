package net.elrano.resurgencecore.data.client;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.elrano.resurgencecore.data.server.TitleData;
import net.elrano.resurgencecore.data.server.TitleDisplayMode;
import net.minecraft.class_2561;

/**
 * Client-side title data storage and management.
 * Stores active player title, display preferences, and unlocked titles.
 */
public class ClientTitleData {
    /**
     * Never null. "" means no active title, and setActiveTitle maps null to "".
     */
    private static String activeTitle = "";
    /**
     * Never null. ICON_ONLY is the default here, in setDisplayMode for a null argument, and in
     * clear().
     */
    private static TitleDisplayMode displayMode = TitleDisplayMode.ICON_ONLY;
    private static final Set<String> unlockedTitles = new HashSet<>();
    
    /**
     * Sets the active title.
     * 
     * @param titleId Title ID, or null for no title
     */
    public static void setActiveTitle(String titleId) {
        activeTitle = titleId != null ? titleId : "";
    }
    
    /**
     * Gets the current active title ID.
     * 
     * @return Title ID, or empty string if no title
     */
    public static String getActiveTitle() {
        return activeTitle;
    }
    
    /**
     * Gets the active title as a TitleData.Title object.
     * 
     * @return Title data if active title exists, empty otherwise
     */
    public static Optional<TitleData.Title> getActiveTitleData() {
        // An empty id is answered without calling TitleData.getTitle.
        if (activeTitle.isEmpty()) {
            return Optional.empty();
        }
        return TitleData.getTitle(activeTitle);
    }
    
    /**
     * Sets the user's display mode preference.
     * 
     * @param mode Display mode (ICON_ONLY, TEXT_ONLY, or BOTH)
     */
    public static void setDisplayMode(TitleDisplayMode mode) {
        displayMode = mode != null ? mode : TitleDisplayMode.ICON_ONLY;
    }
    
    /**
     * Gets the current display mode preference.
     * 
     * @return Display mode
     */
    public static TitleDisplayMode getDisplayMode() {
        return displayMode;
    }
    
    /**
     * Gets the active title formatted based on current display mode.
     * 
     * @return Formatted title text, or empty text if no title active
     */
    public static class_2561 getActiveTitleText() {
        // Empty text is returned both when no title is set and when TitleData.getTitle finds
        // nothing for the stored id.
        return getActiveTitleData()
            .map(title -> {
                return switch (displayMode) {
                    case ICON_ONLY -> title.toIconOnly();
                    case TEXT_ONLY -> title.toTextOnly();
                    case BOTH -> title.toText();
                };
            })
            .orElse(class_2561.method_43473());
    }
    
    /**
     * Gets the active title formatted for a specific display mode.
     * 
     * @param mode Display mode to use
     * @return Formatted title text, or empty text if no title active
     */
    public static class_2561 getActiveTitleText(TitleDisplayMode mode) {
        // The mode is only switched on when a title is found. Passing null then throws
        // NullPointerException; it is not mapped to ICON_ONLY as setDisplayMode does.
        return getActiveTitleData()
            .map(title -> {
                return switch (mode) {
                    case ICON_ONLY -> title.toIconOnly();
                    case TEXT_ONLY -> title.toTextOnly();
                    case BOTH -> title.toText();
                };
            })
            .orElse(class_2561.method_43473());
    }
    
    /**
     * Sets the unlocked titles set.
     * 
     * @param titles Set of unlocked title IDs
     */
    public static void setUnlockedTitles(Set<String> titles) {
        // Replaces the whole set. titles must not be null; on a null argument the set is already
        // cleared before addAll throws.
        unlockedTitles.clear();
        unlockedTitles.addAll(titles);
    }
    
    /**
     * Adds a title to the unlocked set.
     * 
     * @param titleId Title ID to unlock
     */
    public static void addUnlockedTitle(String titleId) {
        unlockedTitles.add(titleId);
    }
    
    /**
     * Gets all unlocked titles.
     * 
     * @return Set of unlocked title IDs
     */
    public static Set<String> getUnlockedTitles() {
        return new HashSet<>(unlockedTitles); // Return copy to prevent external modification
    }
    
    /**
     * Checks if a title is unlocked.
     * 
     * @param titleId Title ID to check
     * @return true if title is unlocked
     */
    public static boolean hasUnlockedTitle(String titleId) {
        return unlockedTitles.contains(titleId);
    }
    
    /**
     * Gets the number of unlocked titles.
     * 
     * @return Count of unlocked titles
     */
    public static int getUnlockedCount() {
        return unlockedTitles.size();
    }
    
    /**
     * Clears all title data.
     */
    public static void clear() {
        // Restores the same defaults as the field initializers.
        activeTitle = "";
        displayMode = TitleDisplayMode.ICON_ONLY;
        unlockedTitles.clear();
    }
}
