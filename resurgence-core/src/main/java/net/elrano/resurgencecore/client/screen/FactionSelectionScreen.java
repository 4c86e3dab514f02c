/*
 * Builds a faction picker from every FactionRegistry entry and marks a card locked when its
 * faction is not available at start or the client-side level is below its unlock level. Cards sit
 * in a carousel two wide, and scrollOffset chooses which two are shown. buildWidgets, method_25394
 * and method_25402 each recompute the same card geometry, so a layout change must be made in all
 * three. A left click on an unlocked visible card sets selectedIndex and confirming, and
 * buildWidgets then adds a confirm button that calls sendSelection; any other left click cancels
 * the choice.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.faction.Faction;
import net.elrano.resurgencecore.faction.FactionRegistry;
import net.elrano.resurgencecore.network.FactionPackets;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Faction selection screen.
 * Renders a scrollable carousel of faction cards using a custom background texture.
 */
@Environment(EnvType.CLIENT)
public class FactionSelectionScreen extends class_437 {

    /**
     * FateNexusScreen draws the same texture path as its panel background.
     */
    private static final class_2960 BG_TEXTURE = new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    // Must match the selection background size
    private static final int W = 260;
    /**
     * Together with W, sets the panel size, and the background blit draws the full texture at
     * exactly this size.
     */
    private static final int H = 250;

    // Header / footer heights
    private static final int HEADER_H = 32;
    /**
     * Horizontal inset on both sides for the header divider and the confirm button, so the button
     * is 260 - 24 = 236 pixels wide.
     */
    private static final int PAD = 12;
    /**
     * Reserves the panel's bottom strip: the confirm button's top is at py + 250 - 28 + 2 = py +
     * 224, and the prompt line is 10 pixels above the strip.
     */
    private static final int FOOTER_H = 28;

    /**
     * Two cards plus one gap take 2 * 110 + 10 = 230 pixels, leaving a 15 pixel margin on each
     * side of the 260 pixel panel.
     */
    private static final int CARD_WIDTH = 110;
    private static final int CARD_HEIGHT = 140;
    private static final int CARD_SPACING = 10;
    /**
     * When there are more cards than this, the arrow buttons and the range indicator appear.
     */
    private static final int MAX_VISIBLE_CARDS = 2;

    /**
     * Kept in the iteration order of FactionRegistry.getAll(); scrollOffset and selectedIndex are
     * indices into this list.
     */
    private final List<FactionCard> cards = new ArrayList<>();
    /**
     * Index of the leftmost visible card; the arrow handlers keep it between 0 and cards.size() -
     * 2.
     */
    private int scrollOffset = 0;
    /**
     * Index of the chosen card, or -1 for none; the click handler only ever sets it to an unlocked
     * card.
     */
    private int selectedIndex = -1;
    /**
     * Only together with selectedIndex >= 0 does it add the confirm button and the "Join ...?"
     * prompt.
     */
    private boolean confirming = false;

    /**
     * Top-left corner of the panel, set in method_25426; every other coordinate is an offset from
     * it.
     */
    private int px, py;

