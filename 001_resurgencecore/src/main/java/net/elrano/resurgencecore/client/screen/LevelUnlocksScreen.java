/*
 * Shows a two-page book screen that lists the levels at which configured items and bosses unlock,
 * and the details of one level. The constructor reads both requirement configs once into
 * level-sorted maps. Every later step (search filtering, drawing, click hit-testing, paging) reads
 * those maps and the shared fields currentState, selectedLevel, currentPage and filteredLevels.
 * Each frame recomputes the book origin, then draws either the level list or one level's detail
 * across both pages, then the arrow buttons, then any hovered stack's tooltip last. Clicks and key
 * presses go to the search field first; the rest flip pages, open a level or step back to the
 * list.
 */
package net.elrano.resurgencecore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.levels.BossLevelRequirementsConfig;
import net.elrano.resurgencecore.config.levels.ItemLevelRequirementsConfig;
import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.item.ClientItems;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3872;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * The paging math is repeated in several methods. The list holds 182 / 14 = 13 levels per page (26
 * per spread), and the detail view holds 192 / 20 = 9 entries per page (18 per spread). Changing a
 * line height or those heights means editing renderLevelList, renderLevelDetail,
 * canNavigateForward and handleLevelClick together.
 */
public class LevelUnlocksScreen extends class_437 {

    // Textures
    private static final class_2960 BOOK_LEFT = new class_2960("resurgence-core", "textures/gui/level_menu.png");
    /**
     * Both halves use the same texture file; the render method draws it twice, the second copy
     * shifted right by 256 minus PAGE_OVERLAP.
     */
    private static final class_2960 BOOK_RIGHT = new class_2960("resurgence-core", "textures/gui/level_menu.png");

    // Book dimensions
    private static final int PAGE_TEX_WIDTH = 256;
    /**
     * Passed as the texture size when the arrow buttons are drawn, so their u and v offsets are
     * read against a 256 by 256 sheet.
     */
    private static final int PAGE_TEX_HEIGHT = 256;
    /**
     * Two 256-wide halves side by side; used to center the book horizontally and to place the
     * forward arrow at bookX + 512 - 20 - 23 = bookX + 469.
     */
    private static final int BOOK_WIDTH = 512;
    /**
     * Used for vertical centering and for the arrows, which sit 18 pixels above the book's bottom
     * edge.
     */
    private static final int BOOK_HEIGHT = 256;

    // Page content area
    private static final int PAGE_WIDTH = 180;
    private static final int PAGE_HEIGHT = 220;

    // Page positions
    private static final int LEFT_PAGE_X = 20;
    /**
     * Offsets from bookX; 276 is 256 + LEFT_PAGE_X, so the right page's content lines up with the
     * left one shifted by one texture width.
     */
    private static final int RIGHT_PAGE_X = 276;
    private static final int PAGE_Y = 18;

    /**
     * With a page width of 180 this leaves 180 - 2 * 6 = 168 pixels of content width per page, the
     * width used for rows, count labels and name truncation.
     */
    private static final int PAGE_MARGIN = 6;
    /**
     * The right texture half is drawn 6 pixels left of bookX + 256, so the two halves overlap at
     * the spine.
     */
    private static final int PAGE_OVERLAP = 6;

    /**
     * Width of the arrow buttons. Their height is a fixed 13 both when drawn and when hit-tested,
     * and 23 is also the u offset to the hovered sprite.
     */
    private static final int BUTTON_SIZE = 23;

    // Item display
    private static final int ITEM_SIZE = 16;
    /**
     * Height of one row in the level list; 182 / 14 gives 13 rows per page.
     */
    private static final int LEVEL_LINE_HEIGHT = 14;
    /**
     * Height of every detail entry, spacers and headers included; 192 / 20 gives 9 rows per page.
     */
    private static final int ITEM_LINE_HEIGHT = 20;

    // Book state
    private enum BookState {
        /**
         * Shows the paged list of filtered levels; clicking a row switches to LEVEL_DETAIL.
         */
        LEVEL_LIST,
        /**
         * Shows the bosses and items of selectedLevel; the back arrow on this view's first page
         * returns to LEVEL_LIST.
         */
        LEVEL_DETAIL
    }

    // Configs
    private static final ItemLevelRequirementsConfig ITEM_CONFIG = ItemLevelRequirementsConfig.INSTANCE;
    /**
     * Read once in buildUnlockData; a null instance leaves that kind of unlock out of the book.
     */
    private static final BossLevelRequirementsConfig BOSS_CONFIG = BossLevelRequirementsConfig.INSTANCE;

    /**
     * Chooses which of the two render paths runs and whether level rows take clicks.
     */
    private BookState currentState = BookState.LEVEL_LIST;
    /**
     * -1 means no level is selected, which only stays so when no configured level was found;
     * renderLevelDetail draws nothing in that case.
     */
    private int selectedLevel = -1;
    /**
     * One counter shared by both views. It counts spreads of 26 levels in the list and spreads of
     * 18 entries in the detail view. It is reset to 0 by a search change, by selecting a level and
     * by leaving the detail view.
     */
    private int currentPage = 0;
    /**
     * Trimmed, lower-cased copy of the search text; it also picks the wording of the empty-list
     * message.
     */
    private String searchQuery = "";
    private class_342 searchField;
    /**
     * TreeMap keyed by required level, so keys iterate in ascending order; each list is sorted
     * once at construction.
     */
    private Map<Integer, List<class_1799>> itemsByLevel;
    private Map<Integer, List<BossInfo>> bossesByLevel;
    /**
     * Union of the item and boss levels, in ascending order.
     */
    private Set<Integer> allLevels;
    /**
     * The subset of allLevels that matches searchQuery; each search change builds a new set rather
     * than editing this one in place.
     */
    private Set<Integer> filteredLevels;
    /**
     * Top-left corner of the book. Set by method_25426 and again every frame so it follows size
     * changes, and read by the click handlers.
     */
    private int bookX;
    private int bookY;

    // Tooltip
    private class_1799 hoveredItem = null;
    /**
     * Tooltip stack and position recorded while entries draw, then used after everything else so
     * the tooltip sits on top; cleared at the start of every frame.
     */
    private int tooltipX = 0;
    private int tooltipY = 0;

