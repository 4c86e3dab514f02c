/*
 * Builds level-keyed tables of the items and bosses named in two requirement configs, then shows
 * them in a panel with two states: a scrollable list of levels and a detail page for one selected
 * level. The tables are built once, in the constructor. Every click, scroll step or search edit
 * changes the shared fields (currentState, selectedLevel, scrollOffset, filteredLevels,
 * searchQuery) and then calls method_25426. That method recomputes the panel position and rebuilds
 * every widget from those fields alone. During a rebuild, header lines and item icons are recorded
 * in side lists, and method_25394 draws them after the widgets; the search field is recreated on
 * each rebuild and carries over its text and focus.
 */
package net.elrano.resurgencecore.client.screen;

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
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class LevelUnlocksScreen extends class_437 {

    private static final class_2960 BACKGROUND_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    /**
     * Panel size and layout constants in pixels; list rows use LIST_ITEM_H plus a 2-pixel gap,
     * while detail rows use LIST_ITEM_H alone.
     */
    private static final int W             = 260;
    private static final int H             = 250;
    private static final int HEADER_H      = 32;
    private static final int CONTENT_PADDING = 12;
    private static final int FOOTER_H      = 28;
    private static final int LIST_ITEM_H   = 22;
    private static final int ITEM_SIZE     = 16;

    /**
     * Both configs are read once, when the tables are built; a null instance simply leaves its
     * table empty.
     */
    private static final ItemLevelRequirementsConfig ITEM_CONFIG = ItemLevelRequirementsConfig.INSTANCE;
    private static final BossLevelRequirementsConfig BOSS_CONFIG = BossLevelRequirementsConfig.INSTANCE;

    private enum ScreenState {
        LEVEL_LIST,
        LEVEL_DETAIL
    }

    /**
     * The state picks which build method runs on every rebuild and which title block is drawn;
     * selectedLevel stays -1 only when no level exists at all.
     */
    private ScreenState currentState = ScreenState.LEVEL_LIST;
    private int selectedLevel = -1;

    /**
     * Holds the trimmed, lower-cased query, so buildSearchField can compare the field's raw text
     * against it after a rebuild.
     */
    private String searchQuery = "";
    private class_342 searchField;

    /**
     * Both count rows or entries, not pixels; maxScroll is recomputed by whichever build ran last,
     * and the wheel handler clamps against it.
     */
    private int scrollOffset = 0;
    private int maxScroll    = 0;

    /**
     * TreeMaps keep levels in ascending order; allLevels is the union of both key sets, and
     * filteredLevels is the subset that matches the current query.
     */
    private Map<Integer, List<class_1799>> itemsByLevel;
    private Map<Integer, List<BossInfo>> bossesByLevel;
    private Set<Integer> allLevels;
    private Set<Integer> filteredLevels;

    /**
     * Top-left corner of the centred panel, recomputed on every rebuild so a resized window stays
     * centred.
     */
    private int px;
    private int py;

    /**
     * Cleared at the start of every rebuild, filled by buildLevelDetail, and read on every frame
     * by method_25394; button and text positions are fixed when they are added.
     */
    private final List<ButtonIconMapping> iconMappings = new ArrayList<>();
    private final List<HeaderText> headerTexts = new ArrayList<>();

    /**
     * Reset on each frame and set again only while the cursor is over an icon, so the tooltip
     * disappears as soon as the cursor leaves.
     */
    private class_1799 hoveredItem = null;
    private int tooltipX = 0;
    private int tooltipY = 0;

    /**
     * The data is built here and never rebuilt, so config contents and the starting selection
     * reflect the moment this object is created.
     */
    public LevelUnlocksScreen() {
        super(class_2561.method_43470("Level Unlocks"));
        buildUnlockData();
    }

    /**
     * Fills both level maps from the configs, orders each level's entries, gathers the level sets,
     * and picks the starting selection.
     */
    private void buildUnlockData() {
        itemsByLevel = new TreeMap<>();
        bossesByLevel = new TreeMap<>();

        if (ITEM_CONFIG != null) {
            for (Map.Entry<String, Integer> entry : ITEM_CONFIG.item_requirements.entrySet()) {
                String itemId = entry.getKey();
                int level = entry.getValue();
                try {
                    // An id string the constructor rejects throws, and the empty catch below skips
                    // that entry without affecting the others.
                    class_2960 id = new class_2960(itemId);
                    class_1792 item = class_7923.field_41178.method_10223(id);
                    // An entry is kept only when the lookup returns a value and method_10250 also
                    // reports the id as present, so ids the registry does not hold add nothing.
                    if (item != null && class_7923.field_41178.method_10250(id)) {
                        itemsByLevel.computeIfAbsent(level, k -> new ArrayList<>())
                                .add(new class_1799(item));
                    }
                } catch (Exception ignored) {}
            }

            // Items are ordered by category rank, then, when both are armor, by set prefix, slot
            // rank and name, and otherwise by display name, ignoring case. For example,
            // "iron_helmet" and "iron_boots" both rank 1 and share the set "iron", so their slot
            // ranks decide the order.
            for (List<class_1799> items : itemsByLevel.values()) {
                items.sort((a, b) -> {
                    int typeA = getItemTypePriority(a);
                    int typeB = getItemTypePriority(b);
                    if (typeA != typeB) return Integer.compare(typeA, typeB);

                    boolean aArmor = a.method_7909() instanceof class_1738;
                    boolean bArmor = b.method_7909() instanceof class_1738;
                    if (aArmor && bArmor) {
                        String setA = getArmorSet(a);
                        String setB = getArmorSet(b);
                        int setCompare = setA.compareTo(setB);
                        if (setCompare != 0) return setCompare;
                        int slotCompare = getArmorSlotPriority(a).compareTo(getArmorSlotPriority(b));
                        if (slotCompare != 0) return slotCompare;
                        return a.method_7964().getString().compareToIgnoreCase(b.method_7964().getString());
                    }
                    return a.method_7964().getString().compareToIgnoreCase(b.method_7964().getString());
                });
            }
        }

        // Bosses follow the same id validation and silent skipping as items, keyed by the
        // configured level.
        if (BOSS_CONFIG != null) {
            for (Map.Entry<String, Integer> entry : BOSS_CONFIG.boss_requirements.entrySet()) {
                String entityId = entry.getKey();
                int level = entry.getValue();
                try {
                    class_2960 id = new class_2960(entityId);
                    class_1299<?> entityType = class_7923.field_41177.method_10223(id);
                    if (entityType != null && class_7923.field_41177.method_10250(id)) {
                        String displayName = getFormattedBossName(entityId, entityType);
                        bossesByLevel.computeIfAbsent(level, k -> new ArrayList<>())
                                .add(new BossInfo(entityId, displayName, entityType));
                    }
                } catch (Exception ignored) {}
            }
            for (List<BossInfo> bosses : bossesByLevel.values()) {
                // Boss names are compared with plain String order, which is case-sensitive, unlike
                // item names.
                bosses.sort(Comparator.comparing(b -> b.displayName));
            }
        }

        // Every level that has at least one item or boss appears once, in ascending order.
        allLevels = new TreeSet<>();
        allLevels.addAll(itemsByLevel.keySet());
        allLevels.addAll(bossesByLevel.keySet());
        filteredLevels = new TreeSet<>(allLevels);

        // The player's own level is selected when it has unlocks; otherwise the lowest level is
        // selected. With levels {5, 10} and player level 7, selectedLevel becomes 5.
        int playerLevel = ClientLevelData.getLevel();
        if (filteredLevels.contains(playerLevel)) {
            selectedLevel = playerLevel;
        } else if (!filteredLevels.isEmpty()) {
            selectedLevel = filteredLevels.iterator().next();
        }
    }

    @Override
    public void method_25393() {
        // searchField is null only before the first layout, so the check covers a tick that
        // arrives before method_25426.
        super.method_25393();
        if (searchField != null) searchField.method_1865();
    }

    @Override
    protected void method_25426() {
        // With a window 400 pixels wide, px = (400 - 260) / 2 = 70.
        px = (this.field_22789 - W) / 2;
        py = (this.field_22790 - H) / 2;
        method_37067();
        // Both lists are cleared here so that icons and headers from the previous layout are not
        // drawn over the new one.
        iconMappings.clear();
        headerTexts.clear();

        // The search field is added first in both states, so it stays at the top of the panel
        // above the list or detail rows.
        buildSearchField();

        // Only one of the two builds runs, and each sets its own maxScroll and clamps scrollOffset
        // to it.
        switch (currentState) {
            case LEVEL_LIST -> buildLevelList();
            case LEVEL_DETAIL -> buildLevelDetail();
        }
    }

    private void buildSearchField() {
        // The field spans the padded width, 260 - 24 = 236 pixels.
        int fieldW = W - CONTENT_PADDING * 2;
        class_342 previous = searchField;
        searchField = new class_342(field_22793, px + CONTENT_PADDING, py + 6, fieldW, 16, class_2561.method_43470("Search"));
        searchField.method_1880(50);
        searchField.method_47404(class_2561.method_43470("Search levels, items, bosses...").method_27692(class_124.field_1080));
        searchField.method_1856(true);
        // The text is restored before the responder is attached, so restoring it cannot run
        // onSearchChanged, which would start another rebuild from inside this one. The text stays as
        // typed while it still gives the query, and the focus stays with the field, so typing goes on.
        String typed = previous != null ? previous.method_1882() : "";
        // If the user typed "  Iron", the query is "iron" and the raw text is kept with its case
        // and spaces. After method_25432 clears the query, the old text no longer matches it, so
        // the field starts empty.
        searchField.method_1852(typed.trim().toLowerCase().equals(searchQuery) ? typed : searchQuery);
        searchField.method_1863(this::onSearchChanged);
        method_37063(searchField);
        // Only a previously focused field passes its focus on, so opening the screen does not
        // focus the search field by itself.
        if (previous != null && previous.method_25370()) method_25395(searchField);
    }

    /**
     * Runs on each text change: it recomputes filteredLevels from allLevels, resets the scroll to
     * the top and rebuilds the layout.
     */
    private void onSearchChanged(String query) {
        searchQuery = query.trim().toLowerCase();
        scrollOffset = 0;
        if (searchQuery.isEmpty()) {
            filteredLevels = new TreeSet<>(allLevels);
        } else {
            filteredLevels = new TreeSet<>();
            // A level matches by its number, a boss name or an item name
            for (int level : allLevels) {
                // A level matches when its decimal form contains the query, so "1" matches levels
                // 1, 10 and 21, and the name checks are skipped for that level.
                if (String.valueOf(level).contains(searchQuery)) {
                    filteredLevels.add(level);
                    continue;
                }
                List<BossInfo> bosses = bossesByLevel.getOrDefault(level, Collections.emptyList());
                boolean bossMatch = bosses.stream().anyMatch(boss -> boss.displayName.toLowerCase().contains(searchQuery));
                if (bossMatch) { filteredLevels.add(level); continue; }
                List<class_1799> items = itemsByLevel.getOrDefault(level, Collections.emptyList());
                boolean itemMatch = items.stream().anyMatch(stack -> stack.method_7964().getString().toLowerCase().contains(searchQuery));
                if (itemMatch) { filteredLevels.add(level); }
            }
        }
        // When the filter drops the selected level, the lowest remaining level becomes selected.
        // If nothing matches, the old selection is kept, so the detail page can still show a level
        // outside the list.
        if (!filteredLevels.isEmpty() && !filteredLevels.contains(selectedLevel)) {
            selectedLevel = filteredLevels.iterator().next();
        }
        // The rebuild replaces the field that fired this callback; buildSearchField carries its
        // text and focus over.
        this.method_25426();
    }

    private void buildLevelList() {
        int bx = px + CONTENT_PADDING;
        int contentStartY = py + HEADER_H + 24;
        int contentEndY = py + H - FOOTER_H;
        // The list spans py+56 to py+222, 166 pixels, and 166 / 24 = 6 rows.
        int visibleRows = (contentEndY - contentStartY) / (LIST_ITEM_H + 2);
        List<Integer> levelList = new ArrayList<>(filteredLevels);
        // With 10 filtered levels and 6 rows, maxScroll = 4, and offset 4 shows levels at indices
        // 4 to 9.
        maxScroll = Math.max(0, levelList.size() - visibleRows);
        // The clamp is needed because a narrower filter can leave the old offset past the end of
        // the list.
        scrollOffset = Math.min(scrollOffset, maxScroll);
        int playerLevel = ClientLevelData.getLevel();
        int from = scrollOffset;
        int to   = Math.min(levelList.size(), scrollOffset + visibleRows);
        for (int i = from; i < to; i++) {
            int level = levelList.get(i);
            // A level counts as unlocked once the player's level is equal to it or higher.
            boolean isUnlocked = level <= playerLevel;
            int itemCount = itemsByLevel.getOrDefault(level, Collections.emptyList()).size();
            int bossCount = bossesByLevel.getOrDefault(level, Collections.emptyList()).size();
            // The count in parentheses is items plus bosses for that level.
            int totalCount = itemCount + bossCount;
            String label;
            if (!isUnlocked) {
                // Locked levels get a different prefix from unlocked ones; the rest of the label
                // is the same.
                label = "\u00a78\ud83d\udd12 Level " + level + " \u00a78(" + totalCount + ")";
            } else {
                label = "\u00a7aLevel " + level + " \u00a78(" + totalCount + ")";
            }
            // The row index is relative to the first visible row, so the first row shown always
            // sits at contentStartY.
            final int fy = contentStartY + (i - from) * (LIST_ITEM_H + 2);
            final int lv = level;
            // Clicking a level opens its detail page from the top, and the rebuild then runs
            // buildLevelDetail.
            method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> {
                selectedLevel = lv;
                currentState = ScreenState.LEVEL_DETAIL;
                scrollOffset = 0;
                this.method_25426();
            }).method_46434(bx, fy, W - CONTENT_PADDING * 2, LIST_ITEM_H).method_46431());
        }
        // The step buttons sit just outside the panel's right edge and exist only when there is
        // room to move in that direction.
        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25b2"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                this.method_25426();
            }).method_46434(px + W + 4, contentStartY, 14, 14).method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25bc"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                this.method_25426();
            }).method_46434(px + W + 4, contentEndY - 14, 14, 14).method_46431());
        }
    }

    private void buildLevelDetail() {
        // With no selection, the detail page shows no rows, no step buttons and no back button.
        if (selectedLevel == -1) return;
        int bx = px + CONTENT_PADDING;
        // Rows start 12 pixels lower than in the list, leaving room for the third title line that
        // method_25394 draws at contentY + 22.
        int contentStartY = py + HEADER_H + 36;
        int contentEndY = py + H - FOOTER_H;
        List<class_1799> items = itemsByLevel.getOrDefault(selectedLevel, Collections.emptyList());
        List<BossInfo> bosses = bossesByLevel.getOrDefault(selectedLevel, Collections.emptyList());

        // Every entry takes exactly one row, headers and spacers included, so scrolling moves one
        // entry at a time.
        List<RenderableEntry> allEntries = new ArrayList<>();
        if (!bosses.isEmpty()) {
            allEntries.add(RenderableEntry.header("Bosses", 0xFF5555));
            for (BossInfo boss : bosses) allEntries.add(RenderableEntry.boss(boss));
            allEntries.add(RenderableEntry.spacer());
        }
        if (!items.isEmpty()) {
            // Items are grouped by display name, not by namespace, so several namespaces that map
            // to one name share a group. Within each group, items keep the order set by the sort
            // in buildUnlockData.
            Map<String, List<class_1799>> itemsByMod = items.stream()
                    .collect(Collectors.groupingBy(stack ->
                            getModDisplayName(class_7923.field_41178.method_10221(stack.method_7909()).method_12836())
                    ));
            List<String> sortedMods = new ArrayList<>(itemsByMod.keySet());
            // Vanilla items always come first
            sortedMods.sort((a, b) -> {
                if (a.equals("Minecraft")) return -1;
                if (b.equals("Minecraft")) return 1;
                return a.compareTo(b);
            });
            for (String modName : sortedMods) {
                List<class_1799> modItems = itemsByMod.get(modName);
                // Categories come back in a fixed order, and items inside each category keep their
                // sorted order.
                Map<String, List<class_1799>> itemsByCategory = groupItemsByCategory(modItems);
                allEntries.add(RenderableEntry.modHeader(modName));
                for (var categoryEntry : itemsByCategory.entrySet()) {
                    List<class_1799> categoryItems = categoryEntry.getValue();
                    // Every category key is always present, so empty ones must be skipped here to
                    // avoid headers with nothing under them.
                    if (categoryItems.isEmpty()) continue;
                    allEntries.add(RenderableEntry.categoryHeader(categoryEntry.getKey()));
                    for (class_1799 stack : categoryItems) allEntries.add(RenderableEntry.item(stack));
                }
                allEntries.add(RenderableEntry.spacer());
            }
        }

        final int rowH = LIST_ITEM_H;
        // Detail rows span py+68 to py+222, 154 pixels, and 154 / 22 = 7 entries.
        int visibleRows = (contentEndY - contentStartY) / rowH;
        maxScroll = Math.max(0, allEntries.size() - visibleRows);
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int from = scrollOffset;
        int to   = Math.min(allEntries.size(), scrollOffset + visibleRows);
        int currentY = contentStartY;
        // Only entries from scrollOffset onward that fit are built, and each one advances currentY
        // by one row.
        for (int i = from; i < to; i++) {
            RenderableEntry entry = allEntries.get(i);
            switch (entry.type) {
                // Headers are not widgets: they are queued as text and drawn after the widgets in
                // method_25394.
                case HEADER -> headerTexts.add(new HeaderText(entry.text, bx, currentY + 4, entry.color, true));
                case MOD_HEADER -> headerTexts.add(new HeaderText(entry.text, bx, currentY + 4, 0xFFFF55, true));
                // Category names are indented by two spaces and drawn without bold, under their
                // bold group header.
                case CATEGORY_HEADER -> headerTexts.add(new HeaderText("  " + entry.text, bx, currentY + 4, 0xAAAAAA, false));
                case BOSS -> {
                    class_1799 bossIcon = ClientItems.createBossIcon(entry.boss.entityId);
                    // The leading spaces push the label right, clearing the icon that method_25394
                    // draws at the button's left edge plus 4.
                    String label = "      \u00a7c" + entry.boss.displayName;
                    // The click handler is empty, so the row serves only as a frame for the label
                    // and icon.
                    class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {})
                            .method_46434(bx, currentY, W - CONTENT_PADDING * 2, rowH).method_46431();
                    btn.field_22763 = false;
                    method_37063(btn);
                    // The mapping lets the render pass find this button's position and draw the
                    // boss icon on it.
                    iconMappings.add(new ButtonIconMapping(btn, bossIcon));
                }
                case ITEM -> {
                    String itemName = entry.item.method_7964().getString();
                    // The label may use the row width minus 24 pixels for the icon: 260 - 24 - 24
                    // = 212 pixels.
                    int availableWidth = W - CONTENT_PADDING * 2 - 24;
                    if (field_22793.method_1727(itemName) > availableWidth) {
                        // The name is cut to fit in 212 pixels minus the width of "...", and then
                        // "..." is appended, so the result still fits in 212.
                        itemName = field_22793.method_27523(itemName, availableWidth - field_22793.method_1727("...")) + "...";
                    }
                    String label = "      \u00a7f" + itemName;
                    class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {})
                            .method_46434(bx, currentY, W - CONTENT_PADDING * 2, rowH).method_46431();
                    btn.field_22763 = false;
                    method_37063(btn);
                    iconMappings.add(new ButtonIconMapping(btn, entry.item));
                }
            }
            // A SPACER entry creates nothing and only moves currentY down by one row.
            currentY += rowH;
        }
        // These step buttons work as in the list, but each step moves by one detail entry.
        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25b2"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                this.method_25426();
            }).method_46434(px + W + 4, contentStartY, 14, 14).method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25bc"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                this.method_25426();
            }).method_46434(px + W + 4, contentEndY - 14, 14, 14).method_46431());
        }

        // Going back keeps selectedLevel but resets the scroll, so the list opens at the top.
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2190 Back"), b -> {
            currentState = ScreenState.LEVEL_LIST;
            scrollOffset = 0;
            this.method_25426();
        }).method_46434(bx, py + H - FOOTER_H + 2, 78, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The drawing order matters: background, title text, widgets, headers and icons, the
        // dimming layer, and the tooltip last.
        method_25420(ctx);
        ctx.method_25290(BACKGROUND_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);
        hoveredItem = null;
        // Title lines start at py + 24, above the search field's row band, and sit in the 32-pixel
        // header area.
        int contentY = py + HEADER_H - 8;
        int playerLevel = ClientLevelData.getLevel();
        switch (currentState) {
            case LEVEL_LIST -> {
                ctx.method_51439(field_22793, class_2561.method_43470("\u00a76Level Unlocks"), px + CONTENT_PADDING, contentY, 0xFFFFFF, false);
                ctx.method_51439(field_22793, class_2561.method_43470("\u00a77Your Level: \u00a7a" + playerLevel), px + CONTENT_PADDING, contentY + 12, 0xFFFFFF, false);
            }
            case LEVEL_DETAIL -> {
                // The same level comparison as the list decides the title prefix here.
                boolean isUnlocked = selectedLevel <= playerLevel;
                String titleColor = isUnlocked ? "\u00a76" : "\u00a78";
                ctx.method_51439(field_22793, class_2561.method_43470(titleColor + "Level " + selectedLevel + " Unlocks"), px + CONTENT_PADDING, contentY, 0xFFFFFF, false);
                ctx.method_51439(field_22793, class_2561.method_43470("\u00a77Your Level: \u00a7a" + playerLevel), px + CONTENT_PADDING, contentY + 12, 0xFFFFFF, false);
                int itemCount = itemsByLevel.getOrDefault(selectedLevel, Collections.emptyList()).size();
                int bossCount = bossesByLevel.getOrDefault(selectedLevel, Collections.emptyList()).size();
                ctx.method_51439(field_22793, class_2561.method_43470("\u00a78Items: " + itemCount + "  Bosses: " + bossCount), px + CONTENT_PADDING, contentY + 22, 0xFFFFFF, false);
            }
        }
        // Widgets are drawn first, so the header text and icons that follow appear on top of the
        // buttons.
        super.method_25394(ctx, mouseX, mouseY, delta);
        for (HeaderText ht : headerTexts) {
            if (ht.bold) {
                ctx.method_51439(field_22793, class_2561.method_43470(ht.text).method_27692(class_124.field_1067), ht.x, ht.y, ht.color, false);
            } else {
                ctx.method_51439(field_22793, class_2561.method_43470(ht.text), ht.x, ht.y, ht.color, false);
            }
        }
        // Icon positions are read from the buttons on every frame. The hit box is the 16-pixel
        // square at button x + 4, y + 3; if icons overlapped, the last one in the list would win.
        for (ButtonIconMapping mapping : iconMappings) {
            int iconX = mapping.button.method_46426() + 4;
            int iconY = mapping.button.method_46427() + 3;
            ctx.method_51427(mapping.stack, iconX, iconY);
            if (mouseX >= iconX && mouseX < iconX + ITEM_SIZE && mouseY >= iconY && mouseY < iconY + ITEM_SIZE) {
                hoveredItem = mapping.stack;
                tooltipX = mouseX;
                tooltipY = mouseY;
            }
        }
        // Dim the content of a level the player has not reached yet
        if (currentState == ScreenState.LEVEL_DETAIL && selectedLevel > playerLevel) {
            // These bounds match the detail content area in buildLevelDetail, so the layer covers
            // exactly the rows and icons drawn above it.
            int overlayStartY = py + HEADER_H + 36;
            int overlayEndY = py + H - FOOTER_H;
            ctx.method_25294(px + CONTENT_PADDING, overlayStartY, px + W - CONTENT_PADDING, overlayEndY, 0x66000000);
        }
        // The tooltip is drawn after the dimming layer, so it stays readable on a locked level.
        if (hoveredItem != null) {
            ctx.method_51446(field_22793, hoveredItem, tooltipX, tooltipY);
        }
    }

    @Override
    public boolean method_25401(double mx, double my, double amount) {
        // The wheel is consumed only when the current view can scroll; otherwise the event goes to
        // the default handling.
        if (maxScroll > 0) {
            // A positive amount moves toward the top. From offset 3, an amount of 1.0 gives 2, and
            // -1.0 gives 4, capped at maxScroll. The cast truncates toward zero, so -0.5 from
            // offset 3 gives (int) 3.5 = 3.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
            this.method_25426();
            return true;
        }
        return super.method_25401(mx, my, amount);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the field has focus, keys go to it first, so typing a letter bound to close does
        // not close the screen.
        if (searchField != null && searchField.method_25370()) {
            return searchField.method_25404(keyCode, scanCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
        }
        // Outside the field, a key matching the binding held in field_1690.field_1822 closes the
        // screen.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typed characters go to the search field first and reach the default handling only when
        // the field does not take them.
        if (searchField != null && searchField.method_25400(chr, modifiers)) return true;
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25432() {
        super.method_25432();
        searchQuery = "";
        filteredLevels = new TreeSet<>(allLevels);
        currentState = ScreenState.LEVEL_LIST;
        scrollOffset = 0;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * entityId is passed to ClientItems.createBossIcon when a detail row is built, and displayName
     * is used for sorting, search and the row label.
     */
    private static class BossInfo {
        final String entityId;
        final String displayName;
        final class_1299<?> entityType;
        BossInfo(String entityId, String displayName, class_1299<?> entityType) {
            this.entityId = entityId;
            this.displayName = displayName;
            this.entityType = entityType;
        }
    }

    /**
     * Links a detail button to the stack drawn over its left edge.
     */
    private record ButtonIconMapping(class_4185 button, class_1799 stack) {}

    /**
     * One queued line of header text with its position, colour and bold flag, drawn each frame
     * until the next rebuild.
     */
    private record HeaderText(String text, int x, int y, int color, boolean bold) {}

    /**
     * Kinds of detail-page rows; all of them except SPACER produce text, a button or both.
     */
    private enum EntryType {
        HEADER,
        MOD_HEADER,
        CATEGORY_HEADER,
        BOSS,
        ITEM,
        SPACER
    }

    /**
     * A single row of the detail page: text and color are used for header kinds, boss for BOSS,
     * item for ITEM, and the other fields stay null or 0.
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

        static RenderableEntry header(String text, int color) {
            return new RenderableEntry(EntryType.HEADER, text, color, null, null);
        }

        /**
         * The colour of 0 is not used, because method_25394 is given fixed colours for group and
         * category headers.
         */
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

        /**
         * A spacer takes up one row but draws nothing, separating the bosses from the groups and
         * each group from the next.
         */
        static RenderableEntry spacer() {
            return new RenderableEntry(EntryType.SPACER, null, 0, null, null);
        }
    }

    /**
     * The keys are inserted in a fixed order, so the LinkedHashMap gives every level the same
     * category order, with empty lists kept for unused categories.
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
            // get never returns null here, because getItemCategory returns only the nine keys
            // inserted above.
            categories.get(getItemCategory(stack)).add(stack);
        }
        return categories;
    }

    /**
     * The name is made from the id path alone: "wither_boss" becomes "wither" and then "Wither".
     */
    private String getFormattedBossName(String entityId, class_1299<?> entityType) {
        class_2960 id = new class_2960(entityId);
        String path = id.method_12832();

        // Each replace removes every occurrence, and "_boss" is removed before "boss_", so
        // "boss_fire_golem" becomes "Fire Golem".
        path = path.replace("_boss", "").replace("boss_", "");

        // Empty pieces from doubled or edge underscores are skipped, so they add no extra spaces.
        String[] words = path.split("_");
        StringBuilder formatted = new StringBuilder();

        for (String word : words) {
            if (!word.isEmpty()) {
                formatted.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1))
                        .append(" ");
            }
        }

        // trim removes the space added after the last word.
        return formatted.toString().trim();
    }

    /**
     * The checks run in order and the first match wins, so an id matching several word lists gets
     * the lowest rank. The whole id, namespace included, is searched: "minecraft:iron_sword" ranks
     * 2 and "minecraft:shield" ranks 3, and unmatched items rank 99.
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
                itemName.contains("totem") || itemName.contains("anima") || itemName.contains("wormhole") ||
                itemName.contains("rune") || itemName.contains("_stone")) return 7;
        if (itemName.contains("spell_book")) return 8;
        return 99;
    }

    /**
     * The four listed slot constants rank 1 to 4 in the order written, and anything else ranks 99;
     * this is used only when two pieces of armor share a set.
     */
    private Integer getArmorSlotPriority(class_1799 stack) {
        if (stack.method_7909() instanceof class_1738 armor) {
            return switch (armor.method_7685()) {
                case field_6169 -> 1;
                case field_6174 -> 2;
                case field_6172 -> 3;
                case field_6166 -> 4;
                default         -> 99;
            };
        }
        return 99;
    }

    /**
     * Strips a known slot suffix to get the set prefix: "iron_helmet" gives "iron". Otherwise,
     * everything before the last underscore is kept, so "dragon_scale_visor" gives "dragon_scale",
     * and a path with no underscore is returned whole.
     */
    private String getArmorSet(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1738)) return "";
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id == null) return "";
        String path = id.method_12832().toLowerCase();
        String[] suffixes = {
                "_helmet", "_helm", "_head", "_headpiece", "_mask",
                "_chestplate", "_chest", "_coat",
                "_leggings", "_legs",
                "_boots", "_boot", "_feet"
        };
        for (String s : suffixes) {
            if (path.endsWith(s)) return path.substring(0, path.length() - s.length());
        }
        int lastUnderscore = path.lastIndexOf('_');
        if (lastUnderscore > 0) return path.substring(0, lastUnderscore);
        return path;
    }

    /**
     * Uses the same first-match order as getItemTypePriority but with different word lists: for
     * example, it matches "_axe" rather than "axe" and also checks class_1743. So an item's
     * category label and its sort rank are not always the same.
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
        // Ids that pass the tool test but name a large hammer go to Weapons; every other match
        // goes to Tools.
        if (item instanceof class_1831 || itemName.contains("pickaxe") || itemName.contains("shovel") ||
                itemName.contains("hoe") || itemName.endsWith("_hammer")) {
            // Large hammers count as weapons, not mining tools
            if (itemName.contains("great_hammer") || itemName.contains("war_hammer") ||
                    itemName.contains("greathammer")) return "Weapons";
            return "Tools";
        }
        if (itemName.contains("elytra") || itemName.contains("trident") || itemName.contains("heart") ||
                itemName.contains("totem") || itemName.contains("anima") || itemName.contains("wormhole") ||
                itemName.contains("rune") || itemName.contains("_stone")) return "Special Items";
        if (itemName.contains("spell_book")) return "Spell Books";
        return "Other";
    }

    /**
     * Several namespaces map to one shared name, and buildLevelDetail then merges their items into
     * a single group under that header.
     */
    private String getModDisplayName(String modId) {
        return switch (modId) {
            case "minecraft" -> "Minecraft";
            case "archers", "archers_expansion", "supplementaries", "too_many_bows", "lne_archers" -> "Ranged";
            case "rogues", "berserker_rpg" -> "Melee";
            case "wizards", "spellbladenext", "lne_wizards", "elemental_wizards_rpg", "epicknightsnmages" -> "Magic";
            case "knightquest" -> "Knight Quest";
            case "voidtotem" -> "Totems";
            case "justhammers" -> "Mining Hammers";
            case "adventurez" -> "AdventureZ";
            case "deeperdarker" -> "The Otherside";
            case "betterend", "phantasm", "nullnite_echo" -> "The End";
            case "betternether" -> "The Nether";
            case "mythicmetals" -> "Mythic Metals";
            case "companions" -> "Companions";
            case "minecells" -> "Orveth's Prison";
            case "soulsweapons" -> "Souls Weapons";
            case "simplyswords" -> "Simply Swords";
            case "dungeonnowloading" -> "Dungeon Now Loading";
            case "paradise_lost" -> "Paradise Lost";
            case "betterarcheology" -> "Archeology";
            case "fwaystones" -> "Waystones";
            case "graveyard" -> "Graveyard";
            case "paladins" -> "Piety";
            // Any unlisted namespace just gets an upper-case first letter: "create" becomes
            // "Create".
            default -> modId.substring(0, 1).toUpperCase() + modId.substring(1);
        };
    }
}
