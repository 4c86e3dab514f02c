/*
 * Client-side store screen that lists event trades from ClientEventData, draws a rotating event
 * NPC beside them and lets the player buy by clicking a row. Initialisation computes the panel
 * origin and rebuilds the scroll, Back and Close buttons. Rendering draws the header, NPC panel,
 * currency balance, the visible slice of trades, a timed feedback line and item tooltips. Row
 * clicks check the cached balance and send the trade's index to the server, whose reply arrives
 * through onTradeResult. The shared scrollOffset drives rendering, tooltips and click hit-testing
 * alike, so all three must use the same row geometry.
 */
package net.elrano.resurgencecore.client.screen;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.elrano.resurgencecore.data.client.ClientEventData;
import net.elrano.resurgencecore.entity.EventNPCEntity;
import net.elrano.resurgencecore.network.NetworkHandler;
import net.elrano.resurgencecore.registry.EntityRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class EventTradeScreen extends class_437 {



    /**
     * Drawn stretched over the whole W by H panel, with texture size equal to panel size so the
     * full image maps 1:1.
     */
    private static final class_2960 BG_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/events_bg.png");

    private static final int W              = 260;
    private static final int H              = 250;
    private static final int HEADER_H       = 30;
    private static final int FOOTER_H       = 30;
    private static final int PADDING        = 10;

    /**
     * Row pitch; with the header and footer removed, 250 - 30 - 30 = 190 pixels of content fit 190
     * / 30 = 6 whole rows.
     */
    private static final int TRADE_ROW_H    = 30;
    private static final int NPC_W           = 80;

    /**
     * Top-left corner of the centred panel, recomputed on every init so it follows window resizes.
     */
    private int px, py;


    /**
     * Index of the first visible trade, kept within 0 to maxScroll; for 10 trades and 6 visible
     * rows, maxScroll is 4.
     */
    private int scrollOffset = 0;
    private int maxScroll    = 0;

    /**
     * Created once and kept across re-inits, so scrolling does not create a new entity on each
     * rebuild.
     */
    private EventNPCEntity dummyNpc;

    private String feedbackMessage = "";
    private int    feedbackColor   = 0xFFFFFF;
    /**
     * Counted down once per frame drawn, not per game tick, so a message's on-screen time depends
     * on frame rate.
     */
    private int    feedbackTicks   = 0;

    public EventTradeScreen() {
        super(class_2561.method_43471("gui.resurgence-core.event_trade.title"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clears the widgets added by a previous build, since scrolling re-runs init and would
        // otherwise stack duplicate buttons.
        method_37067();

        px = (this.field_22789  - W) / 2;
        py = (this.field_22790 - H) / 2;

        // The NPC needs a loaded world to exist in, so without one the panel is drawn empty.
        if (this.dummyNpc == null && this.field_22787 != null && this.field_22787.field_1687 != null) {
            this.dummyNpc = new EventNPCEntity(EntityRegistry.EVENT_NPC, this.field_22787.field_1687);
        }
        buildWidgets();
    }

    private void buildWidgets() {
        List<ClientEventData.TradeInfo> trades = ClientEventData.getTrades();

        int tradeLeft   = px + NPC_W + 20;

        int tradeWidth  = W - NPC_W - 30;


        // How many rows fit?
        int contentStartY = py + HEADER_H;
        int contentEndY   = py + H - FOOTER_H;
        int visibleRows   = (contentEndY - contentStartY) / TRADE_ROW_H;

        // Clamping the stored offset here keeps it valid when the trade list shrinks between
        // rebuilds.
        maxScroll    = Math.max(0, trades.size() - visibleRows);
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Scroll up
        if (scrollOffset > 0) {
            // Arrows are only added when scrolling that way is possible; each click re-runs init
            // so the arrow set matches the new offset.
            method_37063(class_4185.method_46430(class_2561.method_43470("▲"), btn -> {
                        scrollOffset = Math.max(0, scrollOffset - 1);
                        method_25426();
                    })
                    .method_46434(px + W - 18, contentStartY, 14, 14)
                    .method_46431());
        }
        if (scrollOffset < maxScroll) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼"), btn -> {
                        scrollOffset = Math.min(maxScroll, scrollOffset + 1);
                        method_25426();
                    })
                    .method_46434(px + W - 18, contentEndY - 14, 14, 14)
                    .method_46431());
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> goBack())
                .method_46434(px + PADDING, py + H - FOOTER_H + 6, 60, 20)
                .method_46431());

        // (Buy logic is handled by clicking the trade row directly in mouseClicked)

        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> method_25419())
                .method_46434(px + W - PADDING - 60, py + H - FOOTER_H + 6, 60, 20)
                .method_46431());
    }

    private void goBack() {
        // Replaces this screen, so the current scroll position is not kept.
        if (this.field_22787 != null) this.field_22787.method_1507(new EventInfoScreen());
    }



    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx);
        ctx.method_25290(BG_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        // Header
        String title = ClientEventData.hasActiveEvent()
                ? ClientEventData.getDisplayName() + " Store"
                : "Event Point Store";
        int titleColor = ClientEventData.hasActiveEvent() ? ClientEventData.getThemeColor() : 0xFFFFFF;
        // Centres the title: half the panel width minus half the text width from the panel's left
        // edge.
        int titleX = px + W / 2 - this.field_22793.method_1727(title) / 2;
        ctx.method_51433(this.field_22793, title, titleX, py + 10, titleColor, true);

        int npcPanelLeft   = px + PADDING;
        int npcPanelTop    = py + HEADER_H;
        int npcPanelBottom = py + H - FOOTER_H;
        int npcPanelH      = npcPanelBottom - npcPanelTop;

        // Dark section background
        ctx.method_25294(npcPanelLeft, npcPanelTop, npcPanelLeft + NPC_W, npcPanelBottom, 0x33000000);
        ctx.method_49601(npcPanelLeft, npcPanelTop, NPC_W, npcPanelH, 0x55666666);

        if (dummyNpc != null) {
            int entityX = npcPanelLeft + NPC_W / 2; // Centered in the panel
            int entityY = (npcPanelBottom - 12);     // Bottom aligned

            // The look direction is the offset from the entity to the cursor, using a point a
            // third of the way down the panel as the eye height, so the NPC follows the mouse.
            class_490.method_2486(
                    ctx,
                    entityX, entityY,
                    38,
                    (float)(entityX - mouseX),
                    (float)(npcPanelTop + (npcPanelH / 3) - mouseY),
                    dummyNpc
            );

        }

        // Currency pill at the bottom of the NPC section
        String currencyId = ClientEventData.getCurrencyItemId();
        if (!currencyId.isEmpty()) {
            // Resolves the currency item by its registry id from the event data; skipped entirely
            // while no currency id is known.
            class_1792 currencyItem = class_7923.field_41178.method_10223(new class_2960(currencyId));
            ctx.method_51427(new class_1799(currencyItem), npcPanelLeft, npcPanelBottom + 4 - 22);
            String bal = "x" + ClientEventData.getCurrencyBalance();
            ctx.method_51433(this.field_22793, bal,
                    npcPanelLeft + 18, npcPanelBottom + 4 - 18, 0xFFFF55, true);
        }

        int tradeLeft     = px + NPC_W + 20;
        // Narrower than the width in buildWidgets: 260 - 80 - 46 = 134, and click hit-testing uses
        // the same 134 so highlighted and clickable areas match.
        int tradeWidth    = W - NPC_W - 46;
        int contentStartY = py + HEADER_H;
        int contentEndY   = py + H - FOOTER_H;

        List<ClientEventData.TradeInfo> trades = ClientEventData.getTrades();

        if (trades.isEmpty()) {
            String msg = "No trades available";
            int msgX = tradeLeft + tradeWidth / 2 - this.field_22793.method_1727(msg) / 2;
            int msgY = contentStartY + (contentEndY - contentStartY) / 2 - 4;
            ctx.method_51433(this.field_22793, msg, msgX, msgY, 0xAAAAAA, true);
        } else {
            // Enable scissor so scrolled rows don't bleed outside the panel
            ctx.method_44379(tradeLeft, contentStartY, tradeLeft + tradeWidth + 16, contentEndY);

            int visibleRows = (contentEndY - contentStartY) / TRADE_ROW_H;
            int from        = scrollOffset;
            int to          = Math.min(trades.size(), scrollOffset + visibleRows);

            for (int i = from; i < to; i++) {
                int rowY = contentStartY + (i - from) * TRADE_ROW_H;
                var trade = trades.get(i);

                // Affordability compares the cached balance against the cost stack's count; it
                // only dims the row, and the click handler repeats the check.
                boolean canAfford = ClientEventData.getCurrencyBalance() >= trade.costItem.method_7947();
                boolean hovered   = mouseX >= tradeLeft && mouseX <= tradeLeft + tradeWidth
                        && mouseY >= rowY     && mouseY <= rowY + TRADE_ROW_H - 2;

                if (hovered) {
                    ctx.method_25294(tradeLeft, rowY, tradeLeft + tradeWidth, rowY + TRADE_ROW_H - 2, 0x44FFFFFF);
                }

                int itemY = rowY + 4;

                // Cost item
                int nameColor = canAfford ? 0xFFFFFF : 0x777777;
                int countColor = canAfford ? 0xFFFF55 : 0xFF5555; // Red count if broke

                ctx.method_51427(trade.costItem, tradeLeft + 2, itemY);
                String countText = "x" + trade.costItem.method_7947();
                // Centres the count under the 16-pixel cost icon by taking its midpoint, x + 8,
                // minus half the text width.
                int cx = (tradeLeft + 2) + 8 - this.field_22793.method_1727(countText) / 2;
                ctx.method_51433(this.field_22793, countText, cx, rowY + 21, countColor, true);

                // Arrow
                ctx.method_51433(this.field_22793, "→", tradeLeft + 24, rowY + 11, 0xAAAAAA, true);

                // Result item
                ctx.method_51427(trade.resultItem, tradeLeft + 36, itemY);
                String name = trade.resultItem.method_7964().getString();
                // Truncate long names
                int maxNameWidth = tradeWidth - 58;
                if (this.field_22793.method_1727(name) > maxNameWidth) {
                    // Drops one character at a time until the name plus ".." fits, stopping at one
                    // character so the loop always ends.
                    while (name.length() > 1 && this.field_22793.method_1727(name + "..") > maxNameWidth)
                        name = name.substring(0, name.length() - 1);
                    name += "..";
                }
                ctx.method_51433(this.field_22793, name, tradeLeft + 54, rowY + 11, nameColor, true);
            }

            // Ends the clipping started above; without it the footer and tooltips would be clipped
            // too.
            ctx.method_44380();
        }

        // Feedback message
        if (feedbackTicks > 0) {
            int fbX = px + W / 2 - this.field_22793.method_1727(feedbackMessage) / 2;
            ctx.method_51433(this.field_22793, feedbackMessage, fbX, py + H - FOOTER_H - 12, feedbackColor, true);
            feedbackTicks--;
        }

        // Buttons are drawn after the custom content so they sit on top of it.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Tooltips come last so they overlay buttons and rows.
        renderTradeTooltips(ctx, mouseX, mouseY, trades);
    }

    private void renderTradeTooltips(class_332 ctx, int mouseX, int mouseY, List<ClientEventData.TradeInfo> trades) {
        if (trades.isEmpty()) return;

        int tradeLeft   = px + NPC_W + 20;
        int contentStartY = py + HEADER_H;

        for (int i = scrollOffset; i < trades.size(); i++) {
            int rowY = contentStartY + (i - scrollOffset) * TRADE_ROW_H;
            // Stops at the first row that would pass the footer; with 6 rows the seventh starts at
            // 210 + 30 = 240 > 220, matching the rendered slice.
            if (rowY + TRADE_ROW_H > py + H - FOOTER_H) break;

            var trade   = trades.get(i);
            int itemY   = rowY + 4;

            // Hover over cost item
            if (mouseX >= tradeLeft && mouseX <= tradeLeft + 16
                    && mouseY >= itemY     && mouseY <= itemY + 16) {
                ctx.method_51434(this.field_22793,
                        trade.costItem.method_7950(this.field_22787 != null ? this.field_22787.field_1724 : null,
                                class_1836.class_1837.field_41070),
                        mouseX, mouseY);
                // Only one tooltip is shown per frame, so the method returns after the first hit.
                return;
            }
            // Hover over result item
            if (mouseX >= tradeLeft + 36 && mouseX <= tradeLeft + 52
                    && mouseY >= itemY       && mouseY <= itemY + 16) {
                ctx.method_51434(this.field_22793,
                        trade.resultItem.method_7950(this.field_22787 != null ? this.field_22787.field_1724 : null,
                                class_1836.class_1837.field_41070),
                        mouseX, mouseY);
                return;
            }
        }
    }



    // Click on a trade row to purchase
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Rows are tested before the buttons get the click; they do not overlap, since the row
        // area ends at px + 234 and the arrows start at px + 242.
        int tradeLeft   = px + NPC_W + 20;
        int tradeWidth  = W - NPC_W - 46;
        int contentStartY = py + HEADER_H;
        int contentEndY   = py + H - FOOTER_H;

        List<ClientEventData.TradeInfo> trades = ClientEventData.getTrades();
        for (int i = scrollOffset; i < trades.size(); i++) {
            int rowY = contentStartY + (i - scrollOffset) * TRADE_ROW_H;
            if (rowY + TRADE_ROW_H > contentEndY) break;

            if (mouseX >= tradeLeft && mouseX <= tradeLeft + tradeWidth
                    && mouseY >= rowY     && mouseY <= rowY + TRADE_ROW_H - 2) {

                var trade = trades.get(i);
                // A client-side pre-check on the cached balance; the request carries only the
                // index, so the server decides the outcome.
                if (ClientEventData.getCurrencyBalance() >= trade.costItem.method_7947()) {
                    // Send purchase request to server
                    sendTradeRequest(trade.index);
                } else {
                    feedbackMessage = "Not enough currency!";
                    feedbackColor   = 0xFF5555;
                    feedbackTicks   = 60;
                }
                // A row click is consumed even when unaffordable, so it never falls through to
                // widgets underneath.
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // Mouse wheel scrolls the trade list
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (maxScroll > 0) {
            // Scrolling up gives a positive amount and lowers the offset; the int cast truncates,
            // so an offset of 2 minus 0.5 becomes 1.
            scrollOffset = (int) Math.max(0.0, Math.min(maxScroll, scrollOffset - amount));
            // Re-running init refreshes which arrow buttons exist for the new offset.
            method_25426(); // rebuild buttons for new scroll
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }



    private void sendTradeRequest(int tradeIndex) {

        class_2540 buf = new class_2540(Unpooled.buffer());
        // Sends the trade's own index field rather than its list position, so the server
        // identifies trades by that number.
        buf.method_10804(tradeIndex);
        ClientPlayNetworking.send(NetworkHandler.EVENT_TRADE_REQUEST, buf);
    }

    // Shows the server's answer to a trade request
    public void onTradeResult(boolean success, String message) {
        feedbackMessage = message;
        feedbackColor   = success ? 0x55FF55 : 0xFF5555;
        // Shown slightly longer than the local "Not enough currency!" message, at 80 frames versus
        // 60.
        feedbackTicks   = 80;
    }

}