    /**
     * Builds all unlock data immediately, so the config contents are read once per screen
     * instance.
     */
    public LevelUnlocksScreen() {
        super(class_2561.method_43470("Level Unlocks"));
        buildUnlockData();
    }

    /**
     * Converts the id-to-level config maps into level-keyed lists of stacks and BossInfo entries,
     * then picks the initial level. Each entry has its own try block, so an id that fails to parse
     * or resolve is skipped without aborting the rest.
     */
    private void buildUnlockData() {
        itemsByLevel = new TreeMap<>();
        bossesByLevel = new TreeMap<>();

        if (ITEM_CONFIG != null) {
            for (var entry : ITEM_CONFIG.item_requirements.entrySet()) {
                String itemId = entry.getKey();
                // Several ids may share one level; computeIfAbsent creates that level's list on
                // first use.
                int level = entry.getValue();

                try {
                    class_2960 id = new class_2960(itemId);
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    // Requires both a non-null lookup and that the registry reports the id as
                    // present, so an id with no registered item adds nothing.
                    if (item != null && class_7923.field_41178.method_10250(id)) {
                        itemsByLevel.computeIfAbsent(level, k -> new ArrayList<>())
                                .add(new class_1799(item));
                    }
                } catch (Exception ignored) {}
            }

            // Sort items within each level
            for (List<class_1799> items : itemsByLevel.values()) {
                // Order within a level is type priority first, then set prefix and slot for two
                // armor pieces, then display name ignoring case. For example, iron_boots and
                // iron_helmet share the set "iron" and are ordered by their slot numbers, while
                // two swords fall through to their names.
                items.sort((a, b) -> {
                    int typeA = getItemTypePriority(a);
                    int typeB = getItemTypePriority(b);
                    if (typeA != typeB) return Integer.compare(typeA, typeB);

                    boolean aArmor = a.method_7909() instanceof class_1738;
                    boolean bArmor = b.method_7909() instanceof class_1738;

                    if (aArmor && bArmor) {
                        String setA = getArmorSet(a);
                        String setB = getArmorSet(b);
                        // Plain String order on the derived prefixes, so armor sets are grouped
                        // alphabetically.
                        int setCompare = setA.compareTo(setB);
                        if (setCompare != 0) return setCompare;

                        int slotCompare = getArmorSlotPriority(a).compareTo(getArmorSlotPriority(b));
                        if (slotCompare != 0) return slotCompare;
                    }

                    // Also the tie-breaker for armor pieces with equal set and slot, and for every
                    // non-armor pair with the same type priority.
                    return a.method_7964().getString().compareToIgnoreCase(b.method_7964().getString());
                });
            }
        }

        if (BOSS_CONFIG != null) {
            for (var entry : BOSS_CONFIG.boss_requirements.entrySet()) {
                String entityId = entry.getKey();
                int level = entry.getValue();

                try {
                    class_2960 id = new class_2960(entityId);
                    class_1299<?> entityType = class_7923.field_41177.method_10223(id);
                    // Same presence check as for items; the display name is derived from the id
                    // text alone.
                    if (entityType != null && class_7923.field_41177.method_10250(id)) {
                        String displayName = getFormattedBossName(entityId, entityType);
                        bossesByLevel.computeIfAbsent(level, k -> new ArrayList<>())
                                .add(new BossInfo(entityId, displayName, entityType));
                    }
                } catch (Exception ignored) {}
            }

            // Sort bosses within each level
            for (List<BossInfo> bosses : bossesByLevel.values()) {
                // Sorted by the formatted display name using case-sensitive String order.
                bosses.sort(Comparator.comparing(b -> b.displayName));
            }
        }

        allLevels = new TreeSet<>();
        allLevels.addAll(itemsByLevel.keySet());
        allLevels.addAll(bossesByLevel.keySet());
        // No search is active at construction, so every level is visible.
        filteredLevels = new TreeSet<>(allLevels);

        // Default to player's current level
        int playerLevel = ClientLevelData.getLevel();
        // Falls back to the lowest configured level when the player's level has no entry; if
        // nothing is configured, selectedLevel stays -1.
        if (filteredLevels.contains(playerLevel)) {
            selectedLevel = playerLevel;
        } else if (!filteredLevels.isEmpty()) {
            selectedLevel = filteredLevels.iterator().next();
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The null check covers calls made before method_25426 has created the field.
        if (this.searchField != null) {
            this.searchField.method_1865(); // Cursor blinking and updates
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centers the 512 by 256 book; for example, an 854 by 480 screen gives bookX = (854 - 512)
        // / 2 = 171 and bookY = (480 - 256) / 2 = 112.
        bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        bookY = (this.field_22790 - BOOK_HEIGHT) / 2;

        int searchWidth = 140;
        // A new field replaces any earlier one on each call. It is 140 wide, centered horizontally
        // and 25 pixels above the book, so with bookY 112 its y is 87.
        this.searchField = new class_342(
                this.field_22793,
                this.field_22789 / 2 - searchWidth / 2,
                bookY - 25,
                searchWidth,
                18,
                class_2561.method_43470("Search")
        );
        // Caps the search input at 50 characters.
        this.searchField.method_1880(50);
        this.searchField.method_47404(class_2561.method_43470("Search levels, items, bosses...").method_27692(class_124.field_1080));
        // Every text change runs onSearchChanged, which refilters the levels.
        this.searchField.method_1863(this::onSearchChanged);
        this.searchField.method_1856(true);
        this.method_37063(this.searchField);
        this.method_48265(searchField);
    }

    /**
     * Recomputes filteredLevels from allLevels for the current query. A level matches if its
     * number contains the query, else if any boss display name does, else if any item display name
     * does; checking stops at the first hit. For example, the query "1" keeps levels 1, 10, 12 and
     * 21 by number alone.
     */
    private void onSearchChanged(String query) {
        this.searchQuery = query.trim().toLowerCase();
        // The results change, so paging restarts from the first spread in whichever view is open.
        this.currentPage = 0;

        if (searchQuery.isEmpty()) {
            // An empty or all-space query shows every level again.
            filteredLevels = new TreeSet<>(allLevels);
        } else {
            filteredLevels = new TreeSet<>();
            for (int level : allLevels) {
                // This is a substring test, not equality: "2" also matches 12, 20 and 25.
                if (String.valueOf(level).contains(searchQuery)) {
                    filteredLevels.add(level);
                    continue;
                }

                List<BossInfo> bosses = bossesByLevel.getOrDefault(level, Collections.emptyList());
                boolean bossMatch = bosses.stream()
                        .anyMatch(boss -> boss.displayName.toLowerCase().contains(searchQuery));
                if (bossMatch) {
                    filteredLevels.add(level);
                    continue;
                }

                List<class_1799> items = itemsByLevel.getOrDefault(level, Collections.emptyList());
                boolean itemMatch = items.stream()
                        .anyMatch(stack -> stack.method_7964().getString().toLowerCase().contains(searchQuery));
                if (itemMatch) {
                    filteredLevels.add(level);
                }
            }
        }

        // Update selected level if needed
        if (!filteredLevels.isEmpty() && !filteredLevels.contains(selectedLevel)) {
            selectedLevel = filteredLevels.iterator().next();
        }
    }

    /**
     * Draws in a fixed order: screen background, both book halves, the view's content, the arrows,
     * then super.method_25394, and the tooltip last.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        // Recomputed each frame as well as in method_25426 so the book stays centered if the
        // screen size changes; the click handlers use these values.
        bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        bookY = (this.field_22790 - BOOK_HEIGHT) / 2;

        // Draw book
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        context.method_25290(BOOK_LEFT, bookX, bookY, 0.0f, 0.0f, 256, 256, 256, 256);
        context.method_25290(BOOK_RIGHT, bookX + 256 - PAGE_OVERLAP, bookY, 0.0f, 0.0f, 256, 256, 256, 256);

        // Cleared before the content draws; renderBossEntry or renderItemEntry set it again only
        // if the pointer is over an icon this frame.
        hoveredItem = null;

        // Render content
        switch (currentState) {
            case LEVEL_LIST -> renderLevelList(context, mouseX, mouseY);
            case LEVEL_DETAIL -> renderLevelDetail(context, mouseX, mouseY);
        }

        renderNavigationButtons(context, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);

        // Runs after super.method_25394, so the tooltip is drawn over everything else this frame.
        if (hoveredItem != null) {
            context.method_51446(this.field_22793, hoveredItem, tooltipX, tooltipY);
        }
    }

    /**
     * Draws the title and the player's level at the top of the left page, then up to 13 level rows
     * on each page for the current spread. Left rows start 26 pixels below the page's content top
     * (12 for the title, 14 for the level line), but right rows start at the content top.
     * handleLevelClick uses the same offsets.
     */
    private void renderLevelList(class_332 context, int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);

        // Left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;

        class_2561 title = class_2561.method_43470("Level Unlocks")
                .method_27692(class_124.field_1067);
        context.method_51439(this.field_22793, title, leftX, leftY, 0xFFD700, false);
        leftY += 12;

        // Player's current level
        int playerLevel = ClientLevelData.getLevel();
        class_2561 levelInfo = class_2561.method_43470("Your Level: " + playerLevel).method_27692(class_124.field_1060);
        context.method_51439(this.field_22793, levelInfo, leftX, leftY, 0x55FF55, false);
        leftY += 14;

        // An empty filter shows one message, its wording chosen by whether a search is active.
        if (filteredLevels.isEmpty()) {
            class_2561 noResults = class_2561.method_43470(
                    searchQuery.isEmpty() ? "No levels available" : "No matching levels"
            ).method_27692(class_124.field_1080);
            context.method_51439(this.field_22793, noResults, leftX, leftY + 20, 0x888888, false);
            return;
        }

        // Calculate items per page
        int availableHeight = 182;
        int levelsPerPage = availableHeight / LEVEL_LINE_HEIGHT;
        // Spread n starts at index n * 26; for example, page 1 shows indexes 26 to 38 on the left
        // and 39 to 51 on the right.
        int startIndex = currentPage * (levelsPerPage * 2);

        // Copied to a list for index access; the TreeSet order keeps levels ascending.
        List<Integer> levelList = new ArrayList<>(filteredLevels);

        // Left page levels
        int currentY = leftY;
        for (int i = 0; i < levelsPerPage && startIndex + i < levelList.size(); i++) {
            int level = levelList.get(startIndex + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, leftX, currentY, contentWidth, LEVEL_LINE_HEIGHT);

            renderLevelEntry(context, level, leftX, currentY, contentWidth, isHovered, playerLevel);
            currentY += LEVEL_LINE_HEIGHT;
        }

        // Right page
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;

        currentY = rightY;
        // The right page continues at startIndex + 13 and stops early when the list runs out.
        for (int i = 0; i < levelsPerPage && startIndex + levelsPerPage + i < levelList.size(); i++) {
            int level = levelList.get(startIndex + levelsPerPage + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, rightX, currentY, contentWidth, LEVEL_LINE_HEIGHT);

            renderLevelEntry(context, level, rightX, currentY, contentWidth, isHovered, playerLevel);
            currentY += LEVEL_LINE_HEIGHT;
        }
    }

    /**
     * Draws one list row: a highlight box, an optional lock glyph, and "Level N" colored by
     * whether N is at or below playerLevel. The number of unlocks at that level is right-aligned
     * at the row's far edge.
     */
    private void renderLevelEntry(class_332 context, int level, int x, int y, int maxWidth, boolean hovered, int playerLevel) {
        boolean isUnlocked = level <= playerLevel;
        boolean isSelected = level == selectedLevel;

        // Selection wins over hover. The alpha byte 0x55 or 0x33 makes a translucent white box,
        // and 0 means no box.
        int bgColor = isSelected ? 0x55FFFFFF : (hovered ? 0x33FFFFFF : 0x00000000);

        // Draw background
        if (bgColor != 0) {
            // The box reaches 2 pixels past the content width on each side and starts 2 pixels
            // above the text; handleLevelClick tests the same rectangle.
            context.method_25294(x - 2, y - 2, x + maxWidth + 2, y + LEVEL_LINE_HEIGHT - 2, bgColor);
        }

        int textX = x;
        // Locked levels get a glyph, and the text is pushed right by 12 pixels so the two don't
        // overlap.
        if (!isUnlocked) {
            context.method_51439(this.field_22793, class_2561.method_43470("\ud83d\udd12"), textX, y, 0x777777, false);
            textX += 12;
        }

        String levelText = "Level " + level;
        int color = isUnlocked ? 0x55FF55 : 0x777777;
        if (hovered) {
            context.method_51439(this.field_22793, class_2561.method_43470(levelText).method_27692(class_124.field_1073), textX, y, color, false);
        } else {
            context.method_51439(this.field_22793, class_2561.method_43470(levelText), textX, y, color, false);
        }

        // Draw item/boss count
        int itemCount = itemsByLevel.getOrDefault(level, Collections.emptyList()).size();
        int bossCount = bossesByLevel.getOrDefault(level, Collections.emptyList()).size();
        // Counts items and bosses together; for example, 3 items and 1 boss show "(4)".
        int totalCount = itemCount + bossCount;
        String countText = "(" + totalCount + ")";
        int countWidth = this.field_22793.method_1727(countText);
        // Right-aligned: its x is the row's right edge minus the measured text width.
        context.method_51439(this.field_22793, class_2561.method_43470(countText).method_27692(class_124.field_1080),
                x + maxWidth - countWidth, y, 0x888888, false);
    }

    /**
     * Draws the selected level's title and rule on the left page, then flattens its bosses and
     * items into one entry list. It draws the current spread of 18 entries, filling 9 rows on the
     * left page and then 9 on the right. Each header, spacer, boss and item takes one 20-pixel
     * row, and the pages are dimmed afterwards when the level is above the player's.
     */
    private void renderLevelDetail(class_332 context, int mouseX, int mouseY) {
        if (selectedLevel == -1) return;

        int playerLevel = ClientLevelData.getLevel();
        // Unlocked means the player's level is at least the selected level; this drives the colors
        // and the dim overlay.
        boolean isUnlocked = selectedLevel <= playerLevel;

        // Render on both pages
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;
        int contentWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);

        // Title
        String title = "Level " + selectedLevel + " Unlocks";
        int titleColor = isUnlocked ? 0xFFD700 : 0x666666;
        context.method_51439(this.field_22793,
                class_2561.method_43470(title).method_27692(class_124.field_1067),
                leftX, leftY, titleColor, false);

        // The underline is one pixel high, 10 pixels below the title, followed by 6 more pixels of
        // gap before the entries.
        leftY += 10;
        context.method_25294(leftX, leftY, leftX + contentWidth, leftY + 1, titleColor);
        leftY += 6;

        // Get items and bosses for this level
        List<class_1799> items = itemsByLevel.getOrDefault(selectedLevel, Collections.emptyList());
        List<BossInfo> bosses = bossesByLevel.getOrDefault(selectedLevel, Collections.emptyList());

        if (items.isEmpty() && bosses.isEmpty()) {
            context.method_51439(this.field_22793, class_2561.method_43470("No unlocks at this level").method_27692(class_124.field_1080),
                    leftX, leftY, 0x888888, false);
            return;
        }

        // Pre-compute all renderable entries for pagination
        List<RenderableEntry> allEntries = new ArrayList<>();

        // Add bosses first
        if (!bosses.isEmpty()) {
            allEntries.add(RenderableEntry.header("Bosses", 0xFF5555));
            for (BossInfo boss : bosses) {
                allEntries.add(RenderableEntry.boss(boss));
            }
            allEntries.add(RenderableEntry.spacer());
        }

        // Add items grouped by mod
        if (!items.isEmpty()) {
            // Groups by display name rather than namespace, so namespaces mapped to the same name,
            // such as the several mapped to "Magic", share one group.
            Map<String, List<class_1799>> itemsByMod = items.stream()
                    .collect(Collectors.groupingBy(stack -> {
                        class_2960 rl = class_7923.field_41178.method_10221(stack.method_7909());
                        return getModDisplayName(rl.method_12836());
                    }));

            List<String> sortedMods = new ArrayList<>(itemsByMod.keySet());
            // Puts "Minecraft" first and orders the remaining mod names alphabetically.
            sortedMods.sort((a, b) -> {
                if (a.equals("Minecraft")) return -1;
                if (b.equals("Minecraft")) return 1;
                return a.compareTo(b);
            });

            for (String modName : sortedMods) {
                List<class_1799> modItems = itemsByMod.get(modName);

                // Group by category
                Map<String, List<class_1799>> itemsByCategory = groupItemsByCategory(modItems);

                allEntries.add(RenderableEntry.modHeader(modName));

                // Iterates in the fixed category order from groupItemsByCategory; empty categories
                // get no header.
                for (Map.Entry<String, List<class_1799>> categoryEntry : itemsByCategory.entrySet()) {
                    List<class_1799> categoryItems = categoryEntry.getValue();
                    if (categoryItems.isEmpty()) continue;

                    allEntries.add(RenderableEntry.categoryHeader(categoryEntry.getKey()));
                    for (class_1799 stack : categoryItems) {
                        allEntries.add(RenderableEntry.item(stack));
                    }
                }
                allEntries.add(RenderableEntry.spacer());
            }
        }

        // 192 / 20 = 9 rows per page, so a spread of 18 entries starts at currentPage * 18.
        int availableHeight = 192;
        int itemsPerPage = availableHeight / ITEM_LINE_HEIGHT;
        int startIndex = currentPage * (itemsPerPage * 2);

        // Render left page items
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int currentY = leftY;
        int currentX = leftX;
        boolean onRightPage = false;

        // Stops after 18 entries or at the end of the list, whichever comes first.
        for (int i = startIndex; i < allEntries.size() && (i - startIndex) < itemsPerPage * 2; i++) {
            // On the tenth entry of the spread, drawing moves to the top of the right page's
            // content area, without the title offset used on the left.
            if ((i - startIndex) == itemsPerPage && !onRightPage) {
                currentX = rightX;
                currentY = bookY + PAGE_Y + PAGE_MARGIN;
                onRightPage = true;
            }

            RenderableEntry entry = allEntries.get(i);

            // SPACER has no case here and only advances currentY, which leaves an empty row.
            switch (entry.type) {
                case HEADER -> {
                    if (i - startIndex > 0) {
                        context.method_51439(this.field_22793,
                                class_2561.method_43470(entry.text).method_27692(class_124.field_1067),
                                currentX, currentY + 4, entry.color, false);
                    }
                }
                case MOD_HEADER -> {
                    context.method_51439(this.field_22793,
                            class_2561.method_43470(entry.text).method_27695(class_124.field_1054, class_124.field_1067),
                            currentX, currentY + 4, 0xFFFF55, false);
                }
                case CATEGORY_HEADER -> {
                    context.method_51439(this.field_22793, class_2561.method_43470("  " + entry.text).method_27692(class_124.field_1080),
                            currentX, currentY + 4, 0xAAAAAA, false);
                }
                case BOSS -> {
                    renderBossEntry(context, entry.boss, currentX, currentY, contentWidth, isUnlocked, mouseX, mouseY);
                }
                case ITEM -> {
                    renderItemEntry(context, entry.item, currentX, currentY, contentWidth, isUnlocked, mouseX, mouseY);
                }
            }

            // Every entry type, spacers included, takes the same 20 pixels, which is what lets
            // canNavigateForward page by entry count alone.
            currentY += ITEM_LINE_HEIGHT;
        }

        // Draw lock overlay
        if (!isUnlocked) {
            int overlayStartY = bookY + PAGE_Y + PAGE_MARGIN + 16;
            int overlayHeight = 192;
            context.method_25294(bookX + LEFT_PAGE_X, overlayStartY, bookX + LEFT_PAGE_X + PAGE_WIDTH, overlayStartY + overlayHeight, 0x66000000);
            context.method_25294(bookX + RIGHT_PAGE_X, overlayStartY, bookX + RIGHT_PAGE_X + PAGE_WIDTH, overlayStartY + overlayHeight, 0x66000000);
        }
    }

