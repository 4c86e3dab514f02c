/*
 * Shows a centred panel of class cards built from ClassesConfig.INSTANCE and lets the player pick
 * one in two steps: click a card, then confirm. method_25426 computes the panel origin, turns each
 * config entry into a ClassCard with its lock state, and calls buildWidgets. method_25394 and
 * method_25402 each recompute the same card layout from the shared constants and px, py, so
 * drawing and hit testing line up. A click on an unlocked card sets selectedIndex and confirming,
 * which makes buildWidgets add a confirm button whose press sends the class id through
 * sendSelection; any other left click cancels.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elrano.resurgencecore.config.classes.ClassesConfig;
import net.elrano.resurgencecore.data.client.ClientClassData;
import net.elrano.resurgencecore.data.client.ClientLevelData;
import net.elrano.resurgencecore.network.ClassPackets;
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
 * GUI screen for choosing a primary class.
 */
@Environment(EnvType.CLIENT)
public class ClassSelectionScreen extends class_437 {

    private static final class_2960 BG_TEXTURE = new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    /**
     * The footer band at the bottom of the panel holds the confirm button; buildWidgets places it
     * and method_25402 hit-tests it from these same constants, so changing one moves both.
     */
    private static final int W = 260;
    private static final int H = 250;
    private static final int HEADER_H = 32;
    private static final int PAD = 12;
    private static final int FOOTER_H = 28;

    /**
     * Three cards take 3*70 + 2*8 = 226 px, leaving (260 - 226) / 2 = 17 px on each side; four
     * would need 304 px, giving startX = px - 22, so they would spill past the panel.
     */
    private static final int CARD_WIDTH = 70;
    private static final int CARD_HEIGHT = 140;
    private static final int CARD_SPACING = 8;

    /**
     * Rebuilt on every method_25426 call in the iteration order of config.classes; selectedIndex
     * is a position in this list.
     */
    private final List<ClassCard> cards = new ArrayList<>();
    /**
     * -1 means nothing is selected; method_25402 sets confirming to true only together with a
     * valid index and resets both on cancel.
     */
    private int selectedIndex = -1;
    private boolean confirming = false;

    /**
     * Top-left corner of the panel, set in method_25426 and read by rendering, buildWidgets and
     * click handling.
     */
    private int px;
    private int py;

    public ClassSelectionScreen() {
        super(class_2561.method_43470("Choose Your Path"));
    }

