/*
 * Lays out up to three fixed-size class boxes in a centered row under a two-line heading. The
 * first visible class comes from a horizontal scroll offset. Each render pass works out every
 * visible box's position, whether the mouse is over it, whether it is the selected class and its
 * own vertical scroll value, which is kept per class index.
 */
package net.elrano.resurgencecore.client.screen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClassSelectionScreen extends class_437 {
    private final List<ClassEntry> classes;
    private int horizontalScroll = 0; // index of first visible class
    /**
     * -1 means no class is selected, since no class index can equal it; render compares it with
     * each box's class index.
     */
    private int selectedIndex = -1;
    private final Map<Integer, Integer> verticalScroll = new HashMap<>(); // per-box scroll

    public ClassSelectionScreen(List<ClassEntry> classes) {
        super(class_2561.method_43470("Choose your path"));
        this.classes = classes;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int boxWidth = 140;
        int boxHeight = 180;
        int spacing = 15;
        // At most three boxes are shown at once. With 3 classes totalWidth is 3*140 + 2*15 = 450,
        // so on a 854-wide screen startX = (854-450)/2 = 202. With no classes totalWidth becomes
        // -15, and the loop below does not run.
        int visibleCount = Math.min(3, classes.size());
        int totalWidth = visibleCount * boxWidth + (visibleCount - 1) * spacing;
        int startX = (this.field_22789 - totalWidth) / 2;
        // The row is lifted 20 px above true center to leave room for the two heading lines drawn
        // at startY-20 and startY-10.
        int startY = (this.field_22790 - boxHeight) / 2 - 20;

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, startY - 20, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Select a class"), this.field_22789 / 2, startY - 10, 0xFFFFFF);

        for (int i = 0; i < visibleCount; i++) {
            // Slot i shows the class at horizontalScroll + i. With 5 classes and a scroll of 3,
            // slots 0 and 1 show classes 3 and 4, then slot 2 breaks out.
            int classId = horizontalScroll + i;
            if (classId >= classes.size()) break;
            ClassEntry entry = classes.get(classId);

            int x = startX + i * (boxWidth + spacing);
            int y = startY;
            // The bounds are inclusive on both edges, so the box's right and bottom pixel rows
            // also count as hovered.
            boolean hovered = mouseX >= x && mouseX <= x + boxWidth && mouseY >= y && mouseY <= y + boxHeight;
            boolean selected = classId == selectedIndex;

            // Classes with no stored offset start at 0, so the map only needs entries for boxes
            // that have been scrolled.
            int scroll = verticalScroll.getOrDefault(classId, 0);
        }
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return true;
    }

    private static class ClassEntry {
        public final class_2960 id;
        public final String title;
        public final String tier;
        public final String description;

        ClassEntry(class_2960 id, String title, String tier, String description) {
            this.id = id;
            this.title = title;
            this.tier = tier;
            this.description = description;
        }
    }
}