    /**
     * Draws the icon from ClientItems.createBossIcon with the name beside it, and records the icon
     * as the tooltip stack when the pointer is inside its 16-pixel square. A new icon stack is
     * requested for each boss on every frame.
     */
    private void renderBossEntry(class_332 context, BossInfo boss, int x, int y, int maxWidth, boolean unlocked, int mouseX, int mouseY) {
        class_1799 bossIcon = ClientItems.createBossIcon(boss.entityId);

        // Draw icon
        int iconX = x + 4;
        int iconY = y;
        context.method_51427(bossIcon, iconX, iconY);

        // Check hover for tooltip
        if (mouseX >= iconX && mouseX < iconX + ITEM_SIZE && mouseY >= iconY && mouseY < iconY + ITEM_SIZE) {
            hoveredItem = bossIcon;
            tooltipX = mouseX;
            tooltipY = mouseY;
        }

        // Draw boss name
        int nameColor = unlocked ? 0xFF5555 : 0x777777;
        // The name starts 4 pixels right of the icon and is lowered 4 pixels to sit beside the
        // 16-pixel icon; locked levels grey it out.
        context.method_51439(this.field_22793, class_2561.method_43470(boss.displayName), iconX + ITEM_SIZE + 4, y + 4, nameColor, false);
    }

