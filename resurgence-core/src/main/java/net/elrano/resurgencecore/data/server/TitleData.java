/*
 * Builds Title records from the enabled entries of the TitlesConfig.INSTANCE category maps and
 * turns them into chat text. None of the lookup methods cache: each call creates fresh Title
 * values from the config as it stands. Category labels are stamped on at construction. The bulk
 * finders use a fixed label per map, getTitle asks the config for the label, and
 * getTitlesInCategory uses the caller's string. Unlock checks only compare stored values: the
 * player's level against requiredValue, or a given id string against requiredId.
 */
package net.elrano.resurgencecore.data.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Data class for managing titles and their unlock status
 */
public class TitleData {

    /**
     * Holds one config entry's values plus its id and category label. requiredValue drives the
     * level checks, and requiredId is what the boss, advancement and item finders compare against.
     */
    public record Title(
            String id,
            String icon,
            String displayName,
            String color,
            String category,  // Section/family: "Bosses", "Story", etc.
            TitlesConfig.TitleUnlockType unlockType,
            int requiredValue,
            String requiredId,
            String acquireHint
    ) {
        public Title(String id, TitlesConfig.TitleEntry entry, String category) {
            // The entry's fields are copied at construction, so later reassignment of those fields
            // on the entry does not change an existing Title.
            this(
                    id,
                    entry.icon,
                    entry.displayName,
                    entry.color,
                    category,
                    entry.unlockType,
                    entry.requiredValue,
                    entry.requiredId,
                    entry.acquireHint
            );
        }

        /**
         * Apply color to text, supporting both hex colors (#RRGGBB) and Minecraft Formatting constants
         */
        private class_5250 applyColor(class_5250 text) {
            // A leading '#' selects the hex path; any other value is treated as the name of a
            // formatting constant.
            if (color.startsWith("#")) {
                try {
                    // Parses the characters after '#' as base 16, e.g. "#FF5500" gives 0xFF5500 =
                    // 16733440; a malformed value such as "#GG" throws and the text is returned
                    // uncolored.
                    int rgb = Integer.parseInt(color.substring(1), 16);
                    return text.method_27694(style -> style.method_36139(rgb));
                } catch (NumberFormatException e) {
                    return text;
                }
            } else {
                try {
                    // valueOf matches the upper-cased string exactly against the enum's constant
                    // names.
                    class_124 formatting = class_124.valueOf(color.toUpperCase());
                    return text.method_27692(formatting);
                } catch (IllegalArgumentException e) {
                    // An unrecognized name falls back to field_1080 rather than leaving the text
                    // unformatted or failing the render.
                    return text.method_27692(class_124.field_1080);
                }
            }
        }

        /**
         * Check if this title is unlocked by player level
         */
        public boolean isUnlockedByLevel(int playerLevel) {
            // Titles of any unlock type other than LEVEL return false here, however high the level
            // is.
            if (unlockType != TitlesConfig.TitleUnlockType.LEVEL) {
                return false;
            }
            // The test is inclusive: with requiredValue 10, level 10 unlocks and level 9 does not.
            return playerLevel >= requiredValue;
        }

        /**
         * Get the full display text for this title
         */
        public class_2561 toText() {
            // The trailing space separates icon from name; only the appended name gets the color,
            // and the icon text has no style set here.
            class_5250 iconText = class_2561.method_43470(icon + " ");
            class_5250 nameText = class_2561.method_43470(displayName);
            return iconText.method_10852(applyColor(nameText));
        }

        /**
         * Get just the icon text
         */
        public class_2561 toIconOnly() {
            return class_2561.method_43470(icon);
        }

        /**
         * Get just the name text (for tooltips)
         */
        public class_2561 toTextOnly() {
            class_5250 nameText = class_2561.method_43470(displayName);
            return applyColor(nameText);
        }

        /**
         * Get the display text with color formatting for tooltips
         */
        public class_2561 toColoredText() {
            // Builds the same icon-plus-colored-name text as toText.
            class_5250 iconText = class_2561.method_43470(icon + " ");
            class_5250 nameText = class_2561.method_43470(displayName);
            return iconText.method_10852(applyColor(nameText));
        }
    }

