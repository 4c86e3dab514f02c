/*
 * Shows a client-side panel that lists the specializations of one class from ClassesConfig, marks
 * the ones the player can't pick yet, and sends the chosen one to the server. Initialisation reads
 * the config into one row per subclass, then buildWidgets creates the scroll arrows and the
 * confirm button from the shared scrollOffset, selectedIndex and confirming fields. Rendering and
 * click handling each recompute the same visible window of rows from those fields, so their layout
 * arithmetic must stay identical. Clicking an unlocked row enters confirming mode, clicking off
 * the button leaves it, and the confirm button sends the class and subclass ids and closes the
 * screen.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.ArrayList;
import java.util.List;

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
 * Subclass selection screen for the given class.
 */
@Environment(EnvType.CLIENT)
public class SubclassSelectionScreen extends class_437 {

    private static final class_2960 BG_TEXTURE = new class_2960("resurgence-core", "textures/gui/shrine_bg.png");

    /**
     * The panel size used to centre it and to lay out every row, button and label below.
     */
    private static final int W = 260, H = 250;
    private static final int HEADER_H = 32, PAD = 12, FOOTER_H = 28;
    private static final int ROW_HEIGHT = 28;

    private final String classId;
    private final List<SubclassRow> rows = new ArrayList<>();
    /**
     * -1 means no row is picked; it is set only together with confirming and reset together with
     * it.
     */
    private int selectedIndex = -1;
    private boolean confirming = false;
    /**
     * Index of the first visible row, kept between 0 and rows.size() minus the number of visible
     * rows by the scroll buttons.
     */
    private int scrollOffset = 0;
    private int px, py;
    private String className = "";
    private String classIcon = "";
    private int classColor = 0xFFFFFF;

    public SubclassSelectionScreen(String classId) {
        super(class_2561.method_43470("Choose Your Specialization"));
        this.classId = classId;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rows.clear();
        method_37067();

        // The panel is centred before the config checks below, so it stays positioned even when
        // those checks return early with no rows.
        px = (field_22789 - W) / 2;
        py = (field_22790 - H) / 2;

        ClassesConfig config = ClassesConfig.INSTANCE;
        // With no config or an unknown class id, rows stay empty, no widgets are built and the
        // header shows an empty class name.
        if (config == null) return;

        ClassesConfig.ClassEntry classEntry = config.classes.get(classId);
        if (classEntry == null) return;

        className = classEntry.display_name;
        classIcon = classEntry.icon;
        classColor = parseColor(classEntry.color);

        // Build subclass rows
        for (var entry : classEntry.subclasses.entrySet()) {
            ClassesConfig.SubclassEntry sub = entry.getValue();

            // Check if locked
            boolean locked = false;
            String lockReason = "";

            // Check availability, then the level requirement
            if (!sub.available_at_start) {
                locked = true;
                lockReason = "Not available";
            } else if (sub.required_level > 0) {
                int playerLevel = ClientLevelData.getLevel();
                if (playerLevel < sub.required_level) {
                    locked = true;
                    lockReason = "Lv." + sub.required_level;
                }
            }

            rows.add(new SubclassRow(entry.getKey(), sub, locked, lockReason));
        }

        buildWidgets();
    }