    /**
     * Draws one item row: an optional dark square when locked, the icon, hover tracking for the
     * tooltip, and the name. The name is shortened with "..." when it is wider than the space left
     * in the row.
     */
    private void renderItemEntry(class_332 context, class_1799 stack, int x, int y, int maxWidth, boolean unlocked, int mouseX, int mouseY) {
        if (!unlocked) {
            // Drawn before the icon, so it shows as a dark backing behind the stack.
            context.method_25294(x + 4, y, x + 4 + ITEM_SIZE, y + ITEM_SIZE, 0x88000000);
        }

        context.method_51427(stack, x + 4, y);

        // Check hover
        if (mouseX >= x + 4 && mouseX < x + 4 + ITEM_SIZE && mouseY >= y && mouseY < y + ITEM_SIZE) {
            hoveredItem = stack;
            tooltipX = mouseX;
            tooltipY = mouseY;
        }

        String itemName = stack.method_7964().getString();
        int nameColor = unlocked ? 0xFFFFFF : 0x777777;
        int textX = x + 4 + ITEM_SIZE + 4;
        // The row width minus the 4-pixel indent, the 16-pixel icon and the 4-pixel gap; with the
        // 168-pixel content width that leaves 144 pixels.
        int availableWidth = maxWidth - (ITEM_SIZE + 8);

        if (this.field_22793.method_1727(itemName) > availableWidth) {
            // Trims the name to the space left after reserving the width of "...", so the result
            // with the dots still fits the available width.
            itemName = this.field_22793.method_27523(itemName, availableWidth - this.field_22793.method_1727("...")) + "...";
        }

        context.method_51439(this.field_22793, class_2561.method_43470(itemName), textX, y + 4, nameColor, false);
    }

