/*
 * Builds read-only Title records from the title maps held by TitlesConfig.INSTANCE, and every
 * query here drops entries whose enabled flag is false. The callers get fresh ArrayLists or
 * Optionals, so changing a result never touches the config. Each Title copies its config entry's
 * fields and adds a category label. For the level, boss, story and item lookups, the label is a
 * fixed string. getTitle takes its label from the config instead. Title then turns those fields
 * into class_2561 values, using applyColor to style the display name.
 */
package net.elrano.resurgencecore.data.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.minecraft.class_2561;

public class TitleData {

    /**
     * Categories are appended in this fixed order, from "Player Level" through to "Special".
     * Within a category, the order follows the iteration order of that config map.
     */
    public static List<Title> getAllTitles() {
        List<Title> titles = new ArrayList<>();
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
     * Tags every enabled entry in the map with the same category label. The entry's map key
     * becomes the title id.
     */
    private static void addTitlesFromCategory(List<Title> titles, Map<String, TitlesConfig.TitleEntry> categoryMap, String category) {
        for (Map.Entry<String, TitlesConfig.TitleEntry> entry : categoryMap.entrySet()) {
            if (entry.getValue().enabled) {
                titles.add(new Title(entry.getKey(), entry.getValue(), category));
            }
        }
    }

    /**
     * Returns empty both for an unknown id and for a disabled one, so callers cannot tell the two
     * apart. The category comes from the config lookup rather than a fixed label.
     */
    public static Optional<Title> getTitle(String id) {
        TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(id);
        if (entry != null && entry.enabled) {
            String category = TitlesConfig.INSTANCE.getCategoryForTitle(id);
            return Optional.of(new Title(id, entry, category));
        }
        return Optional.empty();
    }

    public static List<Title> getTitlesInCategory(String category) {
        // The category string is passed to the config unchanged and also copied into each Title as
        // its label, so its spelling must match what the config expects.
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
     * Keeps enabled LEVEL titles whose requiredValue is at most playerLevel. For example, with
     * requirements 5, 10 and 20 and playerLevel 10, the titles needing 5 and 10 are returned.
     */
    public static List<Title> getUnlockedLevelTitles(int playerLevel) {
        return TitlesConfig.INSTANCE.playerLevelTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.LEVEL)
                .filter(e -> playerLevel >= e.getValue().requiredValue)
                .map(e -> new Title(e.getKey(), e.getValue(), "Player Level"))
                .collect(Collectors.toList());
    }

    /**
     * Applies the same filters as getUnlockedLevelTitles and then keeps the largest requiredValue.
     * With requirements 5, 10 and 20 and playerLevel 12, the title needing 10 wins. When two
     * titles share the top value, the tie goes to whichever the map yields first, because
     * Stream.max keeps the earlier element on equal keys. If no title qualifies, the result is
     * empty.
     */
    public static Optional<Title> getHighestLevelTitle(int playerLevel) {
        return TitlesConfig.INSTANCE.playerLevelTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.LEVEL)
                .filter(e -> playerLevel >= e.getValue().requiredValue)
                .max(Comparator.comparingInt(e -> e.getValue().requiredValue))
                .map(e -> new Title(e.getKey(), e.getValue(), "Player Level"));
    }

    /**
     * Matches by exact string equality between entityId and each entry's requiredId, and only
     * among BOSS-type entries in bossTitles.
     */
    public static List<Title> getBossTitlesForEntity(String entityId) {
        return TitlesConfig.INSTANCE.bossTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.BOSS)
                .filter(e -> entityId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Bosses"))
                .collect(Collectors.toList());
    }

    /**
     * Same pattern as the boss lookup, but over storyTitles with the ADVANCEMENT unlock type,
     * comparing advancementId with requiredId.
     */
    public static List<Title> getStoryTitlesForAdvancement(String advancementId) {
        return TitlesConfig.INSTANCE.storyTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.ADVANCEMENT)
                .filter(e -> advancementId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Story"))
                .collect(Collectors.toList());
    }

