/*
 * Draws a two-page lore book that moves through three states: a category list, a list of entries,
 * and the text of one entry. Categories and entries come from LoreRegistry, and ClientLoreData
 * decides whether each entry is unlocked. Each state's render method and its click handler share
 * the same layout numbers, so the rows that are drawn line up with the rows that respond to
 * clicks. currentPage counts two-page spreads and is reset whenever the state changes. The search
 * field gets clicks, keys and typed characters before anything else, and any non-empty query
 * switches the book to a list of matching entries.
 */
package net.elrano.resurgencecore.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3872;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class LoreBookScreen extends class_437 {

    // --- Textures & Dimensions ---
    private static final class_2960 BOOK_LEFT =
            new class_2960("resurgence-core", "textures/gui/level_menu.png");
    /**
     * Both halves use the same texture. The right half is drawn 6 px left of its natural position
     * (PAGE_OVERLAP), so the spread is 506 px wide, not 512.
     */
    private static final class_2960 BOOK_RIGHT =
            new class_2960("resurgence-core", "textures/gui/level_menu.png");

    private static final int PAGE_TEX_WIDTH = 256;
    private static final int PAGE_TEX_HEIGHT = 256;
    /**
     * BOOK_WIDTH and BOOK_HEIGHT are used only for centring and for placing the buttons. With a
     * width of 854, bookX = (854 - 512) / 2 = 171.
     */
    private static final int BOOK_WIDTH = 512;
    private static final int BOOK_HEIGHT = 256;

    // Page content boundaries
    private static final int PAGE_WIDTH = 180;
    private static final int PAGE_HEIGHT = 220;
    /**
     * Offsets are relative to bookX. RIGHT_PAGE_X is 256 + 20, so the right page's text sits at
     * the same place inside its half as the left page's text does.
     */
    private static final int LEFT_PAGE_X = 20;
    private static final int RIGHT_PAGE_X = 276;
    private static final int PAGE_Y = 18;
    private static final int PAGE_MARGIN = 6;
    /**
     * Subtracted from the right half's x so the two page textures overlap instead of leaving a
     * seam.
     */
    private static final int PAGE_OVERLAP = 6;

    /**
     * This is the button's width in the hit box and the u offset of the hovered sprite in the
     * widgets sheet. The button's height of 13 is written inline where it is used.
     */
    private static final int BUTTON_SIZE = 23;

    // --- Color Scheme ---
    private final Map<String, Integer> categoryColors = Map.of(
            "Anima", 0x00FF00,        // Bright green for character/stats
            "Arcane", 0x3399FF,       // Light blue for mages
            "Soul", 0xAA00FF,         // Purple for soul/dark magic
            "Piety", 0xFFFF55,        // Gold for holy/faith
            "Vitality", 0xFF5555      // Red for life/health
    );

    /**
     * Keyed by the same category names as categoryColors. A category with no icon here is drawn
     * without one, and its text still starts 10 px in.
     */
    private final Map<String, class_2960> categoryIcons = Map.of(
            "Anima", new class_2960("resurgence-core", "textures/gui/icons/anima.png"),
            "Arcane", new class_2960("resurgence-core", "textures/gui/icons/arcane.png"),
            "Soul", new class_2960("resurgence-core", "textures/gui/icons/soul.png"),
            "Piety", new class_2960("resurgence-core", "textures/gui/icons/piety.png"),
            "Vitality", new class_2960("resurgence-core", "textures/gui/icons/vitality.png")
    );

    // --- State Management ---
    private enum BookState {
        CATEGORY_LIST,
        ENTRY_LIST,
        ENTRY_VIEW
    }

    /**
     * Chooses which render method and which click handler run. It changes only through search,
     * selectCategory, selectEntry, the back button and closing the screen.
     */
    private BookState currentState = BookState.CATEGORY_LIST;
    private String selectedCategory = null;
    private LoreRegistry.LoreEntry selectedEntry = null;
    /**
     * Index of the two-page spread within the current state. In the lists, spread p starts at item
     * p × 2 × perPage. In the entry view, spread p shows text pages 2p and 2p+1.
     */
    private int currentPage = 0;

    // --- Search ---
    private String searchQuery = "";
    private class_342 searchField;

    // --- Data ---
    private List<String> categories;
    /**
     * Holds the entries of the selected category or the search results. It is null while the
     * category list is shown, and both the entry list's render method and canNavigateForward check
     * for null.
     */
    private List<LoreRegistry.LoreEntry> currentEntries;
    /**
     * Pages of wrapped text lines for selectedEntry. Null means renderEntryView must rebuild them
     * on the next frame and restart the typewriter.
     */
    private List<List<class_5481>> entryPages;

    // --- Animation ---
    private int typewriterChars = 0;
    /**
     * Time in milliseconds of the last typewriter step. Only renderEntryView reads and advances
     * it.
     */
    private long lastUpdateTime = 0;
    /**
     * Characters revealed per step, and a step happens at most once every 16 ms or more.
     */
    private static final int CHARS_PER_TICK = 3;

    // --- Position ---
    private int bookX, bookY;

    /**
     * The player argument is not read, and the title comes from a translation key.
     */
    public LoreBookScreen(class_1657 player) {
        super(class_2561.method_43471("gui.resurgence-core.lore_book.title"));
    }

    /**
     * Passes the periodic update on to the search field, if it has been created yet.
     */
    @Override
    public void method_25393() {
        super.method_25393();
        if (searchField != null) {
            searchField.method_1865();  // Tick the search box (cursor blink)
        }
    }

    /**
     * Runs before the first draw and whenever the screen is set up again. It rebuilds the category
     * list and a new search field each time.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        // Stored here so the click handlers have positions before the first frame. method_25394
        // also recomputes them on every frame.
        bookX = (field_22789 - BOOK_WIDTH) / 2;
        bookY = (field_22790 - BOOK_HEIGHT) / 2;

        // Get all unique categories
        this.categories = LoreRegistry.all().stream()
                .map(LoreRegistry.LoreEntry::category)
                .filter(Objects::nonNull)
                .distinct()
                .sorted()
                .collect(Collectors.toList());

        // Initialize search box with proper initial state
        int searchWidth = 120;
        // The field is centred on the screen and placed 25 px above the book's top edge, so it
        // lies outside the book texture.
        this.searchField = new class_342(this.field_22793, (field_22789 / 2) - (searchWidth / 2), bookY - 25,
                searchWidth, 18, class_2561.method_43470("Search"));
        this.searchField.method_1880(50);
        this.searchField.method_47404(class_2561.method_43470("Search...").method_27692(class_124.field_1080));
        // Every edit runs onSearchChanged, which may switch the state at once, even out of the
        // entry view.
        this.searchField.method_1863(this::onSearchChanged);
        this.searchField.method_1856(true);

        // Give search box access to input
        this.method_37063(this.searchField);
        this.method_48265(this.searchField);
        this.searchField.method_25365(true);
    }

    /**
     * The query is trimmed and lower-cased once here, so getSearchResults can compare it directly.
     * A query made only of spaces counts as empty.
     */
    private void onSearchChanged(String query) {
        this.searchQuery = query.trim().toLowerCase();

        // Automatically transition to entry list when searching
        if (!this.searchQuery.isEmpty()) {
            this.currentState = BookState.ENTRY_LIST;
            this.selectedCategory = null;
            this.selectedEntry = null;
            this.currentPage = 0;
            // Results are computed once per edit, not on every frame. Clearing selectedCategory
            // makes the entry list show "Search Results" in its title.
            this.currentEntries = getSearchResults();
        } else {
            this.currentState = BookState.CATEGORY_LIST;
            this.currentPage = 0;
            // Clearing the list puts the book back into the state canNavigateForward expects for
            // CATEGORY_LIST.
            this.currentEntries = null;
        }
    }

    /**
     * A case-insensitive substring match on title, category or any tag. An entry appears once even
     * if several fields match, because the filter stops at the first hit.
     */
    private List<LoreRegistry.LoreEntry> getSearchResults() {
        if (searchQuery.isEmpty()) {
            return Collections.emptyList();
        }

        // Locked entries are included as well. renderEntry hides their titles as "???".
        return LoreRegistry.all().stream()
                .filter(entry -> {
                    // Search in title
                    if (entry.title().toLowerCase().contains(searchQuery)) return true;
                    // Search in category
                    if (entry.category() != null &&
                            entry.category().toLowerCase().contains(searchQuery)) return true;
                    // Search in tags
                    if (entry.tags() != null) {
                        for (String tag : entry.tags()) {
                            if (tag.toLowerCase().contains(searchQuery)) return true;
                        }
                    }
                    return false;
                })
                .collect(Collectors.toList());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        // Calculate book position
        bookX = (field_22789 - BOOK_WIDTH) / 2;
        bookY = (field_22790 - BOOK_HEIGHT) / 2;

        // Render book textures
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The book is drawn before the page content, so the text lands on top of the page texture.
        context.method_25290(BOOK_LEFT, bookX, bookY, 0, 0, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT,
                PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);
        context.method_25290(BOOK_RIGHT, bookX + PAGE_TEX_WIDTH - PAGE_OVERLAP, bookY, 0, 0,
                PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT, PAGE_TEX_WIDTH, PAGE_TEX_HEIGHT);

        // Render content based on state
        switch (currentState) {
            case CATEGORY_LIST -> renderCategoryList(context, mouseX, mouseY);
            case ENTRY_LIST -> renderEntryList(context, mouseX, mouseY);
            case ENTRY_VIEW -> renderEntryView(context, mouseX, mouseY);
        }

        // Render navigation buttons
        renderNavigationButtons(context, mouseX, mouseY);

        // The parent is called last, so widgets added with method_37063, including the search
        // field, draw over the book.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * With a 12 px row height, each page holds (220 - 12 - 12) / 12 = 16 rows below the title. A
     * spread therefore holds 32, and spread 1 starts at category 32. The right page has no title,
     * so its rows start at the top margin.
     */
    private void renderCategoryList(class_332 context, int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int lineHeight = 12;

        // Left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;

        String title = "Categories";
        context.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067),
                leftX, leftY, 0xFFFFFF, false);
        leftY += lineHeight;

        // The same formula is repeated in handleCategoryClick and canNavigateForward. All three
        // must change together, or clicks and paging will drift from what is drawn.
        int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - lineHeight;
        int categoriesPerPage = availableHeight / lineHeight;
        int startIndex = currentPage * (categoriesPerPage * 2);

        // Left page categories
        int currentY = leftY;
        for (int i = 0; i < categoriesPerPage && (startIndex + i) < categories.size(); i++) {
            String category = categories.get(startIndex + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, leftX, currentY, contentWidth, lineHeight);

            renderCategory(context, category, leftX, currentY, contentWidth, isHovered);
            currentY += lineHeight;
        }

        // Right page categories
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;
        currentY = rightY;

        for (int i = 0; i < categoriesPerPage && (startIndex + categoriesPerPage + i) < categories.size(); i++) {
            String category = categories.get(startIndex + categoriesPerPage + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, rightX, currentY, contentWidth, lineHeight);

            renderCategory(context, category, rightX, currentY, contentWidth, isHovered);
            currentY += lineHeight;
        }
    }

    /**
     * The icon is a 16×16 texture shown at 8×8. It is dimmed to 80% alpha unless hovered, and the
     * shader colour is reset right away so later draws are not tinted.
     */
    private void renderCategory(class_332 context, String category, int x, int y, int maxWidth, boolean hovered) {
        // Icon
        class_2960 icon = categoryIcons.get(category);
        if (icon != null) {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, hovered ? 1.0F : 0.8F);
            context.method_25290(icon, x, y, 0, 0, 8, 8, 16, 16);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Category name
        int color = categoryColors.getOrDefault(category, 0xFFFFFF);
        int textX = x + 10;

        if (hovered) {
            context.method_51439(field_22793, class_2561.method_43470(category).method_27692(class_124.field_1073),
                    textX, y, color, false);
        } else {
            context.method_51439(field_22793, class_2561.method_43470(category), textX, y, color, false);
        }

        // Entry count
        long count = LoreRegistry.filterByCategory(category).size();
        String countText = "(" + count + ")";
        int countWidth = field_22793.method_1727(countText);
        context.method_51439(field_22793, class_2561.method_43470(countText).method_27692(class_124.field_1080),
                x + maxWidth - countWidth, y, 0x404040, false);
    }

    /**
     * Rows are 10 px, and the title takes 12 px on the left page. Each page holds (220 - 12 - 10 -
     * 2) / 10 = 19 entries, so a spread holds 38. handleEntryClick and canNavigateForward must use
     * the same numbers.
     */
    private void renderEntryList(class_332 context, int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int lineHeight = 10;

        // Left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;

        // With an empty query, this is the title of a category chosen through selectCategory.
        String title = searchQuery.isEmpty() ? selectedCategory : "Search Results";
        context.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067),
                leftX, leftY, 0xFFFFFF, false);
        leftY += lineHeight + 2;

        // A search with no matches lands here, as does a category with no entries.
        if (currentEntries == null || currentEntries.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43470("No entries found")
                            .method_27692(class_124.field_1080),
                    leftX, leftY + 20, 0x404040, false);
            return;
        }

        int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - lineHeight - 2;
        int entriesPerPage = availableHeight / lineHeight;
        int startIndex = currentPage * (entriesPerPage * 2);

        int currentY = leftY;
        for (int i = 0; i < entriesPerPage && (startIndex + i) < currentEntries.size(); i++) {
            LoreRegistry.LoreEntry entry = currentEntries.get(startIndex + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, leftX, currentY, contentWidth, lineHeight);

            renderEntry(context, entry, leftX, currentY, contentWidth, isHovered);
            currentY += lineHeight;
        }

        // Right page
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;
        currentY = rightY;

        for (int i = 0; i < entriesPerPage && (startIndex + entriesPerPage + i) < currentEntries.size(); i++) {
            LoreRegistry.LoreEntry entry = currentEntries.get(startIndex + entriesPerPage + i);
            boolean isHovered = isHoveredOverText(mouseX, mouseY, rightX, currentY, contentWidth, lineHeight);

            renderEntry(context, entry, rightX, currentY, contentWidth, isHovered);
            currentY += lineHeight;
        }
    }

    /**
     * Locked entries get a lock glyph, a 10 px indent, which also narrows the space for the title,
     * and a grey "???" in place of the real title. Only unlocked entries get the hover underline.
     */
    private void renderEntry(class_332 context, LoreRegistry.LoreEntry entry, int x, int y, int maxWidth, boolean hovered) {
        boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", entry.key()));

        // Lock indicator
        int textX = x;
        if (!unlocked) {
            context.method_51439(field_22793, class_2561.method_43470("🔒"), x, y, 0x404040, false);
            textX += 10;
            maxWidth -= 10;
        }

        // Entry title
        String displayTitle = unlocked ? entry.title() : "???";
        int color = unlocked ? 0xFFFFFF : 0x606060;

        // Truncate if needed
        if (field_22793.method_1727(displayTitle) > maxWidth) {
            // The title is cut to the width left after "...", then "..." is appended, so the
            // result fits within maxWidth.
            displayTitle = field_22793.method_27523(displayTitle, maxWidth - field_22793.method_1727("...")) + "...";
        }

        if (hovered && unlocked) {
            context.method_51439(field_22793, class_2561.method_43470(displayTitle).method_27692(class_124.field_1073),
                    textX, y, color, false);
        } else {
            context.method_51439(field_22793, class_2561.method_43470(displayTitle), textX, y, color, false);
        }
    }

    /**
     * Usually reached only through selectEntry, which refuses locked entries. The locked branch
     * still covers an entry that was open when its unlock state changed.
     */
    private void renderEntryView(class_332 context, int mouseX, int mouseY) {
        if (selectedEntry == null) return;

        boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", selectedEntry.key()));
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN;
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;

        if (!unlocked) {
            // Show locked message
            String title = selectedEntry.title();
            context.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067),
                    leftX, leftY, 0xFFFFFF, false);

            String msg1 = "This tale remains veiled.";
            String msg2 = "Continue your journey";
            String msg3 = "to unlock.";

            // The three lines are centred on the whole spread, not on one page, and sit 10 px
            // apart around the book's vertical middle.
            int centerY = bookY + BOOK_HEIGHT / 2;
            context.method_51439(field_22793, class_2561.method_43470(msg1).method_27692(class_124.field_1056),
                    bookX + BOOK_WIDTH / 2 - field_22793.method_1727(msg1) / 2, centerY - 10, 0xFFFFFF, false);
            context.method_51439(field_22793, class_2561.method_43470(msg2).method_27692(class_124.field_1056),
                    bookX + BOOK_WIDTH / 2 - field_22793.method_1727(msg2) / 2, centerY, 0xFFFFFF, false);
            context.method_51439(field_22793, class_2561.method_43470(msg3).method_27692(class_124.field_1056),
                    bookX + BOOK_WIDTH / 2 - field_22793.method_1727(msg3) / 2, centerY + 10, 0xFFFFFF, false);
            return;
        }

        // Pre-render pages if needed
        if (entryPages == null) {
            entryPages = generateEntryPages();
            typewriterChars = 0;
            lastUpdateTime = System.currentTimeMillis();
        }

        // Update typewriter effect
        long currentTime = System.currentTimeMillis();
        // The typewriter is driven by wall-clock time inside render, not by the periodic update.
        // At most 3 characters are added each time more than 16 ms has passed since the last step,
        // and the count is capped at the spread's total.
        if (currentTime - lastUpdateTime > 16) { // ~60fps
            if (typewriterChars < getTotalCharsForPage(currentPage)) {
                typewriterChars = Math.min(getTotalCharsForPage(currentPage),
                        typewriterChars + CHARS_PER_TICK);
                lastUpdateTime = currentTime;
            }
        }

        // Render title and tags only on first page of spread
        if (currentPage == 0) {
            int color = categoryColors.getOrDefault(selectedEntry.category(), 0xFFFFFF);

            // Title
            String title = selectedEntry.title();
            if (field_22793.method_1727(title) > contentWidth) {
                title = field_22793.method_27523(title, contentWidth - field_22793.method_1727("...")) + "...";
            }
            context.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067),
                    leftX, leftY, color, false);
            leftY += 10;

            // Separator
            context.method_25294(leftX, leftY, leftX + contentWidth, leftY + 1, color);
            leftY += 4;

            // Tags
            String[] tags = selectedEntry.tags();
            if (tags != null && tags.length > 0) {
                String tagText = String.join(", ", tags);
                List<class_5481> tagLines = field_22793.method_1728(
                        class_2561.method_43470(tagText).method_27695(class_124.field_1080, class_124.field_1056),
                        contentWidth);
                for (class_5481 line : tagLines) {
                    context.method_51430(field_22793, line, leftX, leftY, 0x404040, false);
                    leftY += 9;
                }
                leftY += 4;
            }
        }

        // Render content with typewriter effect
        renderPageContent(context, currentPage * 2, leftX, leftY, contentWidth);
        renderPageContent(context, currentPage * 2 + 1, rightX, rightY, contentWidth);
    }

    /**
     * Lines are drawn whole while the running character count stays within typewriterChars. The
     * first line that would go past it is drawn as a plain text prefix of its characters, and
     * drawing stops there. Each page starts counting from zero.
     */
    private void renderPageContent(class_332 context, int pageIndex, int x, int y, int maxWidth) {
        if (entryPages == null || pageIndex >= entryPages.size()) return;

        List<class_5481> lines = entryPages.get(pageIndex);
        int currentY = y;
        int charsRendered = 0;
        int targetChars = typewriterChars;

        for (class_5481 line : lines) {
            // Count characters in this line
            StringBuilder lineBuilder = new StringBuilder();
            // Each line is rebuilt as a string from its code points only to measure its length.
            // Supplementary code points count as two chars, matching substring below.
            line.accept((index, style, codePoint) -> {
                lineBuilder.append(Character.toChars(codePoint));
                return true;
            });
            String lineText = lineBuilder.toString();

            if (charsRendered + lineText.length() <= targetChars) {
                // Full line
                context.method_51430(field_22793, line, x, currentY, 0xFFFFFF, false);
                charsRendered += lineText.length();
                currentY += 9;
            } else if (charsRendered < targetChars) {
                // Partial line (typewriter effect)
                int remaining = targetChars - charsRendered;
                String partial = lineText.substring(0, Math.min(remaining, lineText.length()));
                context.method_51439(field_22793, class_2561.method_43470(partial), x, currentY, 0xFFFFFF, false);
                break;
            } else {
                // Not yet visible
                break;
            }
        }
    }

    /**
     * The text is wrapped to 168 px and split into pages of 9 px lines over 208 px, so a normal
     * page holds 23 lines. With one line of tags, the header is 15 + 9 + 4 = 28 px, so the first
     * page holds (208 - 28) / 9 = 20 lines.
     */
    private List<List<class_5481>> generateEntryPages() {
        List<List<class_5481>> pages = new ArrayList<>();
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int lineHeight = 9;
        int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN;

        // Get all lines of text
        List<class_5481> allLines = field_22793.method_1728(
                class_2561.method_43470(selectedEntry.text()), contentWidth);

        // Calculate header space for first page
        int headerPixels = 0;
        headerPixels += 10; // Title
        headerPixels += 1;  // Separator
        headerPixels += 4;  // Spacing

        String[] tags = selectedEntry.tags();
        if (tags != null && tags.length > 0) {
            String tagText = String.join(", ", tags);
            List<class_5481> tagLines = field_22793.method_1728(
                    class_2561.method_43470(tagText).method_27695(class_124.field_1080, class_124.field_1056),
                    contentWidth);
            headerPixels += tagLines.size() * lineHeight;
            headerPixels += 4;
        }

        // The result is clamped at zero. If the header fills the page, the loop below adds an
        // empty first page before it places any line.
        int firstPageLineCapacity = Math.max(0, (availableHeight - headerPixels) / lineHeight);
        int normalPageLineCapacity = availableHeight / lineHeight;

        // Distribute lines to pages
        List<class_5481> currentPage = new ArrayList<>();
        int currentLimit = firstPageLineCapacity;
        boolean firstPage = true;

        for (class_5481 line : allLines) {
            // A page is closed only when another line needs room, so no empty page is added at the
            // end. After the first page closes, the limit switches to the normal capacity.
            if (currentPage.size() >= currentLimit) {
                pages.add(new ArrayList<>(currentPage));
                currentPage.clear();
                if (firstPage) {
                    currentLimit = normalPageLineCapacity;
                    firstPage = false;
                }
            }
            currentPage.add(line);
        }

        if (!currentPage.isEmpty()) {
            pages.add(currentPage);
        }

        return pages;
    }

    /**
     * Counts characters on every page from 0 up to the end of the given spread, not on that spread
     * alone. For spread 1 with 5 pages, it sums pages 0 to 3.
     */
    private int getTotalCharsForPage(int spreadIndex) {
        if (entryPages == null) return 0;

        int total = 0;
        int maxPage = Math.min(entryPages.size(), (spreadIndex + 1) * 2);

        for (int i = 0; i < maxPage; i++) {
            for (class_5481 line : entryPages.get(i)) {
                StringBuilder sb = new StringBuilder();
                line.accept((index, style, codePoint) -> {
                    sb.appendCodePoint(codePoint);
                    return true;
                });
                total += sb.length();
            }
        }

        return total;
    }

    /**
     * The back button shows whenever handleBackButton would do something: any state other than the
     * category list, or any spread after the first. Hovering moves the sprite's u offset by one
     * button width.
     */
    private void renderNavigationButtons(class_332 context, int mouseX, int mouseY) {
        // Back/Up button (left side)
        int backX = bookX + LEFT_PAGE_X;
        int backY = bookY + BOOK_HEIGHT - 18;
        boolean canGoBack = currentState != BookState.CATEGORY_LIST || currentPage > 0;
        boolean backHovered = isHoveredOverButton(mouseX, mouseY, backX, backY);

        if (canGoBack) {
            int u = backHovered ? BUTTON_SIZE : 0;
            context.method_25290(class_3872.field_17117, backX, backY, u, 207, BUTTON_SIZE, 13, 256, 256);
        }

        // Forward button (right side)
        int forwardX = bookX + BOOK_WIDTH - 43;
        int forwardY = bookY + BOOK_HEIGHT - 18;
        boolean canGoForward = canNavigateForward();
        boolean forwardHovered = isHoveredOverButton(mouseX, mouseY, forwardX, forwardY);

        if (canGoForward) {
            int u = forwardHovered ? BUTTON_SIZE : 0;
            context.method_25290(class_3872.field_17117, forwardX, forwardY, u, 194, BUTTON_SIZE, 13, 256, 256);
        }
    }

    /**
     * Checks whether one more spread has items. With 40 entries in a list, spread 0 gives 38 < 40,
     * which is true, and spread 1 gives 76 < 40, which is false. In the entry view, 3 pages allow
     * spread 0 (2 < 3) but not spread 1.
     */
    private boolean canNavigateForward() {
        return switch (currentState) {
            case CATEGORY_LIST -> {
                int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - 12;
                int categoriesPerPage = (availableHeight / 12) * 2;
                yield (currentPage + 1) * categoriesPerPage < categories.size();
            }
            case ENTRY_LIST -> {
                if (currentEntries == null) yield false;
                int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - 10 - 2;
                int entriesPerPage = (availableHeight / 10) * 2;
                yield (currentPage + 1) * entriesPerPage < currentEntries.size();
            }
            case ENTRY_VIEW -> entryPages != null && (currentPage + 1) * 2 < entryPages.size();
        };
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Let search box handle clicks first
        if (searchField.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        if (button != 0) return super.method_25402(mouseX, mouseY, button);

        // Check navigation buttons
        int backX = bookX + LEFT_PAGE_X;
        int backY = bookY + BOOK_HEIGHT - 18;
        // The back hit box responds even when the button is hidden. In that case handleBackButton
        // changes nothing, but the click is still consumed.
        if (isHoveredOverButton((int) mouseX, (int) mouseY, backX, backY)) {
            handleBackButton();
            return true;
        }

        int forwardX = bookX + BOOK_WIDTH - 43;
        int forwardY = bookY + BOOK_HEIGHT - 18;
        // A click on a hidden forward button falls through to the content handlers below.
        if (isHoveredOverButton((int) mouseX, (int) mouseY, forwardX, forwardY)) {
            if (canNavigateForward()) {
                currentPage++;
                return true;
            }
        }

        // Check content clicks based on state
        return switch (currentState) {
            case CATEGORY_LIST -> handleCategoryClick((int) mouseX, (int) mouseY);
            case ENTRY_LIST -> handleEntryClick((int) mouseX, (int) mouseY);
            case ENTRY_VIEW -> handleEntryViewClick();
        };
    }

    /**
     * Pages back within the current state first. Only on spread 0 does it go up one level. From
     * the entry view it returns to the entry list but leaves currentEntries as it was, so the
     * previous list or search results come back.
     */
    private void handleBackButton() {
        if (currentPage > 0) {
            currentPage--;
        } else if (currentState == BookState.ENTRY_LIST) {
            currentState = BookState.CATEGORY_LIST;
            currentPage = 0;
            selectedCategory = null;
            currentEntries = null;
        } else if (currentState == BookState.ENTRY_VIEW) {
            currentState = BookState.ENTRY_LIST;
            currentPage = 0;
            selectedEntry = null;
            entryPages = null;
        }
    }

    /**
     * Mirrors renderCategoryList. Left rows start one 12 px title row down, while right rows start
     * at the top margin.
     */
    private boolean handleCategoryClick(int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int lineHeight = 12;

        // Left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN + lineHeight;

        // Right page
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;

        int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - lineHeight;
        int categoriesPerPage = availableHeight / lineHeight;
        int startIndex = currentPage * (categoriesPerPage * 2);

        // Check left page
        for (int i = 0; i < categoriesPerPage && (startIndex + i) < categories.size(); i++) {
            int y = leftY + i * lineHeight;
            if (isHoveredOverText(mouseX, mouseY, leftX, y, contentWidth, lineHeight)) {
                selectCategory(categories.get(startIndex + i));
                return true;
            }
        }

        // Check right page
        for (int i = 0; i < categoriesPerPage && (startIndex + categoriesPerPage + i) < categories.size(); i++) {
            int y = rightY + i * lineHeight;
            if (isHoveredOverText(mouseX, mouseY, rightX, y, contentWidth, lineHeight)) {
                selectCategory(categories.get(startIndex + categoriesPerPage + i));
                return true;
            }
        }

        return false;
    }

    private void selectCategory(String category) {
        selectedCategory = category;
        currentState = BookState.ENTRY_LIST;
        currentPage = 0;
        // The registry's list is stored and used directly for paging and click lookups.
        currentEntries = LoreRegistry.filterByCategory(category);
    }

    /**
     * Mirrors renderEntryList, including the extra 2 px below the title on the left page only.
     */
    private boolean handleEntryClick(int mouseX, int mouseY) {
        int contentWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        int lineHeight = 10;

        // Left page
        int leftX = bookX + LEFT_PAGE_X + PAGE_MARGIN;
        int leftY = bookY + PAGE_Y + PAGE_MARGIN + lineHeight + 2;

        // Right page
        int rightX = bookX + RIGHT_PAGE_X + PAGE_MARGIN;
        int rightY = bookY + PAGE_Y + PAGE_MARGIN;

        int availableHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN - lineHeight - 2;
        int entriesPerPage = availableHeight / lineHeight;
        int startIndex = currentPage * (entriesPerPage * 2);

        // Check left page
        for (int i = 0; i < entriesPerPage && (startIndex + i) < currentEntries.size(); i++) {
            int y = leftY + i * lineHeight;
            if (isHoveredOverText(mouseX, mouseY, leftX, y, contentWidth, lineHeight)) {
                // A click on a locked entry still returns true, even though selectEntry ignores
                // it.
                selectEntry(currentEntries.get(startIndex + i));
                return true;
            }
        }

        // Check right page
        for (int i = 0; i < entriesPerPage && (startIndex + entriesPerPage + i) < currentEntries.size(); i++) {
            int y = rightY + i * lineHeight;
            if (isHoveredOverText(mouseX, mouseY, rightX, y, contentWidth, lineHeight)) {
                selectEntry(currentEntries.get(startIndex + entriesPerPage + i));
                return true;
            }
        }

        return false;
    }

    /**
     * Locked entries are ignored. Clearing entryPages makes renderEntryView rebuild them and reset
     * the typewriter on the next frame.
     */
    private void selectEntry(LoreRegistry.LoreEntry entry) {
        boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", entry.key()));
        if (!unlocked) return;

        selectedEntry = entry;
        currentState = BookState.ENTRY_VIEW;
        currentPage = 0;
        entryPages = null; // Will be regenerated
    }

    /**
     * A click that lands while text is still appearing jumps straight to the full character count
     * for the spread. Once everything is shown, clicks are not consumed.
     */
    private boolean handleEntryViewClick() {
        // Click to skip typewriter effect
        if (entryPages != null && typewriterChars < getTotalCharsForPage(currentPage)) {
            typewriterChars = getTotalCharsForPage(currentPage);
            return true;
        }
        return false;
    }

    /**
     * The hit box is half-open, so a row's bottom edge belongs to the next row and clicks never
     * match two rows.
     */
    private boolean isHoveredOverText(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private boolean isHoveredOverButton(int mouseX, int mouseY, int buttonX, int buttonY) {
        return mouseX >= buttonX && mouseX < buttonX + BUTTON_SIZE &&
                mouseY >= buttonY && mouseY < buttonY + 13;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Let search box handle keys first
        if (searchField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Let search box handle typed characters first
        if (searchField.method_25400(chr, modifiers)) {
            return true;
        }

        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Reset search and navigation state when the screen closes
        searchQuery = "";
        currentEntries = null;
        currentState = BookState.CATEGORY_LIST;
    }
}