    /**
     * Get all titles from all categories
     */
    public static List<Title> getAllTitles() {
        // Categories are appended in the fixed order below, and within a category in the map's
        // entrySet iteration order. Ids are not de-duplicated, so an id present in two maps
        // appears twice.
        List<Title> titles = new ArrayList<>();

        // Add all categories
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.playerLevelTitles, "Player Level");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.bossTitles, "Bosses");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.storyTitles, "Story");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.itemTitles, "Items");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.cosmeticTitles, "Cosmetic");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.eventTitles, "Events");
        addTitlesFromCategory(titles, TitlesConfig.INSTANCE.specialTitles, "Special");

        return titles;
    }

    /**
     * Helper to add the enabled titles from a category
     */
    private static void addTitlesFromCategory(List<Title> titles, Map<String, TitlesConfig.TitleEntry> categoryMap, String category) {
        // Disabled entries are skipped, and the map key becomes the Title id.
        for (Map.Entry<String, TitlesConfig.TitleEntry> entry : categoryMap.entrySet()) {
            if (entry.getValue().enabled) {
                titles.add(new Title(entry.getKey(), entry.getValue(), category));
            }
        }
    }

    /**
     * Get a title by its ID
     */
    public static Optional<Title> getTitle(String id) {
        // Returns empty both for an unknown id and for a disabled entry, so callers cannot tell
        // the two apart.
        TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(id);
        if (entry != null && entry.enabled) {
            // The category comes from the config lookup rather than from a fixed label as in the
            // bulk methods.
            String category = TitlesConfig.INSTANCE.getCategoryForTitle(id);
            return Optional.of(new Title(id, entry, category));
        }
        return Optional.empty();
    }

    /**
     * Get all stat-based titles
     */
    public static List<Title> getStatTitles() {
        // Filters the full list, so every call rebuilds all titles from all seven categories
        // before keeping the STAT ones.
        return getAllTitles().stream()
                .filter(t -> t.unlockType() == TitlesConfig.TitleUnlockType.STAT)
                .toList();
    }

    /**
     * Get titles for a specific category
     */
    public static List<Title> getTitlesInCategory(String category) {
        // The caller's string is both the config lookup key and the category stamped on each
        // returned Title.
        Map<String, TitlesConfig.TitleEntry> categoryMap = TitlesConfig.INSTANCE.getTitlesForCategory(category);
        List<Title> titles = new ArrayList<>();
        for (Map.Entry<String, TitlesConfig.TitleEntry> entry : categoryMap.entrySet()) {
            if (entry.getValue().enabled) {
                titles.add(new Title(entry.getKey(), entry.getValue(), category));
            }
        }
        return titles;
    }

    /**
     * Get level-based titles that the player has unlocked
     */
    public static List<Title> getUnlockedLevelTitles(int playerLevel) {
        // Scans only playerLevelTitles, so a LEVEL-type entry in another category map is not
        // returned. The level test is inclusive, as in isUnlockedByLevel.
        return TitlesConfig.INSTANCE.playerLevelTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.LEVEL)
                .filter(e -> playerLevel >= e.getValue().requiredValue)
                .map(e -> new Title(e.getKey(), e.getValue(), "Player Level"))
                .collect(Collectors.toList());
    }

    /**
     * Get the highest level title the player has unlocked
     */
    public static Optional<Title> getHighestLevelTitle(int playerLevel) {
        // Picks the unlocked entry with the largest requiredValue. With thresholds 10, 20 and 30
        // and playerLevel 25, entries 10 and 20 pass the filters and 20 is returned; below every
        // threshold the result is empty.
        return TitlesConfig.INSTANCE.playerLevelTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.LEVEL)
                .filter(e -> playerLevel >= e.getValue().requiredValue)
                .max(Comparator.comparingInt(e -> e.getValue().requiredValue))
                .map(e -> new Title(e.getKey(), e.getValue(), "Player Level"));
    }

    /**
     * Get boss titles for a specific entity type
     */
    public static List<Title> getBossTitlesForEntity(String entityId) {
        // entityId is the receiver of equals, so a null entityId throws, while a null requiredId
        // simply fails the match.
        return TitlesConfig.INSTANCE.bossTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.BOSS)
                .filter(e -> entityId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Bosses"))
                .collect(Collectors.toList());
    }

    /**
     * Get story titles for a specific advancement
     */
    public static List<Title> getStoryTitlesForAdvancement(String advancementId) {
        // Same shape as getBossTitlesForEntity, but over storyTitles with the ADVANCEMENT type.
        return TitlesConfig.INSTANCE.storyTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.ADVANCEMENT)
                .filter(e -> advancementId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Story"))
                .collect(Collectors.toList());
    }

    /**
     * Get item titles for a specific item
     */
    public static List<Title> getItemTitlesForTitle(String itemId) {
        // Same shape again, over itemTitles with the ITEM type, matching requiredId against
        // itemId.
        return TitlesConfig.INSTANCE.itemTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.ITEM)
                .filter(e -> itemId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Items"))
                .collect(Collectors.toList());
    }

    /**
     * Check if a specific level title is unlocked
     */
    public static boolean isLevelTitleUnlocked(String titleId, int playerLevel) {
        // The entry is found through the config's id lookup rather than by scanning
        // playerLevelTitles; a missing or disabled entry yields false.
        TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(titleId);
        if (entry != null && entry.enabled) {
            return entry.unlockType == TitlesConfig.TitleUnlockType.LEVEL && playerLevel >= entry.requiredValue;
        }
        return false;
    }

}
