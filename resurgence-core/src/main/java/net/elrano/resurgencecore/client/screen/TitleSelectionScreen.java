/*
 * Shows a client screen that lists configured titles, first as category buttons and then one title
 * per button, and lets the player pick an unlocked one. The constructor reads every enabled entry
 * from TitlesConfig into allTitles and titlesByCategory once; after that, filteredTitles,
 * currentState, selectedCategory and scrollOffset decide what method_25426 lays out. Every change
 * of view (a category click, a search edit, a scroll or the back button) writes those fields first
 * and then calls method_25426, which clears the widgets and builds them again. Picking a title
 * sends its id over NetworkHandler.SET_TITLE_CHANNEL, and the render method draws the header text
 * from ClientTitleData.
 */
package net.elrano.resurgencecore.client.screen;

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
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class TitleSelectionScreen extends class_437 {
    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    /**
     * Panel size in pixels; the panel is centred in method_25426 and the background texture is
     * drawn at exactly this size.
     */
    private static final int W = 260;
    private static final int H = 250;
    private static final int HEADER_H = 32;
    private static final int CONTENT_PADDING = 12;
    private static final int FOOTER_H = 28;
    private static final int LIST_ITEM_H = 22;
    
    /**
     * Display order of the category buttons; buildTitleData keeps only categories named here, so a
     * label missing from this list would vanish from the category view.
     */
    private static final List<String> CATEGORY_ORDER = Arrays.asList(
        "Player Level", "Bosses", "Story", "Items", "Cosmetic", "Events", "Special"
    );

    /**
     * Top-left corner of the centred panel, recomputed on every rebuild so the layout follows the
     * window size.
     */
    private int px, py;
    
    // State management
    private enum BookState { CATEGORY_LIST, TITLE_LIST }
    private BookState currentState = BookState.CATEGORY_LIST;
    /**
     * Holds a category label, "Search Results" while a search has matches, or null on the category
     * list; the title list header shows it.
     */
    private String selectedCategory = null;
    
    // Search functionality
    private class_342 searchField;
    /**
     * Always trimmed and lower-cased, so it can be compared directly with lower-cased title text.
     */
    private String searchQuery = "";
    
    // Data
    private Map<String, List<TitleEntry>> titlesByCategory;
    private List<TitleEntry> allTitles;
    /**
     * Rows shown by the title list: all titles, one category's titles, or the search matches.
     */
    private List<TitleEntry> filteredTitles;
    private int scrollOffset = 0;
    /**
     * Highest allowed scrollOffset for the current filteredTitles, set by buildTitleList and read
     * by the arrow buttons and the mouse wheel handler.
     */
    private int maxScroll = 0;

    /**
     * Pairs a config id and its config entry with the category label it was loaded under, so
     * search and tooltips can use the category text.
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

    public TitleSelectionScreen() {
        super(class_2561.method_43470("Titles"));
        this.buildTitleData();
    }

    /**
     * Runs once per screen instance; titles enabled or added in the config later appear only on a
     * new instance.
     */
    private void buildTitleData() {
        allTitles = new ArrayList<>();
        titlesByCategory = new LinkedHashMap<>();
        
        // Collect all titles by category from config
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.playerLevelTitles, "Player Level");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.bossTitles, "Bosses");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.storyTitles, "Story");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.itemTitles, "Items");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.cosmeticTitles, "Cosmetic");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.eventTitles, "Events");
        addTitlesFromConfigCategory(TitlesConfig.INSTANCE.specialTitles, "Special");
        
        // Order the categories
        Map<String, List<TitleEntry>> sortedCategories = new LinkedHashMap<>();
        
        // Add categories in the predefined order
        for (String category : CATEGORY_ORDER) {
            // A category with no enabled titles never got a key in addTitlesFromConfigCategory, so
            // it is left out here and gets no button.
            if (titlesByCategory.containsKey(category)) {
                sortedCategories.put(category, titlesByCategory.get(category));
            }
        }
        
        titlesByCategory = sortedCategories;
        // Starts with every title so the list has data even before any search or category click.
        filteredTitles = new ArrayList<>(allTitles);
    }

    private void addTitlesFromConfigCategory(Map<String, TitlesConfig.TitleEntry> configMap, String category) {
        for (var e : configMap.entrySet()) {
            // Skip disabled titles
            if (!e.getValue().enabled) continue;
    
            TitleEntry te = new TitleEntry(e.getKey(), e.getValue(), category);
            allTitles.add(te);
            // computeIfAbsent creates a category's list only when its first enabled title arrives.
            titlesByCategory
                .computeIfAbsent(category, k -> new ArrayList<>())
                .add(te);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
    
        // Tick the search field
        if (searchField != null)
            searchField.method_1865();
    }
    

    @Override
    protected void method_25426() {
        // Centres the panel; for example a 427-pixel-wide window gives px = (427 - 260) / 2 = 83.
        this.px = (this.field_22789 - W) / 2;
        this.py = (this.field_22790 - H) / 2;
    
        method_37067();  // vanilla method to clear all children
        // The search field is rebuilt in both states, so it stays at the top whichever list is
        // shown.
        buildSearchField();
        switch (currentState) {
            case CATEGORY_LIST -> buildCategoryList();
            case TITLE_LIST    -> buildTitleList();
        }
    }
    
    

    private void buildSearchField() {
        int fieldW = W - 48;
        class_342 previous = searchField;
        // The field spans from px + 12 to px + 224, leaving room at the right edge for the
        // 18-pixel settings button at px + 230.
        searchField = new class_342(this.field_22793, px + CONTENT_PADDING, py + 6, fieldW, 16,
                                    class_2561.method_43470("Search"));
        searchField.method_1880(50);
        searchField.method_47404(class_2561.method_43470("Search titles...").method_27692(class_124.field_1080));
        searchField.method_1856(true);
        // The text stays as typed while it still gives the query, and the focus stays with the
        // field, so typing goes on.
        String typed = previous != null ? previous.method_1882() : "";
        // If the trimmed, lower-cased typed text no longer equals searchQuery, for example after
        // the back button cleared the query, the field takes searchQuery instead of the old text.
        searchField.method_1852(typed.trim().toLowerCase().equals(searchQuery) ? typed : searchQuery);
        searchField.method_1863(this::onSearchChanged);
        this.method_37063(searchField);
        // Focus is moved to the new field only when the replaced one had it, so a rebuild from a
        // click does not grab focus.
        if (previous != null && previous.method_25370()) this.method_25395(searchField);

        // Settings button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2699"), (b) -> openSettingsScreen())
                .method_46434(px + W - CONTENT_PADDING - 18, py + 5, 18, 18)
                .method_46431());
    }

    private void onSearchChanged(String query) {
        searchQuery = query.trim().toLowerCase();
        // Each new query starts from the first row; a stale offset could point past the shorter
        // filtered list.
        scrollOffset = 0;

        // With an empty query the view returns to the category list only when no category is
        // selected; otherwise the title list stays open and now shows all titles.
        if (searchQuery.isEmpty()) {
            // Clear search - show all titles
            filteredTitles = new ArrayList<>(allTitles);
            if (selectedCategory == null) {
                currentState = BookState.CATEGORY_LIST;
            }
        } else {
            // Filter titles and switch to title list view
            filteredTitles = allTitles.stream()
                .filter(title -> 
                    title.data.displayName.toLowerCase().contains(searchQuery) ||
                    title.data.acquireHint.toLowerCase().contains(searchQuery) ||
                    title.category.toLowerCase().contains(searchQuery)
                )
                .collect(Collectors.toList());
            
            // Auto-switch to title list when searching
            if (!filteredTitles.isEmpty()) {
                // When nothing matches, the state and header stay as they were and only
                // filteredTitles becomes empty.
                currentState = BookState.TITLE_LIST;
                selectedCategory = "Search Results";
            }
        }
        
        // Rebuild the screen with new filtered data
        method_25426();
    }

    private void buildCategoryList() {
        int bx = px + CONTENT_PADDING;
        // Rows begin 68 pixels below the panel top (32 header plus 36), under the search field and
        // the three header text lines drawn by the render method.
        int by = py + HEADER_H + 36; // Space for search field and status info

        List<String> categories = new ArrayList<>(titlesByCategory.keySet());
        
        for (int i = 0; i < categories.size(); i++) {
            String category = categories.get(i);
            List<TitleEntry> categoryTitles = titlesByCategory.get(category);
            // Counts are recomputed from ClientTitleData on every rebuild, so the numbers follow
            // unlocks without reopening the screen.
            int unlockedInCategory = (int) categoryTitles.stream()
                .filter(title -> ClientTitleData.hasUnlockedTitle(title.id))
                .count();
            
            String colorCode = getCategoryColorCode(category);
            // The label shows the category colour, then the count in dark grey; for example
            // "Bosses (2/5)" when 2 of the 5 boss titles are unlocked.
            String label = colorCode + category + " \u00a78(" + unlockedInCategory + "/" + categoryTitles.size() + ")";

            final String cat = category;
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label), (b) -> {
                    selectedCategory = cat;
                    currentState = BookState.TITLE_LIST;
                    scrollOffset = 0;
                    // Copies the category list so later filtering never changes titlesByCategory.
                    filteredTitles = new ArrayList<>(titlesByCategory.get(cat));
                    method_25426();
                })
                .method_46434(bx, by + i * 24, W - CONTENT_PADDING * 2, 22)
                .method_46431());
        }
    }

    private void buildTitleList() {
        int bx = px + CONTENT_PADDING;
        int contentStartY = py + HEADER_H + 36; // Space for search field and status info
        int contentEndY = py + H - FOOTER_H;
        // The list area runs from py + 68 to py + 222, which is 154 pixels, so 154 / 24 gives 6
        // visible rows.
        int visibleRows = (contentEndY - contentStartY) / 24;

        // Calculate scroll
        maxScroll = Math.max(0, filteredTitles.size() - visibleRows);
        // Clamps an offset left over from a longer list, so from never passes the end of
        // filteredTitles.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Build buttons for visible titles
        int from = scrollOffset;
        int to = Math.min(filteredTitles.size(), scrollOffset + visibleRows);
        String activeTitle = ClientTitleData.getActiveTitle();

        for (int i = from; i < to; i++) {
            TitleEntry entry = filteredTitles.get(i);
            boolean unlocked = ClientTitleData.hasUnlockedTitle(entry.id);
            boolean active = entry.id.equals(activeTitle);

            String label;
            // Locked titles are checked first, so a locked title never shows the active marker
            // even if its id equals the active title.
            if (!unlocked) {
                label = "\u00a78\ud83d\udd12 " + entry.data.icon + " " + entry.data.displayName;
            } else if (active) {
                label = "\u00a7a\u2714 \u00a7f" + entry.data.icon + " \u00a76" + entry.data.displayName + " \u00a77(active)";
            } else {
                label = "\u00a77" + entry.data.icon + " \u00a7f" + entry.data.displayName;
            }

            // Row position is relative to the first visible row, so row scrollOffset is always
            // drawn at the top.
            int fy = contentStartY + (i - from) * 24;
            // Copied to a local so the click lambda captures this row's id rather than the loop
            // variable.
            String titleId = entry.id;
            
            class_4185 btn = this.method_37063(
                class_4185.method_46430(class_2561.method_43470(label), (b) -> handleTitleClick(titleId))
                    .method_46434(bx, fy, W - CONTENT_PADDING * 2, 22)
                    .method_46436(class_7919.method_47407(
                        class_2561.method_43470(entry.data.acquireHint + 
                            "\n\u00a78Category: " + entry.category)))
                    .method_46431());
            // handleTitleClick checks the unlock again, so a click on a locked title sends nothing
            // either way.
            btn.field_22763 = unlocked;
        }

        // The arrow buttons sit 4 pixels right of the panel and appear only when there is room to
        // scroll in their direction; each click moves one row and rebuilds.
        if (scrollOffset > 0) this.method_37063(
            class_4185.method_46430(class_2561.method_43470("\u25b2"), (b) -> { 
                    scrollOffset = Math.max(0, scrollOffset - 1); 
                    method_25426(); 
                })
                .method_46434(px + W + 4, contentStartY, 14, 14)
                .method_46431());
        if (scrollOffset < maxScroll) this.method_37063(
            class_4185.method_46430(class_2561.method_43470("\u25bc"), (b) -> { 
                    scrollOffset = Math.min(maxScroll, scrollOffset + 1); 
                    method_25426(); 
                })
                .method_46434(px + W + 4, contentEndY - 14, 14, 14)
                .method_46431());

        this.method_37063(
            class_4185.method_46430(class_2561.method_43470("\u2190 Back"), (b) -> { 
                    // Back resets the selection, scroll and query together; the next
                    // buildSearchField then finds the old typed text no longer matching
                    // searchQuery and clears the field.
                    currentState = BookState.CATEGORY_LIST; 
                    selectedCategory = null; 
                    scrollOffset = 0;
                    searchQuery = "";
                    filteredTitles = new ArrayList<>(allTitles);
                    method_25426(); 
                })
                .method_46434(bx, py + H - FOOTER_H + 2, 78, 20)
                .method_46431());
    }

    private void handleTitleClick(String titleId) {
        if (!ClientTitleData.hasUnlockedTitle(titleId)) {
            return;
        }

        // The packet carries only the title id as a string; nothing changes locally apart from the
        // rebuild below.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(titleId);
        ClientPlayNetworking.send(NetworkHandler.SET_TITLE_CHANNEL, buf);
        // Rebuilding makes the labels read ClientTitleData.getActiveTitle again, so the active
        // marker reflects whatever that returns by now.
        method_25426();
    }

    private void openSettingsScreen() {
        // No screen is opened when field_22787 is null; TitleSettingsScreen receives this screen
        // as its argument.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(new TitleSettingsScreen(this));
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx); // Background
        // Draws the whole 260 by 250 texture unscaled at the panel corner.
        ctx.method_25290(BACKGROUND_TEXTURE, px, py, 0, 0, W, H, W, H);

        // Header info based on state
        int headerY = py + HEADER_H - 8;
        
        switch (currentState) {
            case CATEGORY_LIST -> {
                ctx.method_51439(this.field_22793,
                        class_2561.method_43470("\u00a76Title Categories"),
                        px + CONTENT_PADDING, headerY, 0xFFFFFF, false);
                
                String activeTitle = ClientTitleData.getActiveTitle();
                String activeTitleName = "None";
                // A null or empty id, or an id unknown to TitlesConfig, leaves the name as "None".
                if (activeTitle != null && !activeTitle.isEmpty()) {
                    TitlesConfig.TitleEntry activeTitleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
                    if (activeTitleEntry != null) {
                        activeTitleName = activeTitleEntry.icon + " " + activeTitleEntry.displayName;
                    }
                }
                ctx.method_51439(this.field_22793,
                        class_2561.method_43470("\u00a77Active: \u00a7f" + activeTitleName),
                        px + CONTENT_PADDING, headerY + 12, 0xFFFFFF, false);
                
                // Counts only enabled titles, since allTitles holds no disabled ones, so the total
                // matches the category counts added together.
                int unlockedCount = (int) allTitles.stream()
                    .filter(title -> ClientTitleData.hasUnlockedTitle(title.id))
                    .count();
                ctx.method_51439(this.field_22793,
                        class_2561.method_43470("\u00a78Unlocked: " + unlockedCount + "/" + allTitles.size()),
                        px + CONTENT_PADDING, headerY + 22, 0xFFFFFF, false);
            }
            case TITLE_LIST -> {
                // "All Titles" shows only if the state is TITLE_LIST with no selected category;
                // "Search Results" and that fallback have no colour case and come out white.
                String categoryName = selectedCategory != null ? selectedCategory : "All Titles";
                String colorCode = getCategoryColorCode(categoryName);
                ctx.method_51439(this.field_22793,
                        class_2561.method_43470(colorCode + categoryName),
                        px + CONTENT_PADDING, headerY, 0xFFFFFF, false);

                String activeTitle = ClientTitleData.getActiveTitle();
                String activeTitleName = "None";
                if (activeTitle != null && !activeTitle.isEmpty()) {
                    TitlesConfig.TitleEntry activeTitleEntry = TitlesConfig.INSTANCE.getTitle(activeTitle);
                    if (activeTitleEntry != null) {
                        activeTitleName = activeTitleEntry.icon + " " + activeTitleEntry.displayName;
                    }
                }
                ctx.method_51439(this.field_22793,
                        class_2561.method_43470("\u00a77Active: \u00a7f" + activeTitleName),
                        px + CONTENT_PADDING, headerY + 12, 0xFFFFFF, false);
            }
        }

        // The superclass call comes after the texture and header text, so whatever it draws lands
        // on top of them.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // The wheel scrolls only in the title list and only when rows are hidden; otherwise the
        // event goes to the superclass.
        if (currentState == BookState.TITLE_LIST && maxScroll > 0) {
            // The offset moves against the wheel amount and is clamped to 0..maxScroll; for
            // example offset 2 with amount 1 gives 1, and amount -3 at offset 3 with maxScroll 4
            // gives 4.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
            method_25426();
            return true;
        }
        return super.method_25401(mx, my, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Handle search field input
        if (searchField != null && searchField.method_25370()) {
            // While the search field is focused, it gets keys first, so the close check below
            // cannot fire while typing.
            return searchField.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
        }
        // Close on the inventory key
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Forward character input to search field
        if (searchField != null && searchField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Clear search when closing
        searchQuery = "";
        filteredTitles = new ArrayList<>(allTitles);
        currentState = BookState.CATEGORY_LIST;
        selectedCategory = null;
        scrollOffset = 0;
    }

    @Override
    public boolean method_25421() { return false; }

    // Helper method to get category colors
    private String getCategoryColorCode(String category) {
        // The returned prefix is a section-sign colour code placed before the label text; gold is
        // shared by "Items" and "Special", and any other label falls back to white.
        return switch (category) {
            case "Player Level" -> "\u00a7a"; // Green
            case "Bosses" -> "\u00a7c";       // Red
            case "Story" -> "\u00a7d";        // Magenta
            case "Items" -> "\u00a76";        // Gold
            case "Cosmetic" -> "\u00a79";     // Blue
            case "Events" -> "\u00a7b";       // Aqua
            case "Special" -> "\u00a76";      // Gold
            default -> "\u00a7f";             // White
        };
    }
}
