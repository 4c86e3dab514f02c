/*
 * Lists each edict combination from CombinationsConfig as a row. A combination that
 * ClientEdictData marks unlocked shows in full; any other shows a hint whose detail is set by the
 * insight level given to the constructor. method_25426 recentres the panel and rebuilds the hint
 * list and the row widgets, and each scroll step, from the arrow buttons or the scroll handler,
 * goes back through it. Rows are buttons flagged off with no-op actions, so apart from scrolling
 * and Close the screen only displays information.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * The Weaver's Effigy screen — uses a fully custom background texture.
 */
@Environment(EnvType.CLIENT)
public class FateNexusScreen extends class_437 {

    private static final class_2960 BG_TEXTURE = new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    private static final int W = 260;
    private static final int H = 250;
    private static final int HEADER_H = 32;
    private static final int CONTENT_PADDING = 12;
    private static final int FOOTER_H = 28;
    private static final int LIST_ITEM_H = 22;

    private final class_2338 nexusPos;
    /**
     * Values 0 to 3 choose how much of an undiscovered combination's hint is shown; any other
     * value gives just "???".
     */
    private final int insight;

    private int px, py;
    /**
     * Index of the first visible hint, kept between 0 and maxScroll.
     */
    private int scrollOffset = 0;
    /**
     * Number of hints that do not fit in the visible rows; zero turns off both arrows and wheel
     * scrolling.
     */
    private int maxScroll = 0;
    private List<HintEntry> hints = new ArrayList<>();

    public FateNexusScreen(class_2338 nexusPos, int insight) {
        super(class_2561.method_43470("Weaver's Effigy"));
        this.nexusPos = nexusPos;
        this.insight = insight;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        px = (this.field_22789 - W) / 2;
        py = (this.field_22790 - H) / 2;

        buildHintList();
        buildListWidgets();
    }

    private void buildHintList() {
        // Cleared because method_25426, and so this method, runs again on every scroll step.
        hints.clear();

        CombinationsConfig config = CombinationsConfig.INSTANCE;
        Set<String> unlockedCombos = ClientEdictData.getUnlockedCombinations();

        for (var entry : config.entries.entrySet()) {
            String key = entry.getKey();
            CombinationsConfig.CombinationEntry combo = entry.getValue();

            boolean discovered = unlockedCombos.contains(key);
            String hintText = buildHintText(combo, discovered);
            String typeLabel = "\u00A77[" + combo.result_type + "]";

            // A fresh random required edict is chosen on every rebuild, so a row's symbol can
            // change between scroll steps; an empty required list makes nextInt(0) throw.
            String randomEdictId = combo.required.get(new Random().nextInt(combo.required.size()));
            String symbol = getEdictIcon(randomEdictId);

            hints.add(new HintEntry(key, hintText, typeLabel, discovered, symbol));
        }

        // Undiscovered combinations first, then by key
        hints.sort((a, b) -> {
            // Undiscovered entries sort before discovered ones, and keys then sort by string
            // order, e.g. undiscovered "b" comes before discovered "a".
            if (a.discovered != b.discovered) return a.discovered ? 1 : -1;
            return a.key.compareTo(b.key);
        });
    }

    private String buildHintText(CombinationsConfig.CombinationEntry combo, boolean discovered) {
        if (discovered) {
            // A discovered combination always shows every required name, whatever the insight.
            return "\u00A7a" + formatEdictNames(combo.required);
        }

        List<String> required = combo.required;
        int count = required.size();

        switch (insight) {
            case 0: return "\u00A78??? (" + count + " edicts)";
            case 1: {
                String first = getEdictDisplayName(required.get(0));
                // With three required edicts this gives the first name followed by "??????", since
                // the two "???" pieces are joined with no separator.
                String hidden = "\u00A78???".repeat(count - 1);
                return "\u00A7e" + first + " \u00A77+ " + hidden;
            }
            case 2: {
                StringBuilder sb = new StringBuilder();
                // Names every edict except the last, e.g. three edicts show "A + B + ???"; with a
                // single edict the loop adds nothing.
                for (int i = 0; i < count - 1; i++) {
                    if (i > 0) sb.append(" \u00A77+ ");
                    sb.append("\u00A7e").append(getEdictDisplayName(required.get(i)));
                }
                sb.append(" \u00A77+ \u00A78???");
                return sb.toString();
            }
            // Shows all the required names, followed by an arrow and "???".
            case 3: return "\u00A7d" + formatEdictNames(required) + " \u00A77\u2192 ???";
            default: return "\u00A78???";
        }
    }

