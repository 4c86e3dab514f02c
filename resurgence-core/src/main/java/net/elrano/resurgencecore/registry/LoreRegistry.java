/*
 * Keeps lore entries copied from LoreConfig in a static map keyed by identifier, and offers
 * lookup, category filtering and text search over them. loadFromConfig must run before any query.
 * It registers the lore page item and fills the map. Until then every lookup returns null and the
 * searches return empty lists. Entries are records built from the config values, and every query
 * reads the one shared map.
 */
package net.elrano.resurgencecore.registry;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.elrano.resurgencecore.config.lore.LoreConfig;
import net.elrano.resurgencecore.item.lore.LorePage;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class LoreRegistry {

    private static final Map<class_2960, LoreEntry> ENTRIES = new HashMap<>();
    public static final LoreConfig CONFIG = LoreConfig.INSTANCE;

    /**
     * Created when this class loads but registered only inside loadFromConfig.
     */
    public static final class_1792 LORE_PAGE_ITEM = new LorePage(new class_1792.class_1793().method_7889(1));

    public record LoreEntry(String key, String title, String text, String category, String[] tags) {}

    public static void loadFromConfig() {
        // Registration comes before the config check, so the page item exists even when there is
        // no config or it has no entries.
        class_2378.method_10230(class_7923.field_41178, new class_2960("resurgence-core", "lore_page"), LORE_PAGE_ITEM);

        if (CONFIG == null || CONFIG.entries == null) {

            return;
        }

        for (var entryPair : CONFIG.entries.entrySet()) {
            String key = entryPair.getKey();
            LoreConfig.LoreEntry cfgEntry = entryPair.getValue();
            // The map key comes from the entry's getId, not from the config key. getByKey finds an
            // entry only when that id equals resurgence-core:key. If two entries produce the same
            // id, the later put replaces the earlier one.
            class_2960 loreId = cfgEntry.getId("resurgence-core");
            ENTRIES.put(loreId, new LoreEntry(key, cfgEntry.title, cfgEntry.text, cfgEntry.category, cfgEntry.tags));
        }
    }

    public static LoreEntry get(class_2960 id) {
        return ENTRIES.get(id);
    }

    public static class_2960 getId(String key) {
        return new class_2960("resurgence-core", key);
    }

    public static LoreEntry getByKey(String key) {
        return ENTRIES.get(new class_2960("resurgence-core", key));
    }

    /**
     * Returns the map's live values view, in no set order, so entries added by a later load show
     * through it.
     */
    public static Collection<LoreEntry> all() {
        return ENTRIES.values();
    }

    // === SEARCH/FILTER ===

    public static List<LoreEntry> filterByCategory(String category) {
        // A null category gives an empty list here. In filter, a null category means no category
        // condition at all.
        if (category == null) return List.of();
        return ENTRIES.values().stream()
                .filter(e -> e.category() != null && e.category().equalsIgnoreCase(category))
                .collect(Collectors.toList());
    }

    public static List<LoreEntry> search(String query) {
        // Lowercasing the query once lets each field be lowercased and tested with contains. For
        // example, "Rune" becomes "rune" and matches the title "Ancient Runes". Null titles,
        // texts, tag arrays and tags are skipped, not matched.
        if (query == null || query.isEmpty()) return List.of();
        String lower = query.toLowerCase();
        return ENTRIES.values().stream()
                .filter(e -> (e.title() != null && e.title().toLowerCase().contains(lower))
                        || (e.text() != null && e.text().toLowerCase().contains(lower))
                        || (e.tags() != null && Arrays.stream(e.tags()).anyMatch(tag -> tag != null && tag.toLowerCase().contains(lower))))
                .collect(Collectors.toList());
    }

    public static List<LoreEntry> filter(String category, String[] tags) {
        // A null category or null tags drops that condition. Category is compared ignoring case,
        // but every requested tag must be present with exact case. So tags {"war"} does not match
        // an entry tagged "War". An empty tags array passes every entry that meets the category
        // test.
        return ENTRIES.values().stream()
                .filter(e -> category == null || (e.category() != null && e.category().equalsIgnoreCase(category)))
                .filter(e -> tags == null || Arrays.stream(tags).allMatch(tag ->
                        e.tags() != null && Arrays.asList(e.tags()).contains(tag)))
                .collect(Collectors.toList());
    }
}