    /**
     * Draws only the arrows that apply. Both 23 by 13 sprites come from the texture in
     * class_3872.field_17117. The hovered look sits 23 pixels to the right (u = 23), with rows at
     * v = 207 for back and v = 194 for forward. Positions match the hit tests in method_25402.
     */
    private void renderNavigationButtons(class_332 context, int mouseX, int mouseY) {
        // Back button
        int backX = bookX + LEFT_PAGE_X;
        int backY = bookY + BOOK_HEIGHT - 18;
        // Back applies on any page after the first, or on the detail view's first page, where it
        // returns to the list.
        boolean canGoBack = currentState != BookState.LEVEL_LIST || currentPage > 0;
        boolean backHovered = isHoveredOverButton(mouseX, mouseY, backX, backY);

        if (canGoBack) {
            int u = backHovered ? BUTTON_SIZE : 0;
            context.method_25290(class_3872.field_17117, backX, backY, u, 207.0f, BUTTON_SIZE, 13, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);
        }

        // Forward button
        int forwardX = bookX + BOOK_WIDTH - 20 - BUTTON_SIZE;
        int forwardY = bookY + BOOK_HEIGHT - 18;
        boolean canGoForward = canNavigateForward();
        boolean forwardHovered = isHoveredOverButton(mouseX, mouseY, forwardX, forwardY);

        if (canGoForward) {
            int u = forwardHovered ? BUTTON_SIZE : 0;
            context.method_25290(class_3872.field_17117, forwardX, forwardY, u, 194.0f, BUTTON_SIZE, 13, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);
        }
    }