    public FactionSelectionScreen() {
        super(class_2561.method_43470("Choose Your Faction"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Emptied first so a later call to method_25426 rebuilds the list instead of appending
        // duplicates; selectedIndex and scrollOffset are not reset here.
        cards.clear();
        method_37067();

        // Centres the panel with integer division, e.g. a width of 480 gives px = (480 - 260) / 2
        // = 110.
        px = (this.field_22789 - W) / 2;
        py = (this.field_22790 - H) / 2;

        for (var entry : FactionRegistry.getAll().entrySet()) {
            Faction faction = entry.getValue();
            boolean locked = false;
            String lockReason = "";

            // A faction that is not available at start stays locked whatever the level; otherwise
            // only an unlock level above zero is checked against the player.
            if (!faction.isAvailableAtStart()) {
                locked = true;
                lockReason = "Not available at start";
            } else if (faction.unlockLevel() > 0) {
                // Read once while the cards are built, so a level change does not unlock a card
                // until method_25426 runs again.
                int playerLevel = ClientLevelData.getLevel();
                if (playerLevel < faction.unlockLevel()) {
                    locked = true;
                    lockReason = "Requires Level " + faction.unlockLevel();
                }
            }

            cards.add(new FactionCard(entry.getKey(), faction, locked, lockReason));
        }

        buildWidgets();
    }

    private void buildWidgets() {
        method_37067();

        // Cards begin 14 pixels below the header divider, at py + 46.
        int contentY = py + HEADER_H + 14;
        int visibleCount = Math.min(MAX_VISIBLE_CARDS, cards.size());
        // With two cards the row is 230 wide and starts at px + 15; with a single card it is 110
        // wide and starts at px + 75.
        int totalWidth = visibleCount * CARD_WIDTH + (visibleCount - 1) * CARD_SPACING;
        int startX = px + (W - totalWidth) / 2;

        // Navigation buttons
        if (cards.size() > MAX_VISIBLE_CARDS) {
            // The arrows sit outside the panel edges at contentY + 60, roughly level with the
            // middle of the 140 pixel card.
            class_4185 leftBtn = class_4185.method_46430(class_2561.method_43470("◀"), b -> {
                scrollOffset = Math.max(0, scrollOffset - 1);
                // Rebuilding recreates both arrows, so their flags follow the new offset.
                buildWidgets();
            }).method_46434(px - 22, contentY + 70 - 10, 18, 18).method_46431();
            // Off at the first position; the right arrow is likewise off at the last one.
            leftBtn.field_22763 = scrollOffset > 0;
            method_37063(leftBtn);

            class_4185 rightBtn = class_4185.method_46430(class_2561.method_43470("▶"), b -> {
                // The cap keeps the final window full, e.g. with 5 cards the offset stops at 3,
                // which shows cards 4 and 5.
                scrollOffset = Math.min(cards.size() - MAX_VISIBLE_CARDS, scrollOffset + 1);
                buildWidgets();
            }).method_46434(px + W + 4, contentY + 70 - 10, 18, 18).method_46431();
            rightBtn.field_22763 = scrollOffset < cards.size() - MAX_VISIBLE_CARDS;
            method_37063(rightBtn);
        }

        if (confirming && selectedIndex >= 0) {
            // The button's action captures this card's id when the widgets are built, and every
            // selection change calls buildWidgets again.
            FactionCard selected = cards.get(selectedIndex);
            method_37063(class_4185.method_46430(
                    class_2561.method_43470("Confirm: " + selected.faction.displayName()),
                    b -> sendSelection(selected.factionId)
            ).method_46434(px + PAD, py + H - FOOTER_H + 2, W - PAD * 2, 20).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Copies the whole 260x250 texture once, with no scaling, at the panel origin.
        context.method_25290(BG_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        int centerX = px + W / 2;

        context.method_27534(field_22793,
                class_2561.method_43470("Choose Your Faction").method_27695(class_124.field_1065, class_124.field_1067),
                centerX, py + 8, 0xFFFFFF);
        context.method_27534(field_22793,
                class_2561.method_43470("This choice shapes your journey").method_27692(class_124.field_1080),
                centerX, py + 20, 0xAAAAAA);
        // One-pixel divider under the title block, inset by PAD on each side.
        context.method_25294(px + PAD, py + HEADER_H, px + W - PAD, py + HEADER_H + 1, 0xFF555555);

        // Card carousel
        int contentY = py + HEADER_H + 14;
        int visibleCount = Math.min(MAX_VISIBLE_CARDS, cards.size());
        int totalWidth = visibleCount * CARD_WIDTH + (visibleCount - 1) * CARD_SPACING;
        int startX = px + (W - totalWidth) / 2;

        for (int i = 0; i < visibleCount; i++) {
            // The slot index i is turned into a list index through the scroll window.
            int cardIndex = scrollOffset + i;
            if (cardIndex >= cards.size()) break;

            FactionCard card = cards.get(cardIndex);
            int x = startX + i * (CARD_WIDTH + CARD_SPACING);

            // Inclusive bounds, matching the hit test in method_25402 so hover and click agree on
            // the same pixels.
            boolean hovered = mouseX >= x && mouseX <= x + CARD_WIDTH
                    && mouseY >= contentY && mouseY <= contentY + CARD_HEIGHT;
            boolean selected = (cardIndex == selectedIndex);
            renderCard(context, card, x, contentY, hovered, selected);
        }

        // Scroll indicator
        if (cards.size() > MAX_VISIBLE_CARDS) {
            // Shows the visible range, e.g. offset 3 with 5 cards reads "4-5 / 5".
            String indicator = (scrollOffset + 1) + "-" + Math.min(scrollOffset + MAX_VISIBLE_CARDS, cards.size())
                    + " / " + cards.size();
            int iw = field_22793.method_1727(indicator);
            context.method_51439(field_22793,
                    class_2561.method_43470(indicator).method_27692(class_124.field_1063),
                    centerX - iw / 2, contentY + CARD_HEIGHT + 4, 0x666666, false);
        }

        // Instructions
        if (confirming && selectedIndex >= 0) {
            // Only reached while confirming; the prompt names the card stored in selectedIndex.
            FactionCard selected = cards.get(selectedIndex);
            context.method_27534(field_22793,
                    class_2561.method_43470("Join " + selected.faction.displayName() + "?")
                            .method_27692(class_124.field_1054),
                    centerX, py + H - FOOTER_H - 10, 0xFFFFFF);
        } else {
            context.method_27534(field_22793,
                    class_2561.method_43470("Click a faction to select")
                            .method_27692(class_124.field_1063),
                    centerX, py + H - FOOTER_H - 10, 0x666666);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws a card in layers from top to bottom: icon, name, colour bar, up to five description
     * lines, allied god and lock notice. Background and border colours are chosen with the
     * priority locked, then selected, then hovered.
     */
    private void renderCard(class_332 context, FactionCard card, int x, int y,
                             boolean hovered, boolean selected) {

        Faction faction = card.faction;

        int bgColor;
        if (card.locked) {
            bgColor = 0x66333333;
        } else if (selected) {
            bgColor = 0xAA333300;
        } else if (hovered) {
            bgColor = 0x88222222;
        } else {
            bgColor = 0x44111111;
        }
        context.method_25294(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, bgColor);

        int borderColor;
        if (card.locked) {
            borderColor = 0xFF555555;
        } else if (selected) {
            borderColor = 0xFFFFD700;
        } else if (hovered) {
            borderColor = 0xFFaaaaaa;
        } else {
            borderColor = 0xFF666666;
        }
        context.method_49601(x, y, CARD_WIDTH, CARD_HEIGHT, borderColor);

        // Adds five-pixel gold L-shaped accents on all four corners, one pixel thick, over the
        // border.
        if (selected) {
            int cs = 5;
            int gold = 0xFFFFD700;
            context.method_25294(x, y, x + cs, y + 1, gold);
            context.method_25294(x, y, x + 1, y + cs, gold);
            context.method_25294(x + CARD_WIDTH - cs, y, x + CARD_WIDTH, y + 1, gold);
            context.method_25294(x + CARD_WIDTH - 1, y, x + CARD_WIDTH, y + cs, gold);
            context.method_25294(x, y + CARD_HEIGHT - 1, x + cs, y + CARD_HEIGHT, gold);
            context.method_25294(x, y + CARD_HEIGHT - cs, x + 1, y + CARD_HEIGHT, gold);
            context.method_25294(x + CARD_WIDTH - cs, y + CARD_HEIGHT - 1, x + CARD_WIDTH, y + CARD_HEIGHT, gold);
            context.method_25294(x + CARD_WIDTH - 1, y + CARD_HEIGHT - cs, x + CARD_WIDTH, y + CARD_HEIGHT, gold);
        }

        int textColor = card.locked ? 0x888888 : 0xFFFFFF;
        int pad = 6;

        String icon = faction.icon();
        if (!icon.isEmpty()) {
            int iconWidth = field_22793.method_1727(icon);
            context.method_51439(field_22793, class_2561.method_43470(icon),
                    x + (CARD_WIDTH - iconWidth) / 2, y + pad, 0xFFFFFF, true);
        }

        String name = faction.displayName();
        int nameWidth = field_22793.method_1727(name);
        context.method_51439(field_22793,
                class_2561.method_43470(name).method_27692(card.locked ? class_124.field_1080 : class_124.field_1068),
                x + (CARD_WIDTH - nameWidth) / 2, y + pad + 14, textColor, true);

        // ORing in 0xFF000000 makes the faction's RGB colour fully opaque, e.g. 0x3366CC becomes
        // 0xFF3366CC.
        context.method_25294(x + pad, y + pad + 26, x + CARD_WIDTH - pad, y + pad + 27,
                card.locked ? 0xFF555555 : (0xFF000000 | faction.color()));

        String desc = faction.description();
        int descY = y + pad + 32;
        // Text area is 110 - 12 = 98 pixels wide.
        int maxWidth = CARD_WIDTH - pad * 2;

        List<String> lines = wrapText(desc, maxWidth);
        // Lines beyond the fifth are dropped; five lines at 10 pixel spacing run from y + 38 to y
        // + 78.
        for (int i = 0; i < Math.min(lines.size(), 5); i++) {
            context.method_51439(field_22793,
                    class_2561.method_43470(lines.get(i)).method_27692(class_124.field_1080),
                    x + pad, descY + i * 10, 0xAAAAAA, false);
        }

        if (!faction.alliedGod().isEmpty()) {
            // Only the first letter is upper-cased, so an allied god of "ares" is shown as "God:
            // Ares".
            String godText = "God: " + capitalize(faction.alliedGod());
            context.method_51439(field_22793,
                    class_2561.method_43470(godText).method_27692(class_124.field_1062),
                    x + pad, y + CARD_HEIGHT - 24, 0x55AAAA, false);
        }

        if (card.locked) {
            // The dim overlay is drawn after the card text, so it shades that text, while the lock
            // reason drawn next stays on top of it.
            context.method_25294(x + 1, y + 1, x + CARD_WIDTH - 1, y + CARD_HEIGHT - 1, 0x66000000);
            int lockWidth = field_22793.method_1727(card.lockReason);
            context.method_51439(field_22793,
                    class_2561.method_43470(card.lockReason).method_27692(class_124.field_1061),
                    x + (CARD_WIDTH - lockWidth) / 2, y + CARD_HEIGHT - 12, 0xFF5555, true);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 gets selection handling; other buttons go straight to the superclass.
        if (button == 0) {
            if (confirming) {
                int btnY = py + H - FOOTER_H + 2;
                // This rectangle matches the confirm button added in buildWidgets, so a click
                // inside it is passed on and the button can fire.
                if (mouseY >= btnY && mouseY <= btnY + 20
                        && mouseX >= px + PAD && mouseX <= px + W - PAD) {
                    return super.method_25402(mouseX, mouseY, button);
                }
                // Any other left click, including one on an arrow, cancels the pending choice
                // instead of scrolling.
                confirming = false;
                selectedIndex = -1;
                buildWidgets();
                return true;
            }

            int contentY = py + HEADER_H + 14;
            int visibleCount = Math.min(MAX_VISIBLE_CARDS, cards.size());
            int totalWidth = visibleCount * CARD_WIDTH + (visibleCount - 1) * CARD_SPACING;
            int startX = px + (W - totalWidth) / 2;

            // Same slot geometry as method_25394; a click on a locked card falls through to the
            // superclass without selecting it.
            for (int i = 0; i < visibleCount; i++) {
                int cardIndex = scrollOffset + i;
                if (cardIndex >= cards.size()) break;
                int x = startX + i * (CARD_WIDTH + CARD_SPACING);
                if (mouseX >= x && mouseX <= x + CARD_WIDTH
                        && mouseY >= contentY && mouseY <= contentY + CARD_HEIGHT) {
                    FactionCard card = cards.get(cardIndex);
                    if (!card.locked) {
                        selectedIndex = cardIndex;
                        confirming = true;
                        buildWidgets();
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void sendSelection(String factionId) {
        // The buffer holds only the faction's registry key, written as a string, and is sent on
        // FACTION_SELECT_REQUEST before method_25419 is called.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(factionId);
        ClientPlayNetworking.send(FactionPackets.FACTION_SELECT_REQUEST, buf);
        this.method_25419();
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    // --- Text helpers ---

    private List<String> wrapText(String text, int maxWidth) {
        // Greedy word wrap that splits on single spaces and adds a word to the current line while
        // the measured width stays within maxWidth. A word wider than maxWidth is never broken: it
        // gets a line of its own. Empty text produces no lines.
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();

        for (String word : words) {
            String test = current.isEmpty() ? word : current + " " + word;
            if (field_22793.method_1727(test) > maxWidth) {
                if (!current.isEmpty()) {
                    lines.add(current.toString());
                    current = new StringBuilder(word);
                } else {
                    lines.add(word);
                }
            } else {
                current = new StringBuilder(test);
            }
        }
        if (!current.isEmpty()) {
            lines.add(current.toString());
        }
        return lines;
    }

    private static String capitalize(String s) {
        // Null and empty strings are returned unchanged, which guards the substring calls.
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * One card: the registry key used for the request, the faction, and the lock state and reason
     * computed in method_25426.
     */
    private record FactionCard(String factionId, Faction faction,
                                boolean locked, String lockReason) {}
}
