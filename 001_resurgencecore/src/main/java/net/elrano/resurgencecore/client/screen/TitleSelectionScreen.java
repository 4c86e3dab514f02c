/*
 * Shows the player's titles as a two-page book screen with a search box above it, built once from
 * the enabled entries in TitlesConfig.INSTANCE. The screen is either in a category list or in a
 * paged title list. The mode, the selected category, the page index and the filtered list are
 * shared fields: search, clicks and the back button change them, and each draw reads them. Unlock
 * state and the active title come from ClientTitleData. Clicking an unlocked title sends its id to
 * the server on NetworkHandler.SET_TITLE_CHANNEL.
 */
package net.elrano.resurgencecore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.titles.TitlesConfig;
import net.elrano.resurgencecore.data.client.ClientTitleData;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3872;
import net.minecraft.class_437;

public class TitleSelectionScreen extends class_437 {
    /**
     * Both halves use the same texture. method_25394 draws it twice side by side, with the second
     * copy pulled left by PAGE_OVERLAP.
     */
    private static final class_2960 BOOK_LEFT = new class_2960("resurgence-core", "textures/gui/level_menu.png");
    private static final class_2960 BOOK_RIGHT = new class_2960("resurgence-core", "textures/gui/level_menu.png");

    // Book texture dimensions
    private static final int PAGE_TEX_WIDTH = 256;
    private static final int PAGE_TEX_HEIGHT = 256;

    // Book display dimensions
    private static final int BOOK_WIDTH = 512;
    private static final int BOOK_HEIGHT = 256;
    private static final int PAGE_WIDTH = 180;
    private static final int PAGE_HEIGHT = 220;

    // Position adjustments for page content with borders
    private static final int LEFT_PAGE_X = 20;
    private static final int RIGHT_PAGE_X = 276;
    private static final int PAGE_Y = 18;
    private static final int PAGE_MARGIN = 6;   // Margin for text inside page
    private static final int PAGE_OVERLAP = 6;  // Page overlap

    /**
     * This is the width of the back and forward hit boxes; their height is fixed at 13 in
     * isHoveredOverButton.
     */
    private static final int BUTTON_SIZE = 23;
    /**
     * With the 168 px list height used by the title list, this gives 168 / 20 = 8 rows per page,
     * or 16 per spread.
     */
    private static final int TITLE_LINE_HEIGHT = 20;
    private static final int CATEGORY_LINE_HEIGHT = 18;

    // Settings button constants
    private static final int SETTINGS_BUTTON_SIZE = 16;

    // Book states
    private enum BookState {
        CATEGORY_LIST,
        TITLE_LIST
    }

    /**
     * The render path and the click path both read these four fields, so a click always acts on
     * the same state the last draw showed.
     */
    private BookState currentState = BookState.CATEGORY_LIST;
    private String selectedCategory = null;
    private int currentPage = 0;
    /**
     * The query is stored trimmed and lower-cased, so matching is case-insensitive.
     */
    private String searchQuery = "";

    // Search field
    private class_342 searchField;

    // Title data
    private Map<String, List<TitleEntry>> titlesByCategory;
    private List<TitleEntry> allTitles;
    /**
     * This is the list the title view pages through. It holds either every enabled title, a copy
     * of one category's list, or the current search matches.
     */
    private List<TitleEntry> filteredTitles; // For search results

    // Position
    private int bookX;
    private int bookY;

    /**
     * This fixes the order in which categories appear and the order in which buildTitleData
     * re-inserts them. A category not in this list would be dropped by that re-insert.
     */
    private static final List<String> CATEGORY_ORDER = Arrays.asList(
            "Player Level",
            "Bosses",
            "Story",
            "Items",
            "Cosmetic",
            "Events",
            "Special"
    );

    public TitleSelectionScreen() {
        super(class_2561.method_43470("Titles"));
        // Title data is built once per screen instance, so config changes made while the screen is
        // open are not picked up here.
        buildTitleData();
    }