    /**
     * Answers whether a further spread exists. In the list, 26 levels fit per spread: with 30
     * filtered levels, page 0 gives 26 < 30 (true) and page 1 gives 52 < 30 (false).
     */
    private boolean canNavigateForward() {
        if (currentState == BookState.LEVEL_LIST) {
            int availableHeight = 182;
            int levelsPerPage = (availableHeight / LEVEL_LINE_HEIGHT) * 2;
            return (currentPage + 1) * levelsPerPage < filteredLevels.size();
        } else {
            List<class_1799> items = itemsByLevel.getOrDefault(selectedLevel, Collections.emptyList());
            List<BossInfo> bosses = bossesByLevel.getOrDefault(selectedLevel, Collections.emptyList());

            // Counts the entries renderLevelDetail would build for selectedLevel without building
            // them; only the totals matter here, so mod order is irrelevant.
            int totalEntries = 0;
            if (!bosses.isEmpty()) {
                totalEntries += 1;
                totalEntries += bosses.size();
                totalEntries += 1;
            }

            if (!items.isEmpty()) {
                Map<String, List<class_1799>> itemsByMod = items.stream()
                        .collect(Collectors.groupingBy(stack -> {
                            class_2960 rl = class_7923.field_41178.method_10221(stack.method_7909());
                            return getModDisplayName(rl.method_12836());
                        }));

                // Per mod: one mod header, then one header plus its items per non-empty category,
                // then one spacer.
                for (List<class_1799> modItems : itemsByMod.values()) {
                    totalEntries += 1;
                    Map<String, List<class_1799>> categories = groupItemsByCategory(modItems);
                    for (Map.Entry<String, List<class_1799>> entry : categories.entrySet()) {
                        if (!entry.getValue().isEmpty()) {
                            totalEntries += 1;
                            totalEntries += entry.getValue().size();
                        }
                    }
                    totalEntries += 1;
                }
            }

            int availableHeight = 192;
            int itemsPerPage = (availableHeight / ITEM_LINE_HEIGHT) * 2;
            // For example, with 20 entries page 0 gives 18 < 20, so a second spread exists; page 1
            // gives 36 < 20, so none follows.
            return (currentPage + 1) * itemsPerPage < totalEntries;
        }
    }

    /**
     * Handles clicks in priority order: the search field first, then non-left buttons passed to
     * super, the back arrow, the forward arrow, and finally level rows in the list view.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check search field first
        if (searchField.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        // Only button 0 drives the book; other buttons go to the default handling.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // Back button
        int backX = bookX + LEFT_PAGE_X;
        int backY = bookY + BOOK_HEIGHT - 18;
        if (isHoveredOverButton((int) mouseX, (int) mouseY, backX, backY)) {
            handleBackButton();
            return true;
        }

        // Forward button
        int forwardX = bookX + BOOK_WIDTH - 20 - BUTTON_SIZE;
        int forwardY = bookY + BOOK_HEIGHT - 18;
        // Forward also rechecks canNavigateForward, so currentPage can't move past the last
        // spread.
        if (isHoveredOverButton((int) mouseX, (int) mouseY, forwardX, forwardY) && canNavigateForward()) {
            currentPage++;
            return true;
        }

        // Level clicks
        if (currentState == BookState.LEVEL_LIST) {
            // In the list view the result is returned directly; a click that misses every row
            // returns false without calling super.
            return handleLevelClick((int) mouseX, (int) mouseY);
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Steps back one spread if there is one. On the detail view's first spread it returns to the
     * list at page 0, not at the spread the level was picked from. On the list's first spread it
     * changes nothing.
     */
    private void handleBackButton() {
        if (currentPage > 0) {
            currentPage--;
        } else {
            if (currentState == BookState.LEVEL_DETAIL) {
                currentState = BookState.LEVEL_LIST;
                currentPage = 0;
            }
        }
    }

