/*
 * Client screen showing the active seasonal event's dates, description and participation info, or
 * a list of scheduled events when none is running. Its footer buttons open EventTradeScreen or
 * close the screen. method_25426 recentres the panel, rebuilds the pre-wrapped ContentLine list
 * from ClientEventData and recreates every button. Scroll buttons only exist while movement in
 * their direction is possible, so each scroll change reruns method_25426. Rendering draws only the
 * window of lines starting at scrollOffset inside a clip rectangle. The header reads
 * ClientEventData every frame, but the body reflects the data as it was at the last rebuild.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.data.client.ClientEventData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7923;

/**
 * Event info screen and shop entry point.
 *
 * Three-zone layout:
 *   HEADER  — event title, currency balance
 *   BODY    — scrollable description or upcoming event schedule
 *   FOOTER  — "Open Event Shop" button (active only when an event is running) and "Close"
 *
 * Scrolling uses the mouse wheel or the arrow buttons shown when content overflows.
 */
@Environment(EnvType.CLIENT)
public class EventInfoScreen extends class_437 {

    private static final class_2960 BG_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/events_bg.png");

    // Panel dimensions
    private static final int W = 260;
    private static final int H = 250;

    // Header / footer heights
    private static final int HEADER_H = 36;
    private static final int FOOTER_H = 32;
    private static final int PADDING  = 12;
    private static final int LINE_H   = 10;

    // Computed draw positions (centred on screen)
    private int px, py;

    // Scroll state
    private int scrollOffset = 0;
    private int maxScroll    = 0;

    // Content lines (pre-wrapped before rendering)
    private final List<ContentLine> contentLines = new ArrayList<>();

    public EventInfoScreen() {
        super(class_2561.method_43471("gui.resurgence-core.event_menu.title"));
    }

    @Override public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        method_37067();

        // Panel origin is recomputed on every rebuild, so it follows changes to the screen size.
        px = (field_22789  - W) / 2;
        py = (field_22790 - H) / 2;