    /**
     * Despite the parameter name, this matches itemId against requiredId among the ITEM-type
     * entries of itemTitles.
     */
    public static List<Title> getItemTitlesForTitle(String itemId) {
        return TitlesConfig.INSTANCE.itemTitles.entrySet().stream()
                .filter(e -> e.getValue().enabled)
                .filter(e -> e.getValue().unlockType == TitlesConfig.TitleUnlockType.ITEM)
                .filter(e -> itemId.equals(e.getValue().requiredId))
                .map(e -> new Title(e.getKey(), e.getValue(), "Items"))
                .collect(Collectors.toList());
    }

    /**
     * Unlike Title.isUnlockedByLevel, this looks the entry up again and also rejects disabled or
     * unknown ids. A LEVEL title with requiredValue 0 counts as unlocked at any level of 0 or
     * more.
     */
    public static boolean isLevelTitleUnlocked(String titleId, int playerLevel) {
        TitlesConfig.TitleEntry entry = TitlesConfig.INSTANCE.getTitle(titleId);
        if (entry == null || !entry.enabled) return false;
        if (entry.unlockType != TitlesConfig.TitleUnlockType.LEVEL) return false;
        return playerLevel >= entry.requiredValue;
    }

    /**
     * Holds an immutable snapshot of one config entry plus its category. Later edits to
     * TitlesConfig do not change records already built.
     */
    public record Title(
            String id,
            String icon,
            String displayName,
            String color,
            String category,
            TitlesConfig.TitleUnlockType unlockType,
            int requiredValue,
            String requiredId,
            String acquireHint
    ) {
        /**
         * Copies each entry field one-to-one. The category comes from the caller, not from the
         * entry.
         */
        public Title(String id, TitlesConfig.TitleEntry entry, String category) {
            this(id, entry.icon, entry.displayName, entry.color, category,
                    entry.unlockType, entry.requiredValue, entry.requiredId, entry.acquireHint);
        }

        // Accepts either a "#RRGGBB" hex colour or a formatting name; unknown names fall back to gray
        private net.minecraft.class_5250 applyColor(net.minecraft.class_5250 text) {
            // Parses everything after "#" as base-16, so "#FF8800" gives 0xFF8800 = 16746496. A
            // malformed value, or one too large for an int such as "#FFFFFFFF", throws inside
            // parseInt and returns the text without a colour instead of using the gray fallback.
            if (color.startsWith("#")) {
                try {
                    int rgb = Integer.parseInt(color.substring(1), 16);
                    return text.method_27694(style -> style.method_36139(rgb));
                } catch (NumberFormatException e) {
                    return text;
                }
            }
            try {
                // The name is upper-cased before valueOf, so "gold" and "Gold" both resolve to the
                // same constant.
                net.minecraft.class_124 formatting = net.minecraft.class_124.valueOf(color.toUpperCase());
                return text.method_27692(formatting);
            } catch (IllegalArgumentException e) {
                return text.method_27692(net.minecraft.class_124.field_1080);
            }
        }

        /**
         * Checks only the unlock type and the level threshold, not the enabled flag, since a Title
         * is normally built from an enabled entry.
         */
        public boolean isUnlockedByLevel(int playerLevel) {
            if (unlockType != TitlesConfig.TitleUnlockType.LEVEL) return false;
            return playerLevel >= requiredValue;
        }

        public class_2561 toText() {
            // The icon and a trailing space stay unstyled, and only the appended name passes
            // through applyColor.
            net.minecraft.class_5250 iconText = class_2561.method_43470(icon + " ");
            net.minecraft.class_5250 nameText = class_2561.method_43470(displayName);
            return iconText.method_10852(applyColor(nameText));
        }

        public class_2561 toIconOnly() {
            return class_2561.method_43470(icon);
        }

        public class_2561 toTextOnly() {
            return applyColor(class_2561.method_43470(displayName));
        }

        /**
         * Builds exactly the same structure as toText: the unstyled icon plus a space, followed by
         * the coloured name.
         */
        public class_2561 toColoredText() {
            net.minecraft.class_5250 iconText = class_2561.method_43470(icon + " ");
            net.minecraft.class_5250 nameText = class_2561.method_43470(displayName);
            return iconText.method_10852(applyColor(nameText));
        }
    }
}