    private String formatEdictNames(List<String> edictIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < edictIds.size(); i++) {
            if (i > 0) sb.append(" + ");
            sb.append(getEdictDisplayName(edictIds.get(i)));
        }
        return sb.toString();
    }

    private String getEdictDisplayName(String edictId) {
        var entry = EdictsConfig.INSTANCE.entries.get(edictId);
        if (entry != null) return entry.name;
        // Falls back to the id with "edict_" removed and its first letter capitalised, e.g.
        // "edict_flame" becomes "Flame"; an id that is empty after the removal throws on
        // substring.
        return edictId.replace("edict_", "").substring(0, 1).toUpperCase()
                + edictId.replace("edict_", "").substring(1);
    }

    private String getEdictIcon(String edictId) {
        var entry = EdictsConfig.INSTANCE.entries.get(edictId);
        if (entry != null) return entry.symbol;
        // Fixed glyph used when the edict has no config entry.
        return "\uE060";
    }

    private void buildListWidgets() {
        int bx = px + CONTENT_PADDING;
        int contentStartY = py + HEADER_H + 24;
        int contentEndY = py + H - FOOTER_H;
        // The list area spans py + 56 to py + 222, 166 pixels, so 166 / 24 = 6 rows of 22 pixels
        // plus a 2 pixel gap fit.
        int visibleRows = (contentEndY - contentStartY) / (LIST_ITEM_H + 2);

        // With 10 hints and 6 rows, maxScroll is 4; with 6 or fewer hints it is 0.
        maxScroll = Math.max(0, hints.size() - visibleRows);
        // Clamps an offset left over from a longer list, so the window never starts past the last
        // full page.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        int from = scrollOffset;
        int to = Math.min(hints.size(), scrollOffset + visibleRows);

        for (int i = from; i < to; i++) {
            HintEntry hint = hints.get(i);
            int fy = contentStartY + (i - from) * (LIST_ITEM_H + 2);
            String label = hint.symbol + " " + hint.hintText;
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {})
                    .method_46434(bx, fy, W - CONTENT_PADDING * 2, LIST_ITEM_H)
                    .method_46431();
            // Rows only display text; their action is empty and this flag is set to false.
            btn.field_22763 = false;
            method_37063(btn);
        }

        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25B2"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                // Re-running method_25426 rebuilds the hints and all widgets, so the arrows
                // reappear or vanish for the new offset.
                method_25426();
            }).method_46434(px + W - 18, contentStartY, 14, 14).method_46431());
        }

        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("\u25BC"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                method_25426();
            }).method_46434(px + W - 18, contentEndY - 14, 14, 14).method_46431());
        }

        // Footer button on the left, sized 78x20, which calls method_25419.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> this.method_25419())
                .method_46434(bx, py + H - FOOTER_H + 2, 78, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Draw the texture at the exact size it was designed for
        context.method_25290(BG_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        // Title
        String[] insightNames = {"None", "Faint", "Clear", "Brilliant"};
        String title = "\u00A7lWeaver's Effigy";
        int titleWidth = this.field_22793.method_1727(title);
        context.method_51439(this.field_22793,
                class_2561.method_43471("item.resurgence-core.fate_sword").method_27692(class_124.field_1067),           px + (W - titleWidth) / 2, py + 8, 0xDDAAFF, true);

        // insightNames is indexed by insight when it is in range; other values show "???".
        String insightText = "Insight: \u00A7d"
                + (insight >= 0 && insight < insightNames.length ? insightNames[insight] : "???")
                + " \u00A77(" + insight + "/3)";
        int insightWidth = this.field_22793.method_1727(insightText);
        context.method_51439(this.field_22793, class_2561.method_43470(insightText), px + (W - insightWidth) / 2, py + 20, 0xAAAAAA, false);

        // Discovery counter
        long discovered = hints.stream().filter(h -> h.discovered).count();
        long total = hints.size();
        String statsText = "Discovered: " + discovered + "/" + total;
        context.method_51433(this.field_22793, statsText, px + CONTENT_PADDING, py + HEADER_H + 12, 0x888888, false);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (maxScroll > 0) {
            // The amount is subtracted, so a positive value moves toward the top; the result is
            // clamped and then truncated, e.g. offset 2 with amount 0.5 gives 1.5, stored as 1.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
            method_25426();
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    private record HintEntry(String key, String hintText, String typeLabel, boolean discovered, String symbol) {}
}