    /**
     * Called again after every scroll or selection change, rebuilding the buttons each time so
     * their visibility and captured row match the current state.
     */
    private void buildWidgets() {
        method_37067();

        int contentArea = H - HEADER_H - PAD * 3 - FOOTER_H;
        // 250 - 32 - 36 - 28 = 154 pixels, and 154 / 28 = 5 rows fit at once.
        int maxVisible = contentArea / ROW_HEIGHT;

        // Scroll buttons
        if (rows.size() > maxVisible) {
            if (scrollOffset > 0) {
                method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
                    scrollOffset = Math.max(0, scrollOffset - 1);
                    buildWidgets();
                }).method_46434(px + W + 4, py + HEADER_H + 20, 18, 14).method_46431());
            }
            if (scrollOffset < rows.size() - maxVisible) {
                method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
                    scrollOffset = Math.min(rows.size() - maxVisible, scrollOffset + 1);
                    buildWidgets();
                }).method_46434(px + W + 4, py + H - FOOTER_H - 18, 18, 14).method_46431());
            }
        }

        // Confirm button
        if (confirming && selectedIndex >= 0) {
            // The row is captured when the button is built; since any change of selection rebuilds
            // the widgets, the captured row stays current.
            SubclassRow selected = rows.get(selectedIndex);
            method_37063(class_4185.method_46430(
                class_2561.method_43470("Confirm: " + selected.entry.display_name),
                b -> sendSelection(selected.subclassId)
            ).method_46434(px + PAD, py + H - FOOTER_H + 2, W - PAD * 2, 20).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing order matters: the panel and texts go first and the superclass render runs last,
        // so the buttons end up on top.
        method_25420(context);

        // Background
        context.method_25290(BG_TEXTURE, px, py, 0.0F, 0.0F, W, H, W, H);

        int centerX = px + W / 2;

        // Title
        context.method_27534(field_22793,
            class_2561.method_43470("Choose Your Specialization")
                .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067}),
            centerX, py + 8, 0xFFFFFF);

        // Class name subtitle with icon
        String headerText = className + " Subclasses";
        // The icon is measured with a trailing space so the name starts after a gap, and icon plus
        // name are centred as one block. Example: widths 12 and 80 give a start 46 pixels left of
        // centre.
        int hIconW = this.field_22793.method_1727(classIcon + " ");
        int hTextW = this.field_22793.method_1727(headerText);
        int hTotalW = hIconW + hTextW;
        int hStartX = centerX - hTotalW / 2;
        context.method_51439(this.field_22793, class_2561.method_43470(classIcon), hStartX, py + 20, 0xFFFFFF, true);
        context.method_51439(this.field_22793,
            class_2561.method_43470(headerText).method_27694(s -> s.method_36139(classColor)),
            hStartX + hIconW, py + 20, classColor, true);

        // Separator
        context.method_25294(px + PAD, py + HEADER_H, px + W - PAD, py + HEADER_H + 1, 0xFF555555);

        // Subclass rows
        int contentY = py + HEADER_H + 6;
        int contentArea = H - HEADER_H - PAD * 3 - FOOTER_H;
        int maxVisible = contentArea / ROW_HEIGHT;
        int contentX = px + PAD;
        int contentW = W - PAD * 2;

        // Walks at most five rows starting at scrollOffset, stopping early when the list runs out.
        for (int i = 0; i < maxVisible && scrollOffset + i < rows.size(); i++) {
            int rowIndex = scrollOffset + i;
            SubclassRow row = rows.get(rowIndex);
            int rowY = contentY + i * ROW_HEIGHT;

            // The hover area is the full ROW_HEIGHT, while the row is drawn 2 pixels shorter,
            // leaving a gap between rows.
            boolean isHovered = mouseX >= contentX && mouseX <= contentX + contentW
                             && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT;
            boolean isSelected = rowIndex == selectedIndex;

            renderRow(context, row, contentX, rowY, contentW, isHovered, isSelected);
        }

        // Confirmation text or hint
        int hintY = py + H - FOOTER_H - 14;
        if (confirming && selectedIndex >= 0) {
            SubclassRow selected = rows.get(selectedIndex);
            context.method_27534(field_22793,
                class_2561.method_43470("Specialize as " + selected.entry.display_name + "?")
                    .method_27692(class_124.field_1054), centerX, hintY, 0xFFFFFF);
        } else {
            context.method_27534(field_22793,
                class_2561.method_43470("Click a specialization to select")
                    .method_27692(class_124.field_1063), centerX, hintY, 0x666666);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderRow(class_332 context, SubclassRow row, int x, int y,
                           int w, boolean hovered, boolean selected) {
        ClassesConfig.SubclassEntry entry = row.entry;
        int color = parseColor(entry.color);

        // Row background
        int bgColor = row.locked ? 0x44333333
                     : selected ? 0x88333300
                     : hovered ? 0x66222222
                     : 0x22111111;
        context.method_25294(x, y, x + w, y + ROW_HEIGHT - 2, bgColor);

        // Border
        int borderColor = row.locked ? 0xFF444444
                         : selected ? 0xFFFFD700
                         : hovered ? 0xFF888888
                         : 0xFF555555;
        context.method_49601(x, y, w, ROW_HEIGHT - 2, borderColor);

        // Text color
        int textColor = row.locked ? 0x888888 : 0xFFFFFF;

        // Icon + name
        int nameY = y + 3;
        int padX = 4;
        String rowIcon = entry.icon;
        int rowIconW = this.field_22793.method_1727(rowIcon + " ");
        context.method_51439(this.field_22793, class_2561.method_43470(rowIcon), x + padX, nameY,
            row.locked ? 0x888888 : 0xFFFFFF, true);
        context.method_51439(this.field_22793,
            class_2561.method_43470(entry.display_name)
                .method_27694(s -> s.method_36139(row.locked ? 0x888888 : color).method_10982(!row.locked)),
            x + padX + rowIconW, nameY, color, true);

        // Description (truncated if needed)
        String desc = entry.description;
        int maxDescW = w - padX * 2;
        if (field_22793.method_1727(desc) > maxDescW) {
            // Drops one character at a time until the text plus the ellipsis fits, but stops once
            // 10 characters remain, so a very narrow row can still show text wider than maxDescW.
            while (field_22793.method_1727(desc + "...") > maxDescW && desc.length() > 10) {
                desc = desc.substring(0, desc.length() - 1);
            }
            desc = desc + "...";
        }
        context.method_51439(this.field_22793,
            class_2561.method_43470(desc).method_27692(class_124.field_1080), x + padX, nameY + 11, 0x999999, false);

        // Spellbook indicator
        if (!entry.spellbook_item.isEmpty() && !row.locked) {
            String slIcon = "⭐";
            int slW = field_22793.method_1727(slIcon);
            context.method_51439(this.field_22793,
                class_2561.method_43470(slIcon).method_27692(class_124.field_1065),
                x + w - padX - slW - 2, nameY, 0xFFD700, true);
        }

        // Lock reason
        if (row.locked && !row.lockReason.isEmpty()) {
            int lockW = field_22793.method_1727(row.lockReason);
            context.method_51439(this.field_22793,
                class_2561.method_43470(row.lockReason).method_27692(class_124.field_1061),
                x + w - padX - lockW - 2, nameY, 0xFF5555, true);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // A click inside the confirm button's area is not handled here, so it falls through to
            // the superclass handler.
            if (confirming) {
                // Click outside the confirm button cancels confirmation
                int btnY = py + H - FOOTER_H + 2;
                if (mouseY < btnY || mouseY > btnY + 20
                    || mouseX < px + PAD || mouseX > px + W - PAD) {
                    confirming = false;
                    selectedIndex = -1;
                    buildWidgets();
                    return true;
                }
            } else {
                // Check subclass row clicks
                int contentX = px + PAD;
                int contentW = W - PAD * 2;
                int contentY = py + HEADER_H + 6;
                int contentArea = H - HEADER_H - PAD * 3 - FOOTER_H;
                int maxVisible = contentArea / ROW_HEIGHT;

                // Uses the same window and hit area as rendering; clicks on locked rows are
                // ignored and, like clicks outside any row, fall through to the superclass.
                for (int i = 0; i < maxVisible && scrollOffset + i < rows.size(); i++) {
                    int rowIndex = scrollOffset + i;
                    int rowY = contentY + i * ROW_HEIGHT;

                    if (mouseX >= contentX && mouseX <= contentX + contentW
                        && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT) {
                        SubclassRow row = rows.get(rowIndex);
                        if (!row.locked) {
                            selectedIndex = rowIndex;
                            confirming = true;
                            buildWidgets();
                            return true;
                        }
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void sendSelection(String subclass) {
        class_2540 buf = PacketByteBufs.create();
        // The class id is written before the subclass id, and the receiver must read them in this
        // order.
        buf.method_10814(classId);
        buf.method_10814(subclass);
        ClientPlayNetworking.send(ClassPackets.SUBCLASS_SELECT_REQUEST, buf);
        // The screen closes right after sending, without waiting for a reply.
        method_25419();
    }

    @Override
    public boolean method_25422() {
        // Can't escape before a subclass is selected
        return ClientClassData.hasSelectedSubclass();
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    /**
     * Strips every "#" and reads the rest as hex, for example "#FF8800" gives 0xFF8800; a null
     * value or a bad digit is caught and gives white.
     */
    private static int parseColor(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16);
        } catch (Exception e) {
            return 0xFFFFFF;
        }
    }

    /** Internal data row for rendering. */
    private record SubclassRow(
        String subclassId,
        ClassesConfig.SubclassEntry entry,
        boolean locked,
        String lockReason
    ) {}
}
