/*
 * Shows a centered lore book that a player moves through in three states: categories, a list of
 * entries, and one entry's text. Every state change or scroll step updates the state fields and
 * then calls method_25426, which recomputes the panel origin and category list, clears
 * categoryButtons and runs the builder for the current state. Typing in the search field switches
 * to a list of matching entries. Locked entries, as ClientLoreData reports them, appear as
 * placeholders and cannot be opened. An opened entry's text is revealed a few characters at a time
 * during rendering, and a click or scroll reveals the rest at once.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.data.client.ClientLoreData;
import net.elrano.resurgencecore.registry.LoreRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class LoreBookScreen extends class_437 {

    /**
     * Panel background, drawn at px,py with width W and height H.
     */
    private static final class_2960 BACKGROUND_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    /**
     * Layout constants in pixels. With these values the list area runs from py+56 to py+222, which
     * is 166 pixels, so 166 / 24 = 6 rows fit.
     */
    private static final int W = 260;
    private static final int H = 250;
    private static final int HEADER_H = 32;
    private static final int CONTENT_PADDING = 12;
    private static final int FOOTER_H = 28;
    private static final int LIST_ITEM_H = 22;

    /**
     * Header and divider colors for known categories. Any other category falls back to white, and
     * colorToSection turns each color into the matching prefix for list labels.
     */
    private final Map<String, Integer> categoryColors = Map.of(
            "Anima", 0x00FF00,
            "Arcane", 0x3399FF,
            "Soul", 0xAA00FF,
            "Piety", 0xFFFF55,
            "Vitality", 0xFF5555
    );

    /**
     * Small icons drawn over the category buttons in the category list. Categories without an
     * entry here get no icon.
     */
    private final Map<String, class_2960> categoryIcons = Map.of(
            "Anima", new class_2960("resurgence-core", "textures/gui/icons/anima.png"),
            "Arcane", new class_2960("resurgence-core", "textures/gui/icons/arcane.png"),
            "Soul", new class_2960("resurgence-core", "textures/gui/icons/soul.png"),
            "Piety", new class_2960("resurgence-core", "textures/gui/icons/piety.png"),
            "Vitality", new class_2960("resurgence-core", "textures/gui/icons/vitality.png")
    );

    private enum BookState {
        CATEGORY_LIST,
        ENTRY_LIST,
        ENTRY_VIEW
    }

    /**
     * Navigation state. Each builder and the render method branch on currentState, and
     * selectedCategory is null while the list shows search results.
     */
    private BookState currentState = BookState.CATEGORY_LIST;
    private String selectedCategory = null;
    private LoreRegistry.LoreEntry selectedEntry = null;

    /**
     * Lowercased, trimmed copy of the search text, set by onSearchChanged. The empty string means
     * no search is active.
     */
    private String searchQuery = "";
    private class_342 searchField;

    private List<String> categories;
    /**
     * Entries listed in ENTRY_LIST. When null, buildEntryList refills it from selectedCategory or
     * from the search.
     */
    private List<LoreRegistry.LoreEntry> currentEntries;

    /**
     * First visible row of the category or entry list, kept within 0..maxScroll by the builders.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    // Typewriter reveal of the entry text
    private int typewriterChars = 0;
    /**
     * Time of the last reveal step. A new step happens only after more than 16 ms have passed.
     */
    private long lastUpdateTime = 0L;
    private static final int CHARS_PER_TICK = 3;
    private boolean typewriterComplete = false;

    /**
     * First visible line of the wrapped entry text, and its limit.
     */
    private int textScroll = 0;
    private int textMaxScroll = 0;
    /**
     * Entry text wrapped to the content width. It is computed once per opened entry, so rebuilds
     * caused by scrolling keep it and the reveal position.
     */
    private List<class_5481> wrappedLines;

    /**
     * Top-left corner of the panel, recomputed in method_25426 so that the panel stays centered.
     */
    private int px;
    private int py;

    /**
     * Category buttons from the last build, together with their categories, so that the render
     * method can place icons on them.
     */
    private final List<CategoryButton> categoryButtons = new ArrayList<>();

    private record CategoryButton(class_4185 button, String category) {}

    public LoreBookScreen(class_1657 player) {
        super(class_2561.method_43471("gui.resurgence-core.lore_book.title"));
    }

    @Override
    public void method_25393() {
        // Passes each tick on to the search field while one exists.
        super.method_25393();
        if (searchField != null) {
            searchField.method_1865();
        }
    }

    @Override
    protected void method_25426() {
        // Centers the panel. For example, a width of 420 gives px = (420 - 260) / 2 = 80.
        px = (field_22789 - W) / 2;
        py = (field_22790 - H) / 2;

        // Distinct non-null categories of all lore entries, in alphabetical order.
        categories = LoreRegistry.all().stream()
                .map(LoreRegistry.LoreEntry::category)
                .filter(c -> c != null)
                .distinct()
                .sorted()
                .collect(Collectors.toList());

        method_37067();
        // Cleared before building so that icons are only drawn for the buttons of this build.
        categoryButtons.clear();

        buildSearchField();

        switch (currentState) {
            case CATEGORY_LIST -> buildCategoryList();
            case ENTRY_LIST -> buildEntryList();
            case ENTRY_VIEW -> buildEntryView();
        }
    }

    private void buildSearchField() {
        // The search field replaces the old one on every rebuild, and the old one is read first so
        // that its text and focus carry over.
        int fieldW = W - CONTENT_PADDING * 2;
        class_342 previous = searchField;
        searchField = new class_342(field_22793, px + CONTENT_PADDING, py + 6, fieldW, 16, class_2561.method_43470("Search"));
        searchField.method_1880(50);
        searchField.method_47404(class_2561.method_43470("Search...").method_27692(class_124.field_1080));
        searchField.method_1856(true);
        // The text stays as typed while it still gives the query, and the focus stays with the
        // field, so typing goes on.
        String typed = previous != null ? previous.method_1882() : "";
        // Example: if "  Soul" was typed, the query is "soul" and the typed form is kept, spaces
        // included. If the query was changed elsewhere, for example cleared on close, the field
        // shows the query instead.
        searchField.method_1852(typed.trim().toLowerCase().equals(searchQuery) ? typed : searchQuery);
        // Registered after the text is set.
        searchField.method_1863(this::onSearchChanged);
        method_37063(searchField);
        if (previous != null && previous.method_25370()) method_25395(searchField);
    }

    private void onSearchChanged(String query) {
        // Runs on every change and then rebuilds the whole screen, including this field. A
        // non-empty query always opens a search result list, dropping any selected category or
        // entry.
        searchQuery = query.trim().toLowerCase();
        if (!searchQuery.isEmpty()) {
            currentState = BookState.ENTRY_LIST;
            selectedCategory = null;
            selectedEntry = null;
            scrollOffset = 0;
            currentEntries = getSearchResults();
        } else if (currentState == BookState.ENTRY_LIST && selectedCategory == null) {
            currentState = BookState.CATEGORY_LIST;
            scrollOffset = 0;
            currentEntries = null;
        }
        method_25426();
    }

    private List<LoreRegistry.LoreEntry> getSearchResults() {
        // Case-insensitive substring match on title, category and each tag. The query is already
        // lowercased, and the results keep the order of LoreRegistry.all().
        if (searchQuery.isEmpty()) return Collections.emptyList();
        return LoreRegistry.all().stream()
                .filter(entry -> {
                    if (entry.title().toLowerCase().contains(searchQuery)) return true;
                    if (entry.category() != null && entry.category().toLowerCase().contains(searchQuery)) return true;
                    String[] tags = entry.tags();
                    if (tags != null) {
                        for (String tag : tags) {
                            if (tag.toLowerCase().contains(searchQuery)) return true;
                        }
                    }
                    return false;
                })
                .collect(Collectors.toList());
    }

    private void buildCategoryList() {
        int buttonWidth = W - CONTENT_PADDING * 2;
        int bx = px + CONTENT_PADDING;
        // The list starts 24 px below the header to leave room for the search field.
        int contentStartY = py + HEADER_H + 24;
        int contentEndY = py + H - FOOTER_H;
        int visibleRows = (contentEndY - contentStartY) / (LIST_ITEM_H + 2);

        // Example: 9 categories with 6 visible rows give maxScroll = 3. Clamping scrollOffset
        // keeps it valid when the list has shrunk since the last build.
        maxScroll = Math.max(0, categories.size() - visibleRows);
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int from = scrollOffset;
        int to = Math.min(categories.size(), scrollOffset + visibleRows);

        for (int i = from; i < to; i++) {
            String category = categories.get(i);
            // Count shown next to the name, such as "Soul (4)". It includes locked entries.
            long count = LoreRegistry.filterByCategory(category).size();
            int color = categoryColors.getOrDefault(category, 0xFFFFFF);
            String colorCode = colorToSection(color);
            // The five leading spaces leave room for the icon that the render method draws over
            // the left edge of the button.
            String label = "     " + colorCode + category + " §8(" + count + ")";
            int fy = contentStartY + (i - from) * (LIST_ITEM_H + 2);

            String cat = category;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> selectCategory(cat))
                    .method_46434(bx, fy, buttonWidth, LIST_ITEM_H)
                    .method_46431();
            method_37063(btn);
            categoryButtons.add(new CategoryButton(btn, category));
        }

        // Arrow buttons are placed just right of the panel. Each one appears only while scrolling
        // that way is possible and moves the list by one row.
        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                method_25426();
            }).method_46434(px + W + 4, contentStartY, 14, 14).method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                method_25426();
            }).method_46434(px + W + 4, contentEndY - 14, 14, 14).method_46431());
        }
    }

    /**
     * Opens a category's entries from the top.
     */
    private void selectCategory(String category) {
        selectedCategory = category;
        currentState = BookState.ENTRY_LIST;
        scrollOffset = 0;
        currentEntries = LoreRegistry.filterByCategory(category);
        method_25426();
    }

    private void buildEntryList() {
        // currentEntries is null after the Back button or after closing, so the list is rebuilt
        // from the category if one is set, otherwise from the search query.
        if (currentEntries == null) {
            if (selectedCategory != null) {
                currentEntries = LoreRegistry.filterByCategory(selectedCategory);
            } else {
                currentEntries = getSearchResults();
            }
        }

        int buttonWidth = W - CONTENT_PADDING * 2;
        int bx = px + CONTENT_PADDING;
        int contentStartY = py + HEADER_H + 24;
        int contentEndY = py + H - FOOTER_H;
        int visibleRows = (contentEndY - contentStartY) / (LIST_ITEM_H + 2);

        maxScroll = Math.max(0, currentEntries.size() - visibleRows);
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int from = scrollOffset;
        int to = Math.min(currentEntries.size(), scrollOffset + visibleRows);

        for (int i = from; i < to; i++) {
            LoreRegistry.LoreEntry entry = currentEntries.get(i);
            // Unlock state is looked up by the entry key under the resurgence-core namespace, the
            // same way in every method here.
            boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", entry.key()));
            String label;
            if (unlocked) {
                label = "§f" + entry.title();
            } else {
                // Locked entries hide their title.
                label = "§8🔒 ???";
            }
            int fy = contentStartY + (i - from) * (LIST_ITEM_H + 2);
            LoreRegistry.LoreEntry fe = entry;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> selectEntry(fe))
                    .method_46434(bx, fy, buttonWidth, LIST_ITEM_H)
                    .method_46431();
            // field_22763 takes the unlock flag. selectEntry checks the unlock state again anyway,
            // so a locked row never opens.
            btn.field_22763 = unlocked;
            method_37063(btn);
        }

        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                method_25426();
            }).method_46434(px + W + 4, contentStartY, 14, 14).method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                method_25426();
            }).method_46434(px + W + 4, contentEndY - 14, 14, 14).method_46431());
        }

        // Back returns to the categories and drops the list. The search query itself is not
        // cleared here.
        method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), b -> {
            currentState = BookState.CATEGORY_LIST;
            selectedCategory = null;
            currentEntries = null;
            scrollOffset = 0;
            method_25426();
        }).method_46434(bx, py + H - FOOTER_H + 2, 78, 20).method_46431());
    }

    private void selectEntry(LoreRegistry.LoreEntry entry) {
        boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", entry.key()));
        // Ignores locked entries, which leaves the screen unchanged.
        if (!unlocked) return;

        selectedEntry = entry;
        currentState = BookState.ENTRY_VIEW;
        textScroll = 0;
        // Restarts the reveal for the new entry. Setting wrappedLines to null makes buildEntryView
        // wrap this entry's text.
        typewriterChars = 0;
        typewriterComplete = false;
        // The reveal timer starts now, so the first characters appear on a frame more than 16 ms
        // later.
        lastUpdateTime = System.currentTimeMillis();
        wrappedLines = null;
        method_25426();
    }

    private void buildEntryView() {
        int buttonWidth = W - CONTENT_PADDING * 2;
        int bx = px + CONTENT_PADDING;
        int backY = py + H - FOOTER_H + 2;

        // Back goes to the entry list and keeps currentEntries and selectedCategory, so the same
        // list reappears.
        method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), b -> {
            currentState = BookState.ENTRY_LIST;
            selectedEntry = null;
            wrappedLines = null;
            textScroll = 0;
            method_25426();
        }).method_46434(bx, backY, 78, 20).method_46431());

        // Wraps only once per entry. Later rebuilds from scrolling skip this block and keep both
        // the lines and the reveal progress.
        if (selectedEntry != null && wrappedLines == null) {
            boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", selectedEntry.key()));
            if (unlocked) {
                int contentWidth = buttonWidth;
                wrappedLines = field_22793.method_1728(class_2561.method_43470(selectedEntry.text()), contentWidth);

                int textAreaHeight = getTextAreaHeight();
                // Each text line takes 10 px. Example: without tags, the area is 222 - 74 = 148
                // px, so 14 lines are visible, and 30 wrapped lines give textMaxScroll = 16.
                int visibleLines = textAreaHeight / 10;
                textMaxScroll = Math.max(0, wrappedLines.size() - visibleLines);
            }
        }

        if (wrappedLines != null) {
            int textStartY = getTextStartY();
            int textAreaHeight = getTextAreaHeight();

            if (textScroll > 0) {
                method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                    textScroll = Math.max(0, textScroll - 1);
                    method_25426();
                }).method_46434(px + W + 4, textStartY, 14, 14).method_46431());
            }
            if (textScroll < textMaxScroll) {
                method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                    textScroll = Math.min(textMaxScroll, textScroll + 1);
                    method_25426();
                }).method_46434(px + W + 4, textStartY + textAreaHeight - 14, 14, 14).method_46431());
            }
        }
    }

    private int getTextStartY() {
        // Mirrors the vertical layout of renderEntryViewContent: the title line and the divider
        // gap, then the wrapped tag lines at 10 px each plus 4 px.
        int y = py + HEADER_H + 24;
        y += 12;
        y += 6;

        if (selectedEntry != null && selectedEntry.tags() != null && selectedEntry.tags().length > 0) {
            String tagText = String.join(", ", selectedEntry.tags());
            // Wraps the tags the same way renderEntryViewContent does, so the line count matches
            // the drawn tags. Example: one tag line adds 14 px.
            List<class_5481> tagLines = field_22793.method_1728(
                    class_2561.method_43470(tagText).method_27695(new class_124[]{class_124.field_1080, class_124.field_1056}),
                    W - CONTENT_PADDING * 2
            );
            y += tagLines.size() * 10 + 4;
        }
        return y;
    }

    private int getTextAreaHeight() {
        int textStartY = getTextStartY();
        // The text area ends where the footer begins.
        int textEndY = py + H - FOOTER_H;
        return textEndY - textStartY;
    }

    @Override
    public void method_25394(class_332 gfx, int mouseX, int mouseY, float partialTick) {
        method_25420(gfx);

        gfx.method_25290(
                BACKGROUND_TEXTURE,
                px, py,
                0.0F, 0.0F,
                W, H,
                W, H
        );

        // Header text sits 8 px above the bottom of the header band. The entry view draws its own
        // title further down instead.
        int headerY = py + HEADER_H - 8;
        switch (currentState) {
            case CATEGORY_LIST -> {
                gfx.method_51439(field_22793, class_2561.method_43470("§6Lore Categories"), px + CONTENT_PADDING, headerY, 0xFFFFFF, false);
            }
            case ENTRY_LIST -> {
                // A search list is titled "Search Results", a category list takes the category's
                // name and color, and anything else shows "Entries".
                String title = searchQuery.isEmpty() ? (selectedCategory != null ? selectedCategory : "Entries") : "Search Results";
                int color = selectedCategory != null ? categoryColors.getOrDefault(selectedCategory, 0xFFFFFF) : 0xFFFFFF;
                gfx.method_51439(field_22793, class_2561.method_43470("§f" + title), px + CONTENT_PADDING, headerY, color, false);
            }
            case ENTRY_VIEW -> {
                renderEntryViewContent(gfx, mouseX, mouseY);
            }
        }

        // Widgets are drawn by the super call, after the background and header.
        super.method_25394(gfx, mouseX, mouseY, partialTick);

        // Icons are drawn after the super call, offset from each button's coordinates as
        // method_46426 and method_46427 report them, into the space left by the label's leading
        // spaces.
        if (currentState == BookState.CATEGORY_LIST) {
            for (CategoryButton cb : categoryButtons) {
                class_2960 icon = categoryIcons.get(cb.category);
                if (icon != null) {
                    gfx.method_25290(icon, cb.button.method_46426() + 6, cb.button.method_46427() + 7, 0.0F, 0.0F, 8, 8, 16, 16);
                }
            }
        }
    }

    private void renderEntryViewContent(class_332 gfx, int mouseX, int mouseY) {
        if (selectedEntry == null) return;

        boolean unlocked = ClientLoreData.isUnlocked(new class_2960("resurgence-core", selectedEntry.key()));
        int contentWidth = W - CONTENT_PADDING * 2;
        int lx = px + CONTENT_PADDING;

        // A locked entry shows two centered messages instead of its content. Each line's x is the
        // panel center minus half its text width.
        if (!unlocked) {
            int centerY = py + H / 2;
            String msg1 = "This tale remains veiled.";
            String msg2 = "Continue your journey to unlock.";
            gfx.method_51439(field_22793, class_2561.method_43470(msg1).method_27692(class_124.field_1056), px + W/2 - field_22793.method_1727(msg1)/2, centerY - 6, 0xAAAAAA, false);
            gfx.method_51439(field_22793, class_2561.method_43470(msg2).method_27692(class_124.field_1056), px + W/2 - field_22793.method_1727(msg2)/2, centerY + 6, 0xAAAAAA, false);
            return;
        }

        int y = py + HEADER_H + 24;

        int color = selectedEntry.category() != null ? categoryColors.getOrDefault(selectedEntry.category(), 0xFFFFFF) : 0xFFFFFF;
        String title = selectedEntry.title();
        // A title too wide for 236 px is cut to fit together with a trailing "...".
        if (field_22793.method_1727(title) > contentWidth) {
            title = field_22793.method_27523(title, contentWidth - field_22793.method_1727("...")) + "...";
        }
        gfx.method_51439(field_22793, class_2561.method_43470(title).method_27692(class_124.field_1067), lx, y, color, false);
        y += 12;

        // A 1 px divider in the category color, directly under the title.
        gfx.method_25294(lx, y, lx + contentWidth, y + 1, color);
        y += 4;

        String[] tags = selectedEntry.tags();
        if (tags != null && tags.length > 0) {
            String tagText = String.join(", ", tags);
            List<class_5481> tagLines = field_22793.method_1728(
                    class_2561.method_43470(tagText).method_27695(new class_124[]{class_124.field_1080, class_124.field_1056}),
                    contentWidth
            );
            for (class_5481 line : tagLines) {
                gfx.method_51430(field_22793, line, lx, y, 0x888888, false);
                y += 10;
            }
            y += 4;
        }

        if (wrappedLines != null) {
            long currentTime = System.currentTimeMillis();
            int totalChars = getTotalChars();
            // Advances by CHARS_PER_TICK on each rendered frame that comes more than 16 ms after
            // the last step, so the speed depends on the frame rate up to that limit. Once
            // typewriterComplete is set, this stops.
            if (!typewriterComplete && currentTime - lastUpdateTime > 16L && typewriterChars < totalChars) {
                typewriterChars = Math.min(totalChars, typewriterChars + CHARS_PER_TICK);
                lastUpdateTime = currentTime;
                if (typewriterChars >= totalChars) {
                    typewriterComplete = true;
                }
            }

            int textAreaHeight = getTextAreaHeight();
            int visibleLines = textAreaHeight / 10;
            int from = textScroll;
            // Draws only the lines inside the scroll window, 10 px apart.
            int to = Math.min(wrappedLines.size(), textScroll + visibleLines);

            // Characters of the lines scrolled out above count as already revealed
            int charsRendered = 0;
            for (int i = 0; i < from; i++) {
                charsRendered += getLineLength(wrappedLines.get(i));
            }

            // Example: with line lengths 40 and 35 and typewriterChars = 50, the first line is
            // drawn whole. The second gets its first 10 code points, and drawing stops there.
            for (int i = from; i < to; i++) {
                class_5481 line = wrappedLines.get(i);
                int lineLen = getLineLength(line);
                if (charsRendered + lineLen <= typewriterChars) {
                    gfx.method_51430(field_22793, line, lx, y, 0xFFFFFF, false);
                    charsRendered += lineLen;
                    y += 10;
                    continue;
                }
                // The partial line is rebuilt from its code points as plain text, so that prefix
                // is drawn without the line's styling.
                if (charsRendered < typewriterChars) {
                    int remaining = typewriterChars - charsRendered;
                    StringBuilder sb = new StringBuilder();
                    line.accept((index, style, codePoint) -> {
                        sb.appendCodePoint(codePoint);
                        return true;
                    });
                    String partial = sb.substring(0, Math.min(remaining, sb.length()));
                    gfx.method_51439(field_22793, class_2561.method_43470(partial), lx, y, 0xFFFFFF, false);
                }
                // Stops at the first line that is not fully revealed, so no lines below it are
                // drawn yet.
                return;
            }
        }
    }

    /**
     * Sums the code points of every wrapped line. It is recounted on each call, and the render
     * method calls it every frame.
     */
    private int getTotalChars() {
        if (wrappedLines == null) return 0;
        int total = 0;
        for (class_5481 line : wrappedLines) {
            total += getLineLength(line);
        }
        return total;
    }

    /**
     * Counts code points by visiting the line and returning true each time so that the visit goes
     * on to the end.
     */
    private int getLineLength(class_5481 line) {
        int[] count = {0};
        line.accept((index, style, codePoint) -> {
            count[0]++;
            return true;
        });
        return count[0];
    }

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // In the entry view, scrolling first finishes the reveal and then moves by the wheel
        // amount. Example: textScroll 5 with amount 1 gives 4, clamped to 0..textMaxScroll.
        if (currentState == BookState.ENTRY_VIEW && wrappedLines != null) {
            if (!typewriterComplete) {
                typewriterChars = getTotalChars();
                typewriterComplete = true;
            }
            textScroll = (int) Math.max(0, Math.min(textMaxScroll, textScroll - amount));
            method_25426();
            return true;
        }
        // Lists only consume the wheel when there is something to scroll. Otherwise the event goes
        // to the super method.
        if ((currentState == BookState.CATEGORY_LIST || currentState == BookState.ENTRY_LIST) && maxScroll > 0) {
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
            method_25426();
            return true;
        }
        return super.method_25401(mx, my, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the search field has focus it gets the key first, so the key check below cannot
        // close the screen during typing.
        if (searchField != null && searchField.method_25370()) {
            return searchField.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
        }
        // Closes the screen when the key matches the binding at field_22787.field_1690.field_1822.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Characters go to the search field first, and only ones it does not take reach the super
        // method.
        if (searchField != null && searchField.method_25400(chr, modifiers)) return true;
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A left click skips the typewriter animation
        if (currentState == BookState.ENTRY_VIEW && !typewriterComplete && button == 0) {
            typewriterChars = getTotalChars();
            typewriterComplete = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25432() {
        // Resets the query and navigation, so if this instance is shown again it opens at the
        // category list with an empty search. selectedCategory and scrollOffset are left as they
        // are.
        super.method_25432();
        searchQuery = "";
        currentEntries = null;
        currentState = BookState.CATEGORY_LIST;
        selectedEntry = null;
        wrappedLines = null;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Maps the five category colors to the prefix used in category labels. Any other value gets
     * the same prefix as white.
     */
    private String colorToSection(int color) {
        return switch (color) {
            case 0x00FF00 -> "§a";
            case 0x3399FF -> "§9";
            case 0xAA00FF -> "§5";
            case 0xFFFF55 -> "§e";
            case 0xFF5555 -> "§c";
            default -> "§f";
        };
    }
}
