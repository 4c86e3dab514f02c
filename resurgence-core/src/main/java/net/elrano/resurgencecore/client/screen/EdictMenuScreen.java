/*
 * Client screen where the player picks up to three unlocked edicts from a grid of config entries,
 * sees whether that pick matches a configured combination, and sends the chosen item ids to the
 * server. method_25426 snapshots the config entries and adds the Clear and Shape buttons.
 * method_25394 redraws every frame: it re-reads anima from the conduit block entity, then draws
 * the bar, the grid, the slots, the combination text and the tooltips. The grid and slot geometry
 * is recomputed the same way in rendering, tooltip and click code, so a layout change must be made
 * in all three. The three-element slots array is the only selection state: grid clicks fill it,
 * slot clicks empty one entry, and Shape or Clear resets it.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elrano.resurgencecore.block.edict_structures.AnimaConduitBlock;
import net.elrano.resurgencecore.block.entity.AnimaConduitBlockEntity;
import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.elrano.resurgencecore.network.NetworkHandlerClient;
import net.elrano.resurgencecore.registry.EdictRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_746;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class EdictMenuScreen extends class_437 {

    private static final EdictsConfig ECONFIG = EdictsConfig.INSTANCE;
    private static final CombinationsConfig CCONFIG = CombinationsConfig.INSTANCE;

    private static final class_2960 LOCK_ICON =
            new class_2960("resurgence-core", "textures/gui/locked.png");

    private static final class_2960 GUI_TEXTURE =
            new class_2960("resurgence-core", "textures/gui/edicts_bg.png");

    /**
     * Snapshot of the config entries in map iteration order. An edict's grid cell is its index in
     * this list, so render, tooltip and click code only agree while the list stays unchanged
     * between them.
     */
    private final List<Map.Entry<String, EdictsConfig.EdictEntry>> edictEntries = new ArrayList<>();
    /**
     * Selection slots, where an empty stack marks a free slot; grid clicks fill the lowest free
     * index first.
     */
    private final class_1799[] slots = new class_1799[] {
            class_1799.field_8037, class_1799.field_8037, class_1799.field_8037
    };

    private class_4185 clearButton;
    private class_4185 sendButton;

    private static final int GUI_WIDTH = 400;
    private static final int GUI_HEIGHT = 200;
    /**
     * These defaults stay in effect until updateAnimaDisplay finds a conduit block entity to read
     * from.
     */
    private int currentAnima = 0;
    private int maxAnima = 10000;
    private int combinationCost = 500;

    public EdictMenuScreen() {
        super(class_2561.method_43471("gui.resurgence-core.edict_menu.title"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Clearing first keeps a second run of this method from doubling the entries.
        edictEntries.clear();
        edictEntries.addAll(ECONFIG.entries.entrySet());

        // Initialize anima display from conduit
        updateAnimaDisplay();

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;
        // Both buttons are 50x20 at centerY + 88, with Clear starting 60 px left of centre and
        // Shape 10 px right of it.
        clearButton = method_37063(class_4185.method_46430(class_2561.method_43470("Clear"), b -> clearSlots())
                .method_46434(centerX - 60, centerY + 100 - 12, 50, 20).method_46431());
        sendButton = method_37063(class_4185.method_46430(class_2561.method_43470("Shape"), b -> sendToConduit())
                .method_46434(centerX + 10, centerY + 100 - 12, 50, 20).method_46431());
    }

    /**
     * Reads stored anima, max anima and effective combination cost for the conduit position last
     * reported by NetworkHandlerClient. If that position is null, the client or world is missing,
     * or the block entity there is not an AnimaConduitBlockEntity, the previous values are kept.
     */
    private void updateAnimaDisplay() {
        class_2338 conduitPos = NetworkHandlerClient.getCurrentConduitPos();
        if (conduitPos != null && field_22787 != null && field_22787.field_1687 != null) {
            class_2586 be = field_22787.field_1687.method_8321(conduitPos);
            if (be instanceof AnimaConduitBlockEntity conduit) {
                currentAnima = conduit.getStoredAnima();
                maxAnima = conduit.getMaxAnima();
                combinationCost = AnimaConduitBlock.getEffectiveCombinationCost(field_22787.field_1687, conduitPos);
            }
        }
    }

    /**
     * Collects registry ids of the non-empty slots in slot order, so a gap left by removing a
     * middle slot is skipped. Nothing is sent when every slot is empty, and the slots are cleared
     * only after a send.
     */
    private void sendToConduit() {
        List<class_2960> selected = new ArrayList<>();
        for (class_1799 stack : slots) {
            if (!stack.method_7960()) {
                selected.add(class_7923.field_41178.method_10221(stack.method_7909()));
            }
        }

        if (selected.isEmpty()) return;

        ClientEdictData.sendCombineToServer(selected);

        clearSlots();
    }

    private void clearSlots() {
        for (int i = 0; i < slots.length; i++) slots[i] = class_1799.field_8037;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Update anima display every frame
        updateAnimaDisplay();

        method_25420(ctx);

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        int left = centerX - GUI_WIDTH / 2;
        int top = centerY - GUI_HEIGHT / 2;

        // The 400x200 background is drawn 40 px right of the computed panel left edge, so it is
        // not centred on the same point as the grid.
        ctx.method_25290(
                GUI_TEXTURE,
                left + 40, top,
                0, 0,
                400, 200,
                400, 200
        );

        // === RENDER ANIMA BAR AT TOP CENTER ===
        int barWidth = 200;
        int barX = centerX - barWidth / 2;
        int barY = top + 9;
        drawAnimaBar(ctx, barX, barY);

        final int cols = 9;
        final int rows = 3;
        final int iconSize = 16;
        final int spacing = 20;

        // With 9 columns, 20 px spacing and 16 px icons, gridWidth is 8*20+16 = 176, so
        // edictStartX is left + (400-176)/2 = left + 112.
        int gridWidth = (cols - 1) * spacing + iconSize;
        int edictStartX = left + (400 - gridWidth) / 2;
        int edictStartY = top + 32;

        int index = 0;

        for (var entry : edictEntries) {
            // Caps the grid at 26 entries: with 9 columns that is rows 0 and 1 full plus row 2
            // holding indexes 18–25.
            if (index >= 26) break;

            class_2960 id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);

            // Locked entries render an empty stack, and the lock icon below is drawn over that
            // cell instead.
            class_1799 stack = unlocked
                    ? new class_1799(EdictRegistry.get(id))
                    : class_1799.field_8037;

            // Example: index 10 gives col 1 and row 1, so the icon sits at edictStartX + 20,
            // edictStartY + 20.
            int col = index % cols;
            int row = index / cols;

            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            ctx.method_51427(stack, x, y);

            if (!unlocked) {
                ctx.method_25290(LOCK_ICON, x, y, 0, 0, iconSize, iconSize, iconSize, iconSize);
            }

            // Hover highlight
            if (mouseX >= x && mouseX <= x + iconSize
                    && mouseY >= y && mouseY <= y + iconSize) {

                int hoverColor = 0x44FFFFFF; // subtle white overlay
                ctx.method_25294(x - 1, y - 1, x + iconSize + 1, y + iconSize + 1, hoverColor);
            }

            index++;
        }

        // === DRAW SLOT BOXES ===
        int slotY = top + 95;
        int slotSpacing = 26;
        // slotStartX works out to centerX - 39 + 13 = centerX - 26, and the -10 below puts the
        // three slots at centerX - 36, centerX - 10 and centerX + 16.
        int slotStartX = centerX - (slotSpacing * 3) / 2 + slotSpacing / 2;

        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing - 10;

            int border = 0x66000000;
            int innerFill = 0xAA111111;

            // The outer 20x20 border, then the 18x18 inner fill, frame the 16x16 item drawn at
            // (sx, slotY).
            ctx.method_25294(sx - 2, slotY - 2, sx + 18, slotY + 18, border);
            ctx.method_25294(sx - 1, slotY - 1, sx + 17, slotY + 17, innerFill);

            class_1799 stack = slots[i];
            if (!stack.method_7960()) ctx.method_51427(stack, sx, slotY);

            if (mouseX >= sx && mouseX <= sx + 16
                    && mouseY >= slotY && mouseY <= slotY + 16) {

                int hover = 0x33FFFFFF;
                ctx.method_25294(sx - 2, slotY - 2, sx + 18, slotY + 18, hover);
            }
        }

        // === RENDER EFFECT DESCRIPTION ===
        drawCombinationInfo(ctx, left + 55, top + 120, 250);

        // The base-class call comes after the custom drawing so the buttons land on top of it, and
        // tooltips follow so they overlay everything.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // === TOOLTIPS ===
        drawEdictTooltips(ctx, mouseX, mouseY);
    }

    /**
     * Fill width is barWidth * current / max, e.g. 2500 / 10000 gives 50 of 200 px. The fill is
     * green once current anima reaches the combination cost and red below it.
     */
    private void drawAnimaBar(class_332 ctx, int x, int y) {
        int barWidth = 200;
        int barHeight = 10;

        ctx.method_25294(x, y, x + barWidth, y + barHeight, 0xFF222222);

        float fillPercent = (float) currentAnima / (float) maxAnima;
        int fillWidth = (int)(barWidth * fillPercent);

        int color = (currentAnima >= combinationCost) ? 0xFF00FF00 : 0xFFFF0000;
        ctx.method_25294(x, y, x + fillWidth, y + barHeight, color);

        ctx.method_49601(x - 1, y - 1, barWidth + 2, barHeight + 2, 0xFFFFFFFF);

        String animaText = currentAnima + " / " + maxAnima + " anima";
        int textX = x + barWidth / 2 - field_22793.method_1727(animaText) / 2;
        int textY = y + 1;
        // The label is drawn first in black one pixel down-right, then in white, to give it a
        // hand-made shadow.
        ctx.method_51433(field_22793, animaText, textX + 1, textY + 1, 0xFF000000, false);
        ctx.method_51433(field_22793, animaText, textX, textY, 0xFFFFFFFF, false);

        String costText = "Cost: " + combinationCost + " per combination";
        int costX = x + barWidth / 2 - field_22793.method_1727(costText) / 2;
        int costY = y + barHeight + 3;
        ctx.method_51433(field_22793, costText, costX, costY, 0xFFAAAAAA, false);
    }

    /**
     * Repeats the grid and slot geometry of the render method and returns after the first hit, so
     * at most one tooltip is drawn. Locked entries hold empty stacks and therefore never show a
     * tooltip.
     */
    public void drawEdictTooltips(class_332 ctx, int mouseX, int mouseY) {

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        int left = centerX - GUI_WIDTH / 2;
        int top = centerY - GUI_HEIGHT / 2;

        final int cols = 9;
        final int iconSize = 16;
        final int spacing = 20;

        int gridWidth = (cols - 1) * spacing + iconSize;
        int edictStartX = left + (400 - gridWidth) / 2;
        int edictStartY = top + 32;

        class_1836 tooltipCtx = class_1836.class_1837.field_41070;
        class_746 player = class_310.method_1551().field_1724;

        int index = 0;

        for (var entry : edictEntries) {
            if (index >= 26) break;

            class_2960 id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);

            class_1799 stack = unlocked
                    ? new class_1799(EdictRegistry.get(id))
                    : class_1799.field_8037;

            int col = index % cols;
            int row = index / cols;

            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            if (!stack.method_7960() &&
                    mouseX >= x && mouseX <= x + iconSize &&
                    mouseY >= y && mouseY <= y + iconSize) {

                List<class_2561> tooltip = stack.method_7950(player, tooltipCtx);
                ctx.method_51434(field_22793, tooltip, mouseX, mouseY);
                return;
            }

            index++;
        }

        int slotY = top + 95;
        int slotSpacing = 26;
        int slotStartX = centerX - (slotSpacing * 3) / 2 + slotSpacing / 2;

        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing - 10;

            class_1799 stack = slots[i];
            if (!stack.method_7960() &&
                    mouseX >= sx && mouseX <= sx + 16 &&
                    mouseY >= slotY && mouseY <= slotY + 16) {

                List<class_2561> tooltip = stack.method_7950(player, tooltipCtx);
                ctx.method_51434(field_22793, tooltip, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Draw description lines in the center-left area based on current slot selection.
     */
    private void drawCombinationInfo(class_332 ctx, int x, int y, int maxWidth) {
        // Build selections list from slots
        List<String> selectedKeys = new ArrayList<>();
        // Keys are the path part of each item id with the namespace dropped, in slot order and
        // with duplicates kept. The list is passed to getNormalized, and a null result means no
        // matching combination.
        for (class_1799 stack : slots) {
            if (!stack.method_7960()) {
                selectedKeys.add(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
            }
        }

        List<class_2561> lines = new ArrayList<>();
        if (selectedKeys.isEmpty()) {
            lines.add(class_2561.method_43470("§7Select edicts above to begin."));
        } else {
            CombinationsConfig.CombinationEntry combo = CCONFIG.getNormalized(selectedKeys);
            if (combo != null) {
                lines.add(class_2561.method_43470("§eCombination Found:"));
                lines.add(class_2561.method_43470(combo.description));
            } else {
                lines.add(class_2561.method_43470("§7No valid combination."));
            }
        }

        // Each wrapped row advances 10 px and each logical line adds 2 px more. For example, a
        // two-row description following the header line takes 12 + 22 px.
        int dy = y;
        for (class_2561 line : lines) {
            List<class_5481> wrapped = field_22793.method_1728(line, maxWidth);
            for (class_5481 t : wrapped) {
                ctx.method_51430(field_22793, t, x, dy, 0xFFFFFF, false);
                dy += 10;
            }
            dy += 2; // small gap
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        int left = centerX - GUI_WIDTH / 2;
        int top = centerY - GUI_HEIGHT / 2;

        final int cols = 9;
        final int iconSize = 16;
        final int spacing = 20;

        int gridWidth = (cols - 1) * spacing + iconSize;
        // GUI_WIDTH is 400, the same literal the render and tooltip code use, so the three start
        // positions match.
        int edictStartX = left + (GUI_WIDTH - gridWidth) / 2;

        // === MATCH RENDERING START HERE ===
        int edictStartY = top + 32;

        int index = 0;

        for (var entry : edictEntries) {
            if (index >= 26) break;

            class_2960 id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);

            int col = index % cols;
            int row = index / cols;

            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            if (mouseX >= x && mouseX <= x + iconSize &&
                    mouseY >= y && mouseY <= y + iconSize) {

                if (unlocked) {
                    for (int s = 0; s < slots.length; s++) {
                        if (slots[s].method_7960()) {
                            slots[s] = new class_1799(EdictRegistry.get(id));
                            return true;
                        }
                    }
                }
            }

            index++;
        }

        // === MATCH RENDERING FOR SLOTS AREA ===
        int slotY = top + 95;
        int slotSpacing = 26;
        int slotStartX = centerX - (slotSpacing * 3) / 2 + slotSpacing / 2;

        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing - 10;

            if (mouseX >= sx && mouseX <= sx + 16 &&
                    mouseY >= slotY && mouseY <= slotY + 16) {

                // Emptying a middle slot leaves a gap that the next grid click fills first.
                if (!slots[i].method_7960()) {
                    slots[i] = class_1799.field_8037;
                    return true;
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }
}