    private void buildTitleData() {
        allTitles = new ArrayList<>();
        titlesByCategory = new LinkedHashMap<>();

        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.playerLevelTitles, "Player Level");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.bossTitles, "Bosses");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.storyTitles, "Story");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.itemTitles, "Items");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.cosmeticTitles, "Cosmetic");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.eventTitles, "Events");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.specialTitles, "Special");

        // Sort categories according to the defined order
        Map<String, List<TitleEntry>> sortedCategories = new LinkedHashMap<>();
        for (String category : CATEGORY_ORDER) {
            if (titlesByCategory.containsKey(category)) {
                sortedCategories.put(category, titlesByCategory.get(category));
            }
        }
        titlesByCategory = sortedCategories;

        // Initialize filtered titles with all titles
        filteredTitles = new ArrayList<>(allTitles);
    }

    private void addTitlesFromConfigCategory(Map<String, TitlesConfig.TitleEntry> configMap, String category) {
        for (Map.Entry<String, TitlesConfig.TitleEntry> entry : configMap.entrySet()) {
            // Disabled entries are left out of allTitles, so they affect neither the per-category
            // counts nor the "Unlocked: x/y" totals.
            if (!entry.getValue().enabled) continue;

            TitleEntry titleEntry = new TitleEntry(entry.getKey(), entry.getValue(), category);
            allTitles.add(titleEntry);

            // A category key is created only when its first enabled title is added. A config
            // category with nothing enabled therefore has no entry at all.
            titlesByCategory.computeIfAbsent(category, k -> new ArrayList<>()).add(titleEntry);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // searchField is only assigned in method_25426, so it is null until that has run.
        if (searchField != null) {
            searchField.method_1865();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The book is centred: for a width of 854, bookX = (854 - 512) / 2 = 171. The search field
        // below is placed from this value.
        bookX = (field_22789 - BOOK_WIDTH) / 2;
        bookY = (field_22790 - BOOK_HEIGHT) / 2;

        // Initialize search field
        int searchWidth = 140;
        // The field is 140 x 18, centred horizontally and placed 25 px above the top of the book.
        searchField = new class_342(
                this.field_22793,
                field_22789 / 2 - searchWidth / 2,
                bookY - 25,
                searchWidth,
                18,
                class_2561.method_43470("Search")
        );
        searchField.method_1880(50);
        searchField.method_47404(class_2561.method_43470("Search titles...").method_27692(class_124.field_1080));
        // Each change to the field's text goes through onSearchChanged, which re-filters and
        // resets paging.
        searchField.method_1863(this::onSearchChanged);
        searchField.method_1856(true);

        // The field is both registered with the screen and handed to method_48265. The screen's
        // own input overrides also forward to it directly.
        method_37063(searchField);
        method_48265(searchField);
    }

    private void onSearchChanged(String query) {
        // Paging restarts at 0 on every change, so a shorter result list can never leave
        // currentPage past its end.
        this.searchQuery = query.trim().toLowerCase();
        this.currentPage = 0;

        // An empty query after trimming, such as a string of spaces, goes back to the full
        // category view rather than showing every title.
        if (searchQuery.isEmpty()) {
            // Reset to category view
            filteredTitles = new ArrayList<>(allTitles);
            currentState = BookState.CATEGORY_LIST;
            selectedCategory = null;
        } else {
            // Filter titles based on search
            filteredTitles = allTitles.stream()
                    .filter(t -> t.data.displayName.toLowerCase().contains(searchQuery) ||
                            t.data.acquireHint.toLowerCase().contains(searchQuery) ||
                            t.category.toLowerCase().contains(searchQuery))
                    .collect(Collectors.toList());

            // Switch to title list view to show search results
            if (!filteredTitles.isEmpty()) {
                // The mode switches only when something matched. With no matches, filteredTitles
                // is empty but the mode and selected category stay as they were. From a title
                // list, that shows "No matching titles".
                currentState = BookState.TITLE_LIST;
                // This header string is not in getCategoryColor's switch, so it falls to the white
                // default.
                selectedCategory = "Search Results";
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        // The position is recomputed on every draw as well as in method_25426. The click handlers
        // read bookX and bookY, so they use the position from the most recent draw. The right
        // texture copy starts at bookX + 256 - 6 = bookX + 250, so the two halves overlap by 6 px.
        bookX = (field_22789 - BOOK_WIDTH) / 2;
        bookY = (field_22790 - BOOK_HEIGHT) / 2;

        // Draw book background
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Left page
        context.method_25290(BOOK_LEFT, bookX, bookY, 0, 0, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT,
                PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);
        // Right page
        context.method_25290(BOOK_RIGHT, bookX + PAGE_TEX_WIDTH - PAGE_OVERLAP, bookY, 0, 0, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT,
                PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);

        if (currentState == BookState.CATEGORY_LIST) {
            renderCategoryList(context, mouseX, mouseY);
        } else {
            renderTitleList(context, mouseX, mouseY);
        }

        renderNavigationButtons(context, mouseX, mouseY);

        // Render settings button
        renderSettingsButton(context, mouseX, mouseY);

        // The superclass draw runs after the book and its contents, so anything it draws lands on
        // top of them.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderCategoryList(class_332 context, int mouseX, int mouseY) {
        // The usable text width is 180 - 2 * 6 = 168 px.
        int maxWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;

        // Header
        String title = "Title Categories";
        context.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067), leftX, leftY, 0xFFD700, false);
        // The header, active-title and progress lines advance y by 12, 14 and 20, so category rows
        // start 46 px below the page's text origin. handleCategoryClick hard-codes the same 46.
        leftY += 12;

        // Active title display
        String activeTitle = ClientTitleData.getActiveTitle();
        String activeTitleName = "None";
        if (activeTitle != null && !activeTitle.isEmpty()) {
            TitlesConfig.TitleEntry activeTitleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
            if (activeTitleEntry != null) {
                activeTitleName = activeTitleEntry.icon + " " + activeTitleEntry.displayName;
            }
        }

        String activeText = "Active Title: " + activeTitleName;
        context.method_51439(field_22793, class_2561.method_43470(activeText), leftX, leftY, 0xFFFFFF, false);
        leftY += 14;

        // Progress stats
        int unlockedCount = (int) allTitles.stream()
                .filter(t -> ClientTitleData.hasUnlockedTitle(t.id))
                .count();
        // The total counts only enabled titles. Unlock state is asked of ClientTitleData for each
        // one on every draw.
        String progressText = "Unlocked: " + unlockedCount + "/" + allTitles.size();
        context.method_51439(field_22793, class_2561.method_43470(progressText).method_27692(class_124.field_1080), leftX, leftY, 0xAAAAAA, false);
        leftY += 20;

        // Category entries
        List<String> categories = new ArrayList<>(titlesByCategory.keySet());

        int currentY = leftY;

        for (int i = 0; i < categories.size(); i++) {
            String category = categories.get(i);
            List<TitleEntry> categoryTitles = titlesByCategory.get(category);
            // Rows sit at fixed 18 px steps, so row i spans y + 18 * i.
            int y = currentY + (i * CATEGORY_LINE_HEIGHT);

            // The hover box here starts at the text origin. The click box in handleCategoryClick
            // is 2 px larger on each side, matching the highlight rectangle drawn in
            // renderCategoryEntry.
            boolean isHovered = isHoveredOverText(mouseX, mouseY, leftX, y, maxWidth, CATEGORY_LINE_HEIGHT);

            renderCategoryEntry(context, category, categoryTitles, leftX, y, maxWidth, isHovered);
        }
    }

    private void renderCategoryEntry(class_332 context, String category, List<TitleEntry> categoryTitles,
                                     int x, int y, int maxWidth, boolean hovered) {
        // Background for hover only
        int bgColor = hovered ? 0x33FFFFFF : 0x00000000;
        // The highlight spans x - 2 to x + maxWidth + 2 and y - 2 to y + 16, so it fits inside the
        // 18 px row.
        if (bgColor != 0x00000000) {
            context.method_25294(x - 2, y - 2, x + maxWidth + 2, y + CATEGORY_LINE_HEIGHT - 2, bgColor);
        }

        // Category name
        String displayText = category;
        int color = getCategoryColor(category);
        if (hovered) {
            context.method_51439(field_22793, class_2561.method_43470(displayText).method_27692(class_124.field_1073), x, y + 4, color, false);
        } else {
            context.method_51439(field_22793, class_2561.method_43470(displayText), x, y + 4, color, false);
        }

        // Unlock progress
        int unlockedInCategory = (int) categoryTitles.stream()
                .filter(t -> ClientTitleData.hasUnlockedTitle(t.id))
                .count();

        String countText = "(" + unlockedInCategory + "/" + categoryTitles.size() + ")";
        // The count is right-aligned by subtracting its measured width from the row's right edge.
        // For example, "(2/5)" measuring 25 px with maxWidth 168 is drawn at x + 143.
        int countWidth = field_22793.method_1727(countText);
        context.method_51439(field_22793, class_2561.method_43470(countText).method_27692(class_124.field_1080),
                x + maxWidth - countWidth, y + 4, 0x888888, false);
    }

    /**
     * Any name not listed, including "Search Results" and "All Titles", is drawn white.
     */
    private int getCategoryColor(String category) {
        return switch (category) {
            case "Player Level" -> 0x55FF55;
            case "Bosses" -> 0xFF5555;
            case "Story" -> 0xFF55FF;
            case "Items" -> 0xFFD700;
            case "Cosmetic" -> 0x5555FF;
            case "Events" -> 0x55FFFF;
            case "Special" -> 0xFFAA00;
            default -> 0xFFFFFF;
        };
    }

    private void renderTitleList(class_332 context, int mouseX, int mouseY) {
        int maxWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;

        // Category header
        String categoryName = selectedCategory != null ? selectedCategory : "All Titles";
        // selectedCategory is null only outside the title list, so "All Titles" is a fallback for
        // that case.
        context.method_51439(field_22793, class_2561.method_43470(categoryName).method_27692(class_124.field_1067),
                leftX, leftY, getCategoryColor(categoryName), false);
        leftY += 12;

        // Active title
        String activeTitle = ClientTitleData.getActiveTitle();
        String activeTitleName = "None";
        if (activeTitle != null && !activeTitle.isEmpty()) {
            TitlesConfig.TitleEntry activeTitleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
            if (activeTitleEntry != null) {
                activeTitleName = activeTitleEntry.icon + " " + activeTitleEntry.displayName;
            }
        }
        String activeText = "Active: " + activeTitleName;
        context.method_51439(field_22793, class_2561.method_43470(activeText), leftX, leftY, 0xFFFFFF, false);
        leftY += 14;

        // An empty list stops drawing before any rows, so the paging arithmetic below never runs
        // on an empty list.
        if (filteredTitles.isEmpty()) {
            String noResults = searchQuery.isEmpty() ? "No titles in this category" : "No matching titles";
            context.method_51439(field_22793, class_2561.method_43470(noResults).method_27692(class_124.field_1080),
                    leftX, leftY + 20, 0x888888, false);
            return;
        }

        // Layout
        int availableHeight = 168;
        // 168 / 20 = 8 rows per page with integer division. The same 168 and 20 are repeated in
        // canNavigateForward and handleTitleClick, and all three must agree.
        int titlesPerPage = availableHeight / TITLE_LINE_HEIGHT;
        // One currentPage value covers a whole spread of 16 titles. For example, page 1 starts at
        // index 16, the left page holds 16–23 and the right page holds 24–31.
        int startIndex = currentPage * (titlesPerPage * 2); // Both pages

        // Render left page titles
        int currentY = leftY;
        // Each loop stops at whichever comes first, the row limit or the end of the list. With 20
        // titles on page 1, the left page shows 16–19 and the right page shows nothing.
        for (int i = 0; i < titlesPerPage && startIndex + i < filteredTitles.size(); i++) {
            TitleEntry entry = filteredTitles.get(startIndex + i);
            int y = currentY + (i * TITLE_LINE_HEIGHT);
            boolean isHovered = (mouseX >= leftX && mouseX < leftX + maxWidth &&
                    mouseY >= y && mouseY < y + TITLE_LINE_HEIGHT);

            renderTitleEntry(context, entry, leftX, y, maxWidth, isHovered, mouseX, mouseY);
        }

        // Render right page titles
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;
        currentY = rightY;

        // The right page starts at the top of the page, without the 26 px header offset the left
        // page has, so it fits the same 8 rows higher up.
        for (int i = 0; i < titlesPerPage && startIndex + titlesPerPage + i < filteredTitles.size(); i++) {
            TitleEntry entry = filteredTitles.get(startIndex + titlesPerPage + i);
            int y = currentY + (i * TITLE_LINE_HEIGHT);
            boolean isHovered = (mouseX >= rightX && mouseX < rightX + maxWidth &&
                    mouseY >= y && mouseY < y + TITLE_LINE_HEIGHT);

            renderTitleEntry(context, entry, rightX, y, maxWidth, isHovered, mouseX, mouseY);
        }
    }

    private void renderTitleEntry(class_332 context, TitleEntry entry, int x, int y, int maxWidth,
                                  boolean hovered, int mouseX, int mouseY) {
        // Unlock and active state are looked up fresh for each entry on every draw, with nothing
        // cached on the screen.
        boolean unlocked = ClientTitleData.hasUnlockedTitle(entry.id);
        boolean active = entry.id.equals(ClientTitleData.getActiveTitle());

        // Background for active or hovered titles
        int bgColor = active ? 0x55FFAA00 : (hovered ? 0x33FFFFFF : 0x00000000);
        // The active-title background takes precedence over the hover background. A transparent
        // colour skips the fill entirely.
        if (bgColor != 0x00000000) {
            context.method_25294(x - 2, y - 2, x + maxWidth + 2, y + TITLE_LINE_HEIGHT - 2, bgColor);
        }

        // Locked/unlocked indicator
        int textX = x;
        // Locked titles get a grey indicator glyph, and the rest of the row shifts right by 12 px.
        if (!unlocked) {
            context.method_51439(field_22793, class_2561.method_43470("\ud83d\udd12"), textX, y + 4, 0x777777, false);
            textX += 12;
        }

        // Title icon and name
        String icon = entry.data.icon + " ";
        context.method_51439(field_22793, class_2561.method_43470(icon), textX, y + 4, 0xFFFFFF, false);
        textX += field_22793.method_1727(icon);

        // The name is orange when the title is unlocked and active, white when it is unlocked and
        // not active, and grey when it is locked, whether or not it is active.
        int nameColor = unlocked ? (active ? 0xFFAA00 : 0xFFFFFF) : 0x777777;
        class_2561 nameText = class_2561.method_43470(entry.data.displayName);
        if (hovered) {
            nameText = nameText.method_27661().method_27692(class_124.field_1073);
        }
        context.method_51439(field_22793, nameText, textX, y + 4, nameColor, false);

        // Tooltip on hover
        if (hovered && mouseY >= y && mouseY < y + TITLE_LINE_HEIGHT) {
            // The tooltip's first line is the acquire hint, formatted differently depending on
            // unlock state; the second line names the category.
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43470(entry.data.acquireHint)
                    .method_27692(unlocked ? class_124.field_1063 : class_124.field_1068));
            tooltip.add(class_2561.method_43470("Category: " + entry.category).method_27692(class_124.field_1063));
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }
    }

    private void renderNavigationButtons(class_332 context, int mouseX, int mouseY) {
        // Back button
        int backX = bookX + LEFT_PAGE_X;
        // Both arrows sit 18 px above the book's bottom edge, at bookX + 20 and bookX + 512 - 43 =
        // bookX + 469.
        int backY = bookY + BOOK_HEIGHT - 18;
        // The back arrow is drawn when there is somewhere to go back to: a later page, or any
        // title list. The click test in method_25402 does not check this flag.
        boolean canGoBack = currentState != BookState.CATEGORY_LIST || currentPage > 0;
        boolean backHovered = isHoveredOverButton(mouseX, mouseY, backX, backY);

        if (canGoBack) {
            // A hovered arrow uses the sprite 23 px to the right in the class_3872.field_17117
            // atlas. The two arrows differ only in their v row, 207 or 194.
            int u = backHovered ? 23 : 0;
            context.method_25290(class_3872.field_17117, backX, backY, u, 207, 23, 13, 256, 256);
        }

        // Forward button
        int forwardX = bookX + BOOK_WIDTH - 43;
        // The forward arrow is drawn only when canNavigateForward allows it. The click handler
        // checks the same method.
        int forwardY = bookY + BOOK_HEIGHT - 18;
        boolean canGoForward = canNavigateForward();
        boolean forwardHovered = isHoveredOverButton(mouseX, mouseY, forwardX, forwardY);

        if (canGoForward) {
            int u = forwardHovered ? 23 : 0;
            context.method_25290(class_3872.field_17117, forwardX, forwardY, u, 194, 23, 13, 256, 256);
        }
    }

    private void renderSettingsButton(class_332 context, int mouseX, int mouseY) {
        // Top right corner
        int settingsX = bookX + BOOK_WIDTH - SETTINGS_BUTTON_SIZE - 10;
        // The button is 16 px square, 10 px inside the book's top-right corner at bookX + 486.
        // method_25402 repeats these coordinates.
        int settingsY = bookY + 10;

        // Button background
        boolean isHovered = isHoveredOverSettings(mouseX, mouseY, settingsX, settingsY);
        int bgColor = isHovered ? 0x55FFFFFF : 0x33FFFFFF;

        context.method_25294(settingsX, settingsY, settingsX + SETTINGS_BUTTON_SIZE, settingsY + SETTINGS_BUTTON_SIZE, bgColor);

        // Border
        int borderColor = isHovered ? 0xFFFFFFFF : 0x99FFFFFF;
        context.method_49601(settingsX, settingsY, SETTINGS_BUTTON_SIZE, SETTINGS_BUTTON_SIZE, borderColor);

        // Gear icon (using Unicode gear symbol)
        String gearIcon = "\u2699";
        int iconWidth = field_22793.method_1727(gearIcon);
        // The glyph is centred horizontally: for a width of 6, the offset is (16 - 6) / 2 = 5 px.
        int iconX = settingsX + (SETTINGS_BUTTON_SIZE - iconWidth) / 2;
        int iconY = settingsY + 4;

        context.method_51439(field_22793, class_2561.method_43470(gearIcon), iconX, iconY, 0xFFFFFF, false);

        // Tooltip
        if (isHovered) {
            context.method_51438(field_22793, class_2561.method_43470("Settings"), mouseX, mouseY);
        }
    }

    /**
     * Paging forward applies only to the title list.
     */
    private boolean canNavigateForward() {
        if (currentState == BookState.CATEGORY_LIST) return false;

        int availableHeight = 168;
        int titlesPerPage = availableHeight / TITLE_LINE_HEIGHT * 2;
        // With 16 titles per spread, a list of 20 allows page 0 → 1 because 16 < 20, but not page
        // 1 → 2 because 32 is not less than 20. A list of exactly 16 has no second page.
        return (currentPage + 1) * titlesPerPage < filteredTitles.size();
    }

    /**
     * Clicks are tested in order: search field, then any button other than 0 to the superclass,
     * then settings, back, forward, and finally the current list. The first match consumes the
     * click. searchField is used without a null check, so method_25426 must have run.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check search field first
        if (searchField.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        if (button != 0) return super.method_25402(mouseX, mouseY, button);

        // Check settings button
        int settingsX = bookX + BOOK_WIDTH - SETTINGS_BUTTON_SIZE - 10;
        // Coordinates are rebuilt from the last drawn bookX and bookY, with mouse doubles
        // truncated to int before the box tests.
        int settingsY = bookY + 10;
        if (isHoveredOverSettings((int)mouseX, (int)mouseY, settingsX, settingsY)) {
            openSettingsScreen();
            return true;
        }

        // Check navigation buttons
        int backX = bookX + LEFT_PAGE_X;
        int backY = bookY + BOOK_HEIGHT - 18;
        // The back click is taken whenever the box is hit, even when the arrow is hidden. In the
        // category list at page 0, handleBackButton then changes nothing.
        if (isHoveredOverButton((int)mouseX, (int)mouseY, backX, backY)) {
            handleBackButton();
            return true;
        }

        int forwardX = bookX + BOOK_WIDTH - 43;
        int forwardY = bookY + BOOK_HEIGHT - 18;
        // Unlike back, a forward hit on the hidden arrow is not consumed. It falls through to the
        // list handlers below.
        if (isHoveredOverButton((int)mouseX, (int)mouseY, forwardX, forwardY) && canNavigateForward()) {
            currentPage++;
            return true;
        }

        if (currentState == BookState.CATEGORY_LIST) {
            return handleCategoryClick((int)mouseX, (int)mouseY);
        } else {
            return handleTitleClick((int)mouseX, (int)mouseY);
        }
    }

    private void openSettingsScreen() {
        // The settings screen receives this instance, so it can hand back the same screen with its
        // current state.
        if (field_22787 != null) {
            field_22787.method_1507(new TitleSettingsScreen(this));
        }
    }

    private void handleBackButton() {
        // Back first steps through pages. Only at page 0 of a title list does it return to the
        // categories.
        if (currentPage > 0) {
            currentPage--;
        } else if (currentState == BookState.TITLE_LIST) {
            // Leaving the title list resets every piece of view state, including any search.
            currentState = BookState.CATEGORY_LIST;
            selectedCategory = null;
            currentPage = 0;
            searchQuery = "";
            // Clearing the field's text also goes through onSearchChanged, which repeats the same
            // reset.
            if (searchField != null) {
                this.searchField.method_1852("");
            }
            filteredTitles = new ArrayList<>(allTitles);
        }
    }

    private boolean handleCategoryClick(int mouseX, int mouseY) {
        int maxWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        // 12 + 14 + 20 must equal the offsets renderCategoryList adds before the first row.
        int leftY = bookY + PAGE_Y + PAGE_MARGIN + 12 + 14 + 20;
        int lineHeight = CATEGORY_LINE_HEIGHT;

        List<String> categories = new ArrayList<>(titlesByCategory.keySet());

        for (int i = 0; i < categories.size(); i++) {
            int y = leftY + (i * lineHeight);
            // Rows are tested in the same order they are drawn, and the first hit wins.
            if (isHoveredOverText(mouseX, mouseY, leftX - 2, y - 2, maxWidth + 4, lineHeight)) {
                selectCategory(categories.get(i));
                return true;
            }
        }
        return false;
    }

    private void selectCategory(String category) {
        selectedCategory = category;
        currentState = BookState.TITLE_LIST;
        currentPage = 0;
        // A copy is taken, so later searches or resets that replace filteredTitles leave the
        // category map intact.
        filteredTitles = new ArrayList<>(titlesByCategory.get(category));
    }

    private boolean handleTitleClick(int mouseX, int mouseY) {
        int maxWidth = PAGE_WIDTH - (PAGE_MARGIN * 2);

        // Check left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        // The 26 equals the 12 + 14 that renderTitleList adds before its rows. The right page,
        // like its draw code, has no such offset.
        int leftY = bookY + PAGE_Y + PAGE_MARGIN + 26;
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;

        int availableHeight = 168;
        // This must give the same 8 rows and 16-title spread as renderTitleList, or clicks would
        // pick a different title from the one drawn.
        int titlesPerPage = availableHeight / TITLE_LINE_HEIGHT;
        int startIndex = currentPage * (titlesPerPage * 2);

        // Check left page clicks
        for (int i = 0; i < titlesPerPage && startIndex + i < filteredTitles.size(); i++) {
            int y = leftY + (i * TITLE_LINE_HEIGHT);
            // The click box is widened by 2 px on each side to cover the highlight drawn in
            // renderTitleEntry.
            if (isHoveredOverText(mouseX, mouseY, leftX - 2, y - 2, maxWidth + 4, TITLE_LINE_HEIGHT)) {
                handleClick(filteredTitles.get(startIndex + i).id);
                return true;
            }
        }

        // Check right page clicks
        for (int i = 0; i < titlesPerPage && startIndex + titlesPerPage + i < filteredTitles.size(); i++) {
            // Right-page indices continue after the left page's 8, from startIndex + 8 onward.
            int y = rightY + (i * TITLE_LINE_HEIGHT);
            if (isHoveredOverText(mouseX, mouseY, rightX - 2, y - 2, maxWidth + 4, TITLE_LINE_HEIGHT)) {
                handleClick(filteredTitles.get(startIndex + titlesPerPage + i).id);
                return true;
            }
        }

        return false;
    }

    private void handleClick(String titleId) {
        // Clicks on locked titles are ignored locally, so only unlocked ids are ever sent.
        if (!ClientTitleData.hasUnlockedTitle(titleId)) return;

        // The packet body is just the title id string, written into a fresh unpooled buffer.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(titleId);
        ClientPlayNetworking.send(NetworkHandler.SET_TITLE_CHANNEL, buf);
    }

    private boolean isHoveredOverText(int mouseX, int mouseY, int x, int y, int width, int height) {
        // The box is half-open: x and y are inside, while x + width and y + height are outside.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private boolean isHoveredOverButton(int mouseX, int mouseY, int buttonX, int buttonY) {
        // Button boxes are BUTTON_SIZE wide and 13 tall, matching the 23 x 13 arrow sprites.
        return mouseX >= buttonX && mouseX < buttonX + BUTTON_SIZE
                && mouseY >= buttonY && mouseY < buttonY + 13;
    }

    private boolean isHoveredOverSettings(int mouseX, int mouseY, int settingsX, int settingsY) {
        return mouseX >= settingsX && mouseX < settingsX + SETTINGS_BUTTON_SIZE
                && mouseY >= settingsY && mouseY < settingsY + SETTINGS_BUTTON_SIZE;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Key presses go to the search field first, and the screen sees only the ones it does not
     * consume.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Let the search field handle keyboard input first
        if (searchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters also go to the search field first, and only unconsumed ones reach the
     * superclass.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Let the search field handle character input
        if (searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25432() {
        // This resets the view to the category list at page 0 with the unfiltered list. The search
        // field's own text is not touched here.
        super.method_25432();
        // Clear search when leaving
        this.searchQuery = "";
        this.filteredTitles = new ArrayList<>(allTitles);
        this.currentState = BookState.CATEGORY_LIST;
        this.selectedCategory = null;
        this.currentPage = 0;
    }

    /**
     * Pairs a config key, used as the id sent to the server and checked against ClientTitleData,
     * with its config entry and the category label it was filed under. Search matching and the
     * tooltip both use that label.
     */
    private static class TitleEntry {
        final String id;
        final TitlesConfig.TitleEntry data;
        final String category;

        TitleEntry(String id, TitlesConfig.TitleEntry data, String category) {
            this.id = id;
            this.data = data;
            this.category = category;
        }
    }
}