    /**
     * Hit-tests the up to 26 visible rows of the current spread using the same layout as
     * renderLevelList, and opens the first row containing the pointer. Returns false when no row
     * matches.
     */
    private boolean handleLevelClick(int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        // 26 = 12 pixels for the title plus 14 for the "Your Level" line, matching where
        // renderLevelList starts its left rows.
        int leftY = bookY + PAGE_Y + PAGE_MARGIN + 26;
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;

        int availableHeight = 182;
        int levelsPerPage = availableHeight / LEVEL_LINE_HEIGHT;
        int startIndex = currentPage * (levelsPerPage * 2);

        List<Integer> levelList = new ArrayList<>(filteredLevels);

        // Check left page
        for (int i = 0; i < levelsPerPage && (startIndex + i) < levelList.size(); i++) {
            int y = leftY + (i * LEVEL_LINE_HEIGHT);
            // Tests the row's highlight rectangle, 2 pixels wider on each side and shifted up 2
            // pixels from the text position.
            if (isHoveredOverText(mouseX, mouseY, leftX - 2, y - 2, contentWidth + 4, LEVEL_LINE_HEIGHT)) {
                selectLevel(levelList.get(startIndex + i));
                return true;
            }
        }

        // Check right page
        for (int i = 0; i < levelsPerPage && (startIndex + levelsPerPage + i) < levelList.size(); i++) {
            int y = rightY + (i * LEVEL_LINE_HEIGHT);
            if (isHoveredOverText(mouseX, mouseY, rightX - 2, y - 2, contentWidth + 4, LEVEL_LINE_HEIGHT)) {
                selectLevel(levelList.get(startIndex + levelsPerPage + i));
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the detail view for the level at its first spread.
     */
    private void selectLevel(int level) {
        this.selectedLevel = level;
        this.currentState = BookState.LEVEL_DETAIL;
        this.currentPage = 0;
    }

    /**
     * Half-open bounds: the left and top edges are inside, the right and bottom edges are not.
     */
    private boolean isHoveredOverText(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * The same half-open test with the fixed 23 by 13 arrow size.
     */
    private boolean isHoveredOverButton(int mouseX, int mouseY, int buttonX, int buttonY) {
        return mouseX >= buttonX && mouseX < buttonX + BUTTON_SIZE && mouseY >= buttonY && mouseY < buttonY + 13;
    }

    /**
     * Returns false unconditionally.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Key presses reach the search field before the default handling, so keys it consumes trigger
     * no other screen action.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Pass keyboard events to search field first
        if (searchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters go to the search field; only unconsumed ones reach the default handling.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Pass character typing to search field
        if (searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    /**
     * Resets the search query, the filtered set and the view back to the list.
     */
    @Override
    public void method_25432() {
        super.method_25432();
        searchQuery = "";
        filteredLevels = new TreeSet<>(allLevels);
        currentState = BookState.LEVEL_LIST;
    }

    // Helper class for boss info
    private static class BossInfo {
        /**
         * The entity registry id as written in the config; used again to build the boss icon.
         */
        final String entityId;
        /**
         * Name built by getFormattedBossName; used for sorting, searching and drawing.
         */
        final String displayName;
        final class_1299<?> entityType;

        BossInfo(String entityId, String displayName, class_1299<?> entityType) {
            this.entityId = entityId;
            this.displayName = displayName;
            this.entityType = entityType;
        }
    }

    // Helper class for renderable entries
    private enum EntryType {
        /**
         * One kind per detail row; SPACER rows draw nothing.
         */
        HEADER, MOD_HEADER, CATEGORY_HEADER, BOSS, ITEM, SPACER
    }

    /**
     * One precomputed detail row. Each factory method fills only the fields its kind uses and
     * leaves the rest null or 0.
     */
    private static class RenderableEntry {
        final EntryType type;
        final String text;
        final int color;
        final BossInfo boss;
        final class_1799 item;

        private RenderableEntry(EntryType type, String text, int color, BossInfo boss, class_1799 item) {
            this.type = type;
            this.text = text;
            this.color = color;
            this.boss = boss;
            this.item = item;
        }

        /**
         * Only HEADER carries its own color; the other header kinds use fixed colors when drawn.
         */
        static RenderableEntry header(String text, int color) {
            return new RenderableEntry(EntryType.HEADER, text, color, null, null);
        }

        static RenderableEntry modHeader(String text) {
            return new RenderableEntry(EntryType.MOD_HEADER, text, 0, null, null);
        }

        static RenderableEntry categoryHeader(String text) {
            return new RenderableEntry(EntryType.CATEGORY_HEADER, text, 0, null, null);
        }

        static RenderableEntry boss(BossInfo boss) {
            return new RenderableEntry(EntryType.BOSS, null, 0, boss, null);
        }

        static RenderableEntry item(class_1799 item) {
            return new RenderableEntry(EntryType.ITEM, null, 0, null, item);
        }

        static RenderableEntry spacer() {
            return new RenderableEntry(EntryType.SPACER, null, 0, null, null);
        }
    }

    /**
     * Sorts stacks into nine buckets in a fixed insertion order, which becomes the display order
     * under each mod header. getItemCategory only returns these nine names, so get never misses.
     * Empty buckets are kept and skipped by the callers, and stacks keep their relative order from
     * the per-level sort.
     */
    private Map<String, List<class_1799>> groupItemsByCategory(List<class_1799> items) {
        Map<String, List<class_1799>> categories = new LinkedHashMap<>();

        categories.put("Armor", new ArrayList<>());
        categories.put("Weapons", new ArrayList<>());
        categories.put("Shields", new ArrayList<>());
        categories.put("Magic Weapons", new ArrayList<>());
        categories.put("Ranged Weapons", new ArrayList<>());
        categories.put("Tools", new ArrayList<>());
        categories.put("Special Items", new ArrayList<>());
        categories.put("Spell Books", new ArrayList<>());
        categories.put("Other", new ArrayList<>());

        for (class_1799 stack : items) {
            String category = getItemCategory(stack);
            categories.get(category).add(stack);
        }

        return categories;
    }

    /**
     * Builds a title-case name from the id's path and ignores the namespace. Every "_boss" and
     * then every "boss_" is removed, the rest is split on underscores, and each non-empty word
     * gets an upper-case first letter. For example, the path ender_guardian_boss gives "Ender
     * Guardian".
     */
    private String getFormattedBossName(String entityId, class_1299<?> entityType) {
        class_2960 id = new class_2960(entityId);
        String path = id.method_12832();

        path = path.replace("_boss", "");
        path = path.replace("boss_", "");

        String[] words = path.split("_");
        StringBuilder formatted = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1))
                        .append(" ");
            }
        }

        return formatted.toString().trim();
    }

    /**
     * Ranks a stack for the per-level sort, lower first: 1 for class_1738, then weapon-like,
     * shield, wand or staff, ranged, tool, special and spell-book names, and 99 for the rest. Name
     * checks are substrings of the full registry id, namespace included, and the first matching
     * rule wins.
     */
    private Integer getItemTypePriority(class_1799 stack) {
        class_1792 item = stack.method_7909();
        String itemName = class_7923.field_41178.method_10221(item).toString().toLowerCase();

        if (item instanceof class_1738) return 1;
        if (item instanceof class_1829 || itemName.contains("sword") || itemName.contains("axe") ||
                itemName.contains("dagger") || itemName.contains("mace") || itemName.contains("claymore") ||
                itemName.contains("hammer") || itemName.contains("glaive") || itemName.contains("sickle") ||
                itemName.contains("katana") || itemName.contains("kukri") || itemName.contains("khopesh") ||
                itemName.contains("cleaver") || itemName.contains("greathammer")) return 2;
        if (itemName.contains("shield")) return 3;
        if (itemName.contains("wand") || itemName.contains("staff")) return 4;
        if (item instanceof class_1811 || itemName.contains("bow") || itemName.contains("crossbow") ||
                itemName.contains("spear") || itemName.contains("slingshot")) return 5;
        if (itemName.contains("pickaxe") || itemName.contains("shovel") || itemName.contains("hoe")) return 6;
        if (itemName.contains("elytra") || itemName.contains("trident") || itemName.contains("heart") ||
                itemName.contains("totem") || itemName.contains("anima") ||
                itemName.contains("wormhole") || itemName.contains("rune") || itemName.contains("_stone")) return 7;
        if (itemName.contains("spell_book")) return 8;
        return 99;
    }