        buildContentLines();
        buildWidgets();
    }

    private void buildContentLines() {
        contentLines.clear();
        // 260 - 2*12 - 16 = 220 px of wrap width, keeping text clear of the 14 px scroll buttons
        // at the right edge.
        int textWidth = W - PADDING * 2 - 16; // leave room for the scroll buttons

        if (ClientEventData.hasActiveEvent()) {
            // Active event
            contentLines.add(new ContentLine(
                    ClientEventData.getStartDate() + "  —  " + ClientEventData.getEndDate(),
                    0xAAAAAA, false));

            // An empty string with no wrapped text renders nothing, so this entry only takes up
            // one 10 px row.
            contentLines.add(new ContentLine("", 0, false)); // spacer

            contentLines.add(new ContentLine("About this Event:",
                    ClientEventData.getThemeColor(), false));
            // Wrap the description
            for (class_5481 t : field_22793.method_1728(
                    class_2561.method_43470(ClientEventData.getDescription()), textWidth))
                contentLines.add(new ContentLine(t, 0xCCCCCC));

            contentLines.add(new ContentLine("", 0, false));

            contentLines.add(new ContentLine("How to Participate:",
                    ClientEventData.getThemeColor(), false));
            for (class_5481 t : field_22793.method_1728(
                    class_2561.method_43470(ClientEventData.getParticipationInfo()), textWidth))
                contentLines.add(new ContentLine(t, 0xBBBBBB));
        } else {
            // No active event — show upcoming schedule
            contentLines.add(new ContentLine("No seasonal event is currently active.", 0xAAAAAA, false));
            contentLines.add(new ContentLine("", 0, false));
            contentLines.add(new ContentLine("Event Schedule:", 0xFFFF55, false));
            contentLines.add(new ContentLine("", 0, false));

            for (ClientEventData.EventSummary ev :
                    ClientEventData.getAllEvents()) {
                // Falls back to the event id when no display name is set.
                String name = ev.displayName.isEmpty() ? ev.id : ev.displayName;
                contentLines.add(new ContentLine(name, 0xDDDDDD, false));
                contentLines.add(new ContentLine("  " + ev.dateRange, 0x888888, false));
                contentLines.add(new ContentLine("", 0, false));
            }
        }
    }

    private void buildWidgets() {
        int contentStartY = py + HEADER_H + 4;
        int contentEndY   = py + H - FOOTER_H;
        // contentStartY is py + 40 and contentEndY is py + 218, giving 178 / 10 = 17 visible
        // lines. With 30 lines, maxScroll is 13.
        int visibleLines  = (contentEndY - contentStartY) / LINE_H;
        maxScroll = Math.max(0, contentLines.size() - visibleLines);
        // Clamps a saved offset that is now past the end, for example after the content list gets
        // shorter.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Scroll buttons (drawn over the content area right edge)
        if (scrollOffset > 0) {
            // The handler changes the offset and reruns method_25426, which recreates the buttons,
            // so the arrows appear and vanish as the ends are reached.
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                method_25426();
            }).method_46434(px + W - 18, contentStartY, 14, 14).method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                method_25426();
            }).method_46434(px + W - 18, contentEndY - 14, 14, 14).method_46431());
        }

        // Footer buttons
        int btnY = py + H - FOOTER_H + 6;

        class_4185 shopButton = class_4185.method_46430(
                class_2561.method_43470("Open Event Shop"),
                b -> openTradeScreen()
        ).method_46434(px + PADDING, btnY, 120, 20).method_46431();
        // The shop button is still added but only active while an event is running.
        shopButton.field_22763 = ClientEventData.hasActiveEvent();
        method_37063(shopButton);

        method_37063(class_4185.method_46430(
                class_2561.method_43470("Close"),
                b -> method_25419()
        ).method_46434(px + W - PADDING - 70, btnY, 70, 20).method_46431());
    }

    private void openTradeScreen() {
        if (field_22787 != null) field_22787.method_1507(new EventTradeScreen());
    }

    // =========================================================================
    //  Rendering
    // =========================================================================

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx);

        // Background texture
        ctx.method_25290(BG_TEXTURE, px, py, 0, 0, W, H, W, H);

        // ── Header ──────────────────────────────────────────────────────────
        String title = ClientEventData.hasActiveEvent()
                ? ClientEventData.getDisplayName() : "Seasonal Events";
        int titleColor = ClientEventData.hasActiveEvent()
                ? ClientEventData.getThemeColor() : 0xFFFFFF;
        int titleX = px + W / 2 - field_22793.method_1727(title) / 2;
        ctx.method_51433(field_22793, title, titleX, py + 10, titleColor, true);

        // Currency balance
        if (ClientEventData.hasActiveEvent()) {
            String currencyId = ClientEventData.getCurrencyItemId();
            if (!currencyId.isEmpty()) {
                // The currency id string is parsed into an identifier and looked up in the item
                // registry to get the icon stack.
                class_1792 currencyItem = class_7923.field_41178.method_10223(new class_2960(currencyId));
                class_1799 stack   = new class_1799(currencyItem);
                ctx.method_51427(stack, px + PADDING, py + 20);
                String bal = "x " + ClientEventData.getCurrencyBalance();
                ctx.method_51433(field_22793, bal, px + PADDING + 18, py + 24, 0xFFFF55, false);
            }
        }

        // ── Scrollable body ──────────────────────────────────────────────────
        int contentStartY = py + HEADER_H + 4;
        int contentEndY   = py + H - FOOTER_H;
        int textX         = px + PADDING;

        // The clip excludes the header, the footer and the right 17 px where the arrow buttons
        // sit, so long lines cannot draw under them.
        ctx.method_44379(px + 1, contentStartY, px + W - 17, contentEndY);

        int visibleLines = (contentEndY - contentStartY) / LINE_H;
        int from = scrollOffset;
        int to   = Math.min(contentLines.size(), scrollOffset + visibleLines);

        for (int i = from; i < to; i++) {
            int lineY = contentStartY + (i - from) * LINE_H;
            ContentLine line = contentLines.get(i);
            line.render(ctx, textX, lineY);
        }

        ctx.method_44380();

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (maxScroll > 0) {
            // The wheel amount is subtracted, so a positive value scrolls up. The result is
            // clamped to 0..maxScroll and then truncated, so from offset 5 an amount of 1 gives 4,
            // -1 gives 6, and 0.5 gives 4.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - amount));
            method_25426(); // rebuild buttons with new scroll position
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    // =========================================================================
    //  Content line helper
    // =========================================================================

    private class ContentLine {
        private final String     text;
        private final class_5481 ordered;
        private final int        color;

        ContentLine(String text, int color, boolean wrapped) {
            this.text    = text;
            this.ordered = null;
            this.color   = color;
        }
        ContentLine(class_5481 ordered, int color) {
            this.text    = null;
            this.ordered = ordered;
            this.color   = color;
        }

        /**
         * Plain text takes precedence, while a line with empty text and no wrapped row is drawn as
         * a blank spacer.
         */
        void render(class_332 ctx, int x, int y) {
            if (text != null && !text.isEmpty())
                ctx.method_51433(field_22793, text, x, y, color, false);
            else if (ordered != null)
                ctx.method_51430(field_22793, ordered, x, y, color, false);
            // empty strings = blank spacer lines (skip rendering)
        }
    }
}