    /**
     * selectedIndex and confirming are left as they are here, so a pending confirmation is
     * restored when buildWidgets runs at the end.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.cards.clear();
        this.method_37067();

        this.px = (this.field_22789 - W) / 2;
        this.py = (this.field_22790 - H) / 2;

        ClassesConfig config = ClassesConfig.INSTANCE;
        // Without a config the screen keeps an empty card list and adds no button; the render and
        // click loops then do nothing.
        if (config == null) return;

        for (Map.Entry<String, ClassesConfig.ClassEntry> entry : config.classes.entrySet()) {
            ClassesConfig.ClassEntry classEntry = entry.getValue();

            // "Not available at start" takes priority over the level check, and the level check
            // runs only when required_level is above zero. With required_level 5, a player at
            // level 3 sees "Requires Level 5", while level 5 unlocks because the comparison is
            // strict.
            boolean locked = false;
            String lockReason = "";
            if (!classEntry.available_at_start) {
                locked = true;
                lockReason = "Not available at start";
            } else if (classEntry.required_level > 0) {
                // The level is read once when the cards are built, so lock states do not change
                // while the screen stays open unless method_25426 runs again.
                int playerLevel = ClientLevelData.getLevel();
                if (playerLevel < classEntry.required_level) {
                    locked = true;
                    lockReason = "Requires Level " + classEntry.required_level;
                }
            }

            cards.add(new ClassCard(entry.getKey(), classEntry, locked, lockReason));
        }

        buildWidgets();
    }

    /**
     * Clears the widgets and re-adds the confirm button only while confirming. With H = 250 and
     * FOOTER_H = 28 the button covers py+224 to py+244 and the panel width minus PAD on each side,
     * the same rectangle that method_25402 passes through.
     */
    private void buildWidgets() {
        this.method_37067();

        if (confirming && selectedIndex >= 0) {
            ClassCard selected = cards.get(selectedIndex);
            // The lambda captures this card's classId when the button is built, so the button
            // sends that id even if selectedIndex changes later.
            method_37063(class_4185.method_46430(
                            class_2561.method_43470("Confirm: " + selected.entry.display_name),
                            b -> sendSelection(selected.classId))
                    .method_46434(px + PAD, py + H - FOOTER_H + 2, W - PAD * 2, 20)
                    .method_46431());
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx);

        ctx.method_25290(BG_TEXTURE, px, py, 0, 0, W, H, W, H);

        int centerX = px + W / 2;

        // Title
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("Choose Your Path")
                        .method_27695(class_124.field_1065, class_124.field_1067),
                centerX, py + 8, 0xFFFFFF);
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("Select your combat style")
                        .method_27692(class_124.field_1080),
                centerX, py + 8 + 12, 0xAAAAAA);

        ctx.method_25294(px + PAD, py + HEADER_H, px + W - PAD,
                py + HEADER_H + 1, 0xFF555555);

        // contentY = py + 42; method_25402 computes the same value, and the two must stay equal
        // for clicks to match what is drawn.
        int contentY = py + HEADER_H + 10;

        // Bounds are inclusive, so each card's hover area is CARD_WIDTH + 1 px wide; the 8 px
        // spacing keeps neighbouring hover areas from overlapping.
        int totalWidth = cards.size() * CARD_WIDTH + (cards.size() - 1) * CARD_SPACING;
        int startX = px + (W - totalWidth) / 2;

        for (int i = 0; i < cards.size(); i++) {
            ClassCard card = cards.get(i);
            int x = startX + i * (CARD_WIDTH + CARD_SPACING);
            boolean hovered = mouseX >= x && mouseX <= x + CARD_WIDTH
                    && mouseY >= contentY && mouseY <= contentY + CARD_HEIGHT;
            boolean selected = i == selectedIndex;

            renderCard(ctx, card, x, contentY, hovered, selected);
        }

        // The prompt sits 8 px below the cards at py + 190 and switches to the confirmation
        // question once a card is chosen.
        if (confirming && selectedIndex >= 0) {
            ClassCard selected = cards.get(selectedIndex);
            ctx.method_27534(this.field_22793,
                    class_2561.method_43470("Walk the path of " + selected.entry.display_name + "?")
                            .method_27692(class_124.field_1054),
                    centerX, contentY + CARD_HEIGHT + 8, 0xFFFFFF);
        } else {
            ctx.method_27534(this.field_22793,
                    class_2561.method_43470("Click a class to select")
                            .method_27692(class_124.field_1063),
                    centerX, contentY + CARD_HEIGHT + 8, 0x666666);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Background and border use the same priority: locked, then selected, then hovered, then idle.
     * A locked card never shows as selected because method_25402 ignores clicks on locked cards.
     */
    private void renderCard(class_332 ctx, ClassCard card, int x, int y, boolean hovered, boolean selected) {
        ClassesConfig.ClassEntry entry = card.entry;
        int color = parseColor(entry.color);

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
        ctx.method_25294(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, bgColor);

        int borderColor = card.locked ? 0xFF555555 :
                (selected ? 0xFFFFD700 : (hovered ? 0xFFAAAAAA : 0xFF666666));
        ctx.method_49601(x, y, CARD_WIDTH, CARD_HEIGHT, borderColor);

        // Draws eight 1 px strips, c = 5 px long, forming an L-shaped bracket at each corner on
        // top of the border.
        if (selected) {
            int c = 5;
            ctx.method_25294(x, y, x + c, y + 1, 0xFFFFD700);
            ctx.method_25294(x, y, x + 1, y + c, 0xFFFFD700);
            ctx.method_25294(x + CARD_WIDTH - c, y, x + CARD_WIDTH, y + 1, 0xFFFFD700);
            ctx.method_25294(x + CARD_WIDTH - 1, y, x + CARD_WIDTH, y + c, 0xFFFFD700);
            ctx.method_25294(x, y + CARD_HEIGHT - 1, x + c, y + CARD_HEIGHT, 0xFFFFD700);
            ctx.method_25294(x, y + CARD_HEIGHT - c, x + 1, y + CARD_HEIGHT, 0xFFFFD700);
            ctx.method_25294(x + CARD_WIDTH - c, y + CARD_HEIGHT - 1, x + CARD_WIDTH, y + CARD_HEIGHT, 0xFFFFD700);
            ctx.method_25294(x + CARD_WIDTH - 1, y + CARD_HEIGHT - c, x + CARD_WIDTH, y + CARD_HEIGHT, 0xFFFFD700);
        }

        int pad = 6;
        int textColor = card.locked ? 0x888888 : 0xFFFFFF;

        // Icon at top of card
        String icon = entry.icon;
        // An empty icon string draws nothing, but the name below keeps its fixed offset, so the
        // gap stays.
        if (!icon.isEmpty()) {
            int iw = this.field_22793.method_1727(icon);
            ctx.method_51439(this.field_22793, class_2561.method_43470(icon),
                    x + (CARD_WIDTH - iw) / 2, y + pad + 4, 0xFFFFFF, true);
        }

        // Class name
        int nw = this.field_22793.method_1727(entry.display_name);
        // Centred by (CARD_WIDTH - nw) / 2; a name wider than 70 px gives a negative offset and
        // spreads past both card edges.
        ctx.method_51439(this.field_22793,
                class_2561.method_43470(entry.display_name)
                        .method_27692(card.locked ? class_124.field_1080 : class_124.field_1068),
                x + (CARD_WIDTH - nw) / 2, y + pad + 20, textColor, true);

        // Color accent line under name
        ctx.method_25294(x + pad, y + pad + 32, x + CARD_WIDTH - pad, y + pad + 33,
                card.locked ? 0xFF555555 : (0xFF000000 | color));

        // Description
        int descY = y + pad + 38;
        // Description lines wrap at 70 - 2*6 = 58 px, starting at y + 44 with 10 px per line; at
        // most six lines are drawn and any extra lines are dropped.
        int maxDescWidth = CARD_WIDTH - pad * 2;
        List<String> descLines = wrapText(entry.description, maxDescWidth);
        for (int i = 0; i < Math.min(descLines.size(), 6); i++) {
            ctx.method_51439(this.field_22793,
                    class_2561.method_43470(descLines.get(i)).method_27692(class_124.field_1080),
                    x + pad, descY + i * 10, 0xAAAAAA, false);
        }

        // Subclass count indicator at bottom
        int subCount = entry.subclasses.size();
        // Gives "1 spec", "0 specs" or "3 specs"; it sits at y + 124, near the bottom of the 140
        // px card.
        String subLabel = subCount + " spec" + (subCount != 1 ? "s" : "");
        int slw = this.field_22793.method_1727(subLabel);
        ctx.method_51439(this.field_22793,
                class_2561.method_43470(subLabel).method_27692(class_124.field_1063),
                x + (CARD_WIDTH - slw) / 2, y + CARD_HEIGHT - pad - 10, 0x777777, false);

        // Locked overlay
        if (card.locked) {
            // The darkening covers the inside of the card only, leaving the 1 px border visible;
            // the red lock reason is drawn at y + 134, below the spec label.
            ctx.method_25294(x + 1, y + 1, x + CARD_WIDTH - 1, y + CARD_HEIGHT - 1, 0x66000000);
            int lw = this.field_22793.method_1727(card.lockReason);
            int lx = x + (CARD_WIDTH - lw) / 2;
            ctx.method_51439(this.field_22793,
                    class_2561.method_43470(card.lockReason).method_27692(class_124.field_1061),
                    lx, y + CARD_HEIGHT - pad - 0, 0xFF5555, true);
        }
    }

    /**
     * Only left clicks (button 0) are handled here. While confirming, a click inside the button
     * rectangle goes to the superclass so the button can receive it; any other left click cancels,
     * even on another card, so changing the choice takes two clicks. Otherwise the first unlocked
     * card under the cursor starts confirmation, and clicks on locked cards fall through.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            if (confirming) {
                // Same rectangle as the button built in buildWidgets, from py + 224 down to py +
                // 244.
                int footerY = py + H - FOOTER_H + 2;
                if (mouseY >= footerY && mouseY <= footerY + 20
                        && mouseX >= px + PAD && mouseX <= px + W - PAD) {
                    return super.method_25402(mouseX, mouseY, button);
                }
                confirming = false;
                selectedIndex = -1;
                buildWidgets();
                return true;
            }

            int contentY = py + HEADER_H + 10;
            int totalWidth = cards.size() * CARD_WIDTH + (cards.size() - 1) * CARD_SPACING;
            int startX = px + (W - totalWidth) / 2;

            for (int i = 0; i < cards.size(); i++) {
                int x = startX + i * (CARD_WIDTH + CARD_SPACING);
                if (mouseX >= x && mouseX <= x + CARD_WIDTH
                        && mouseY >= contentY && mouseY <= contentY + CARD_HEIGHT) {
                    ClassCard card = cards.get(i);
                    if (!card.locked) {
                        selectedIndex = i;
                        confirming = true;
                        buildWidgets();
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Writes only the class id as a string into a fresh buffer, sends it on CLASS_SELECT_REQUEST,
     * and calls method_25419 right away without waiting for a reply.
     */
    private void sendSelection(String classId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(classId);
        ClientPlayNetworking.send(ClassPackets.CLASS_SELECT_REQUEST, buf);
        this.method_25419();
    }

    /**
     * Returns false until ClientClassData reports a chosen class.
     */
    @Override
    public boolean method_25422() {
        return ClientClassData.hasSelectedClass();
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    /**
     * Greedy word wrap by pixel width. If "Swift blade" fits in maxWidth but "Swift blade master"
     * does not, the result is ["Swift blade", "master"]. A word wider than maxWidth on an empty
     * line is emitted unbroken as its own line, and an empty text yields an empty list.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();

        for (String word : words) {
            String test = current.isEmpty() ? word : current + " " + word;
            if (this.field_22793.method_1727(test) > maxWidth) {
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

    /**
     * Strips every '#' and parses the rest as base 16, so "#FF8800" gives 0xFF8800. Any exception,
     * including eight-digit values such as "FFFFFFFF" that overflow int, falls back to white
     * 0xFFFFFF.
     */
    private static int parseColor(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (Exception e) {
            return 0xFFFFFF;
        }
    }

    /**
     * Snapshot taken in method_25426 of the class id, its config entry, and the lock state and
     * reason computed there.
     */
    private record ClassCard(String classId, ClassesConfig.ClassEntry entry, boolean locked, String lockReason) {}
}