    /**
     * Maps the four listed slot constants to 1 to 4, so pieces of one set sort in a fixed slot
     * order; any other slot, or a stack that isn't class_1738, gets 99.
     */
    private Integer getArmorSlotPriority(class_1799 stack) {
        if (stack.method_7909() instanceof class_1738 armor) {
            return switch (armor.method_7685()) {
                case field_6169 -> 1;
                case field_6174 -> 2;
                case field_6172 -> 3;
                case field_6166 -> 4;
                default -> 99;
            };
        }
        return 99;
    }

    /**
     * Derives a set key from the item id's path so pieces of one set sort together. A matching
     * slot suffix is cut off, so iron_helmet gives "iron". Without one, the part before the last
     * underscore is used, so gold_cap gives "gold". A path with no underscore after its first
     * character is returned whole.
     */
    private String getArmorSet(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1738)) return "";

        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id == null) return "";

        String path = id.method_12832().toLowerCase();

        // remove any trailing slot suffixes
        String[] suffixes = {"_helmet", "_helm", "_head", "_headpiece", "_mask",
                "_chestplate", "_chest", "_coat",
                "_leggings", "_legs",
                "_boots", "_boot", "_feet"};

        // Checked in array order; no listed suffix ends with another one, so the order doesn't
        // change the result.
        for (String s : suffixes) {
            if (path.endsWith(s)) {
                return path.substring(0, path.length() - s.length());
            }
        }

        // split on last underscore and use prefix
        int lastUnderscore = path.lastIndexOf('_');
        if (lastUnderscore > 0) {
            return path.substring(0, lastUnderscore);
        }

        // If no underscore found (single-word id), fall back to full path
        return path;
    }

    /**
     * Chooses the category heading for a stack from class checks and substrings of its full
     * registry id, with the first match winning. These rules differ from getItemTypePriority; for
     * example, axes need "_axe" here. As a result, the sort order within a level and the category
     * grouping need not agree.
     */
    private String getItemCategory(class_1799 stack) {
        class_1792 item = stack.method_7909();
        String itemName = class_7923.field_41178.method_10221(item).toString().toLowerCase();

        if (item instanceof class_1738) return "Armor";
        if (item instanceof class_1829 || item instanceof class_1743 || itemName.contains("sword") ||
                itemName.contains("_axe") || itemName.contains("dagger") || itemName.contains("mace") ||
                itemName.contains("claymore") || itemName.contains("glaive") || itemName.contains("sickle") ||
                itemName.contains("katana") || itemName.contains("kukri") || itemName.contains("khopesh") ||
                itemName.contains("cleaver") || itemName.contains("_whip")) return "Weapons";
        if (itemName.contains("shield") || itemName.contains("cudgel") || itemName.contains("rampart")) return "Shields";
        if (itemName.contains("wand") || itemName.contains("staff") || itemName.contains("firebrands") ||
                itemName.contains("_bolt") || itemName.contains("_blast")) return "Magic Weapons";
        if (item instanceof class_1811 || itemName.contains("bow") || itemName.contains("crossbow") ||
                itemName.contains("spear") || itemName.contains("slingshot") || itemName.contains("quiver") ||
                itemName.contains("throwing")) return "Ranged Weapons";
        // Tool-like ids, including any ending in "_hammer", go to Tools unless the id names a
        // great or war hammer, which goes to Weapons. For example, a path iron_hammer is a tool
        // and iron_war_hammer is a weapon.
        if (item instanceof class_1831 || itemName.contains("pickaxe") || itemName.contains("shovel") ||
                itemName.contains("hoe") || itemName.endsWith("_hammer")) {
            if (itemName.contains("great_hammer") || itemName.contains("war_hammer") || itemName.contains("greathammer")) {
                return "Weapons";
            }
            return "Tools";
        }
        if (itemName.contains("elytra") || itemName.contains("trident") || itemName.contains("heart") ||
                itemName.contains("totem") || itemName.contains("anima") ||
                itemName.contains("wormhole") || itemName.contains("rune") || itemName.contains("_stone")) return "Special Items";
        if (itemName.contains("spell_book")) return "Spell Books";
        return "Other";
    }

    /**
     * Maps a namespace to the mod heading shown in the detail view, and several namespaces share
     * one heading. Unlisted namespaces are shown with only the first letter upper-cased, so "foo"
     * becomes "Foo".
     */
    private String getModDisplayName(String modId) {
        return switch (modId) {
            case "minecraft" -> "Minecraft";
            case "simplyswords" -> "Simply Swords";
            case "lne_wizards", "epicknightsnmages", "wizards", "elemental_wizards_rpg", "spellbladenext" -> "Magic";
            case "archers", "archers_expansion", "supplementaries", "too_many_bows", "lne_archers" -> "Ranged";
            case "rogues", "berserker_rpg" -> "Melee";
            case "paladins" -> "Piety";
            case "betternether" -> "The Nether";
            case "betterend", "phantasm", "nullnite_echo" -> "The End";
            case "deeperdarker" -> "The Otherside";
            case "graveyard"-> "Graveyard";
            case "justhammers"-> "Mining Hammers";
            case "adventurez" -> "AdventureZ";
            case "knightquest" -> "Knight Quest";
            case "mythicmetals" -> "Mythic Metals";
            case "companions" -> "Companions";
            case "minecells" -> "Orveth's Prison";
            case "soulsweapons" -> "Souls Weapons";
            case "dungeonnowloading" -> "Dungeon Now Loading";
            case "paradise_lost" -> "Paradise Lost";
            case "betterarcheology" -> "Archeology";
            case "fwaystones" -> "Waystones";
            case "voidtotem" -> "Totems";
            default -> modId.substring(0, 1).toUpperCase() + modId.substring(1);
        };
    }
}
