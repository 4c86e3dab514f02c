/*
 * Client-side menu where the player picks up to three unlocked edicts from a grid and sends them
 * to the server as one combination. Grid entries come from EdictsConfig and are rebuilt in
 * method_25426. Clicks in method_25402 copy an unlocked edict into the first empty cell of slots,
 * or empty a clicked cell. The Shape button passes the filled cells to
 * ClientEdictData.sendCombineToServer. method_25394 draws the grid, the slots and the matching
 * CombinationsConfig description each frame, then tooltips last. The grid and slot geometry is
 * recomputed identically in the draw, tooltip and click methods, so any layout change must be made
 * in all three.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elrano.resurgencecore.config.edicts.CombinationsConfig;
import net.elrano.resurgencecore.config.edicts.EdictsConfig;
import net.elrano.resurgencecore.data.client.ClientEdictData;
import net.elrano.resurgencecore.registry.EdictRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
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
    private static final class_2960 LOCK_ICON = new class_2960("resurgence-core", "textures/gui/locked.png");
    private static final class_2960 GUI_TEXTURE = new class_2960("resurgence-core", "textures/gui/edicts_bg.png");

    /**
     * Snapshot of the config entries in map iteration order; a cell's grid position is its index
     * in this list, and only the first 26 entries get a cell.
     */
    private final List<Map.Entry<String, EdictsConfig.EdictEntry>> edictEntries = new ArrayList<>();
    /**
     * The three combination cells, where the empty stack marks a free cell. Cells can hold the
     * same edict more than once, and they are not reset when method_25426 runs again.
     */
    private final class_1799[] slots = { class_1799.field_8037, class_1799.field_8037, class_1799.field_8037 };

    private class_4185 clearButton, sendButton;

    private static final int GUI_WIDTH = 400;
    private static final int GUI_HEIGHT = 200;

    public EdictMenuScreen() {
        super(class_2561.method_43471("gui.resurgence-core.edict_menu.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing first keeps a repeated method_25426 call from appending every entry a second
        // time.
        edictEntries.clear();
        edictEntries.addAll(ECONFIG.entries.entrySet());

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Both buttons are 50x20 and sit 88 pixels below the screen centre: Clear spans centerX-60
        // to centerX-10, and Shape spans centerX+10 to centerX+60.
        clearButton = method_37063(class_4185.method_46430(class_2561.method_43470("Clear"), b -> clearSlots())
                .method_46434(centerX - 60, centerY + 100 - 12, 50, 20).method_46431());

        sendButton = method_37063(class_4185.method_46430(class_2561.method_43470("Shape"), b -> sendToConduit())
                .method_46434(centerX + 10, centerY + 100 - 12, 50, 20).method_46431());
    }

    /**
     * Collects the registry ids of filled cells in slot order, skipping gaps, so cells [A, empty,
     * B] send [A, B]. Nothing is sent when all cells are empty, and the cells are cleared only
     * after a send.
     */
    private void sendToConduit() {
        // Build list of edict IDs from current slots
        List<class_2960> selected = new ArrayList<>();
        for (class_1799 stack : slots) {
            if (!stack.method_7960()) {
                selected.add(class_7923.field_41178.method_10221(stack.method_7909()));
            }
        }

        if (selected.isEmpty()) return;

        // Send to server for conduit to receive
        ClientEdictData.sendCombineToServer(selected);
        clearSlots();
    }

    private void clearSlots() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = class_1799.field_8037;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        // The panel is shifted 40 pixels right of true centre: with a 400x200 panel, left =
        // centerX - 160 and top = centerY - 100.
        int left = centerX - GUI_WIDTH / 2 + 40;
        int top = centerY - GUI_HEIGHT / 2;

        context.method_25290(GUI_TEXTURE, left, top, 0, 0, GUI_WIDTH, GUI_HEIGHT, GUI_WIDTH, GUI_HEIGHT);

        int cols = 9, rows = 3, iconSize = 16, spacing = 20;
        int gridWidth = (cols - 1) * spacing + iconSize;
        int gridHeight = (rows - 1) * spacing + iconSize;
        // gridWidth is 8*20+16 = 176, so the grid starts at left + (400-176)/2 - 40 = left + 72.
        int edictStartX = left + (GUI_WIDTH - gridWidth) / 2 - 40;
        int edictStartY = top + 14;

        // Render edict icons
        int index = 0;
        for (var entry : edictEntries) {
            // Indices past 25 are never drawn. Rows 0 and 1 hold nine icons each, and row 2 holds
            // eight (indices 18 to 25). For example, index 10 lands at col 1, row 1, which is
            // (left+92, top+34).
            if (index >= 26) break;

            class_2960 id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);
            // A locked edict renders as the empty stack with the lock texture drawn over it, so
            // its item stack is never created here.
            class_1799 stack = unlocked ? new class_1799(EdictRegistry.get(id)) : class_1799.field_8037;

            int col = index % cols;
            int row = index / cols;
            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            context.method_51427(stack, x, y);

            if (!unlocked) {
                context.method_25290(LOCK_ICON, x, y, 0, 0, iconSize, iconSize, iconSize, iconSize);
            }

            // The bounds are inclusive, so the hover area is 17 pixels square; the 20-pixel
            // spacing keeps neighbouring cells from overlapping.
            if (mouseX >= x && mouseX <= x + iconSize && mouseY >= y && mouseY <= y + iconSize) {
                context.method_25294(x - 1, y - 1, x + iconSize + 1, y + iconSize + 1, 0x44FFFFFF);
            }

            index++;
        }

        // Slot area
        int slotY = top + 75;
        int slotSpacing = 26;
        // This works out to left + 200 - 39 - 35 = left + 126, giving cells at left+126, left+152
        // and left+178, all at top+75.
        int slotStartX = left + 200 - (slotSpacing * 3) / 2 - 35;
        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing;
            // Two nested fills draw a dark border, then a darker 18x18 inner square behind the
            // item.
            context.method_25294(sx - 2, slotY - 2, sx + 18, slotY + 18, 0x66000000);
            context.method_25294(sx - 1, slotY - 1, sx + 17, slotY + 17, 0xAA111111);

            class_1799 stack = slots[i];
            if (!stack.method_7960()) {
                context.method_51427(stack, sx, slotY);
            }

            if (mouseX >= sx && mouseX <= sx + 16 && mouseY >= slotY && mouseY <= slotY + 16) {
                context.method_25294(sx - 2, slotY - 2, sx + 18, slotY + 18, 0x33FFFFFF);
            }
        }

        // Combination info
        drawCombinationInfo(context, left + 18, top + 105, 250);

        // The superclass pass comes after the panel, and tooltips come after it so they are drawn
        // over anything it draws.
        super.method_25394(context, mouseX, mouseY, delta);
        drawEdictTooltips(context, mouseX, mouseY);
    }

    /**
     * Repeats the draw layout and shows the tooltip of the first hovered non-empty stack, checking
     * the grid before the slots, then stops. Locked edicts give no tooltip because their stack is
     * empty.
     */
    public void drawEdictTooltips(class_332 context, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int left = centerX - GUI_WIDTH / 2 + 40;
        int top = centerY - GUI_HEIGHT / 2;

        int cols = 9, iconSize = 16, spacing = 20;
        int gridWidth = (cols - 1) * spacing + iconSize;
        int edictStartX = left + (GUI_WIDTH - gridWidth) / 2 - 40;
        int edictStartY = top + 14;

        class_1836.class_1837 tooltipType = class_1836.class_1837.field_41070;
        class_746 player = class_310.method_1551().field_1724;

        int index = 0;
        for (var entry : edictEntries) {
            if (index >= 26) break;

            class_2960 id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);
            class_1799 stack = unlocked ? new class_1799(EdictRegistry.get(id)) : class_1799.field_8037;

            int col = index % cols;
            int row = index / cols;
            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            if (!stack.method_7960() && mouseX >= x && mouseX <= x + iconSize && mouseY >= y && mouseY <= y + iconSize) {
                List<class_2561> tooltip = stack.method_7950(player, tooltipType);
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                return;
            }

            index++;
        }

        int slotY = top + 75;
        int slotSpacing = 26;
        int slotStartX = left + 200 - (slotSpacing * 3) / 2 - 35;
        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing;
            class_1799 stack = slots[i];
            if (!stack.method_7960() && mouseX >= sx && mouseX <= sx + 16 && mouseY >= slotY && mouseY <= slotY + 16) {
                List<class_2561> tooltip = stack.method_7950(player, tooltipType);
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Gathers the method_12832 value of each filled cell's registry id and asks
     * CombinationsConfig.getNormalized for a match; a null result shows the no-combination line.
     */
    private void drawCombinationInfo(class_332 context, int x, int y, int maxWidth) {
        List<String> selectedKeys = new ArrayList<>();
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

        // Each wrapped line takes 10 pixels and each logical line adds 2 more, so a header plus a
        // two-line description draw at y, y+12 and y+22.
        int dy = y;
        for (class_2561 line : lines) {
            List<class_5481> wrapped = this.field_22793.method_1728(line, maxWidth);
            for (class_5481 t : wrapped) {
                context.method_51430(this.field_22793, t, x, dy, 0xFFFFFF, false);
                dy += 10;
            }
            dy += 2;
        }
    }

    /**
     * Grid clicks are checked before slot clicks, and only unlocked cells respond. A click that
     * consumes nothing, including one on a grid icon while all three cells are full, falls through
     * to the superclass so the buttons still receive it.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Hit areas use the same layout as method_25394
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int left = centerX - GUI_WIDTH / 2 + 40;
        int top = centerY - GUI_HEIGHT / 2;

        int cols = 9, iconSize = 16, spacing = 20;
        int gridWidth = (cols - 1) * spacing + iconSize;
        int edictStartX = left + (GUI_WIDTH - gridWidth) / 2 - 40;
        int edictStartY = top + 14;

        int index = 0;
        for (var entry : edictEntries) {
            if (index >= 26) break;

            var id = new class_2960("resurgence-core", entry.getKey());
            boolean unlocked = ClientEdictData.isUnlocked(id);
            int col = index % cols;
            int row = index / cols;
            int x = edictStartX + col * spacing;
            int y = edictStartY + row * spacing;

            if (mouseX >= x && mouseX <= x + iconSize && mouseY >= y && mouseY <= y + iconSize && unlocked) {
                for (int s = 0; s < slots.length; s++) {
                    if (slots[s].method_7960()) {
                        // A fresh stack from EdictRegistry goes into the first free cell, so gaps
                        // left by emptied cells are filled before later cells.
                        slots[s] = new class_1799(EdictRegistry.get(id));
                        return true;
                    }
                }
            }

            index++;
        }

        int slotY = top + 75;
        int slotSpacing = 26;
        int slotStartX = left + 200 - (slotSpacing * 3) / 2 - 35;
        for (int i = 0; i < 3; i++) {
            int sx = slotStartX + i * slotSpacing;
            if (mouseX >= sx && mouseX <= sx + 16 && mouseY >= slotY && mouseY <= slotY + 16) {
                // Clicking a filled cell empties just that cell; the other cells keep their
                // positions, which can leave a gap.
                if (!slots[i].method_7960()) {
                    slots[i] = class_1799.field_8037;
                    return true;
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }
}
