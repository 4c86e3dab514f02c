/*
 * Fill, border, item and scissor calls draw nothing here, and text and texture calls are only
 * recorded, unlike the game's DrawContext, which renders all of them to the screen.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's GUI draw context (DrawContext): records every drawn text as a plain string and the ids of drawn textures; fills are dropped. */
public class class_332 {
    /** Plain text of everything drawn, in order; tooltip lines start with "[tooltip] ". */
    public final List<String> drawnText = new ArrayList<>();
    /** Ids of the textures drawn, in order. */
    public final List<class_2960> drawnTextures = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawBorder */
    public void method_49601(int x, int y, int width, int height, int color) {
    }

    /** drawTexture */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawnTextures.add(texture);
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void method_44380() {
    }

    /** drawText of a string; returns the x after it. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        drawnText.add(class_327.plain(text));
        return x + textRenderer.method_1727(text);
    }

    /** drawText of a text; returns the x after it. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /** drawText of an ordered text; returns the x after it. */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.plainText(), x, y, color, shadow);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color, true);
    }

    /** drawTooltip: records each line. */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        // This only records the lines and never reads the text renderer, so a null renderer
        // passes; the game draws a tooltip box and measures the lines with that renderer.
        for (class_2561 line : lines) drawnText.add("[tooltip] " + class_327.plain(line.getString()));
    }

    /** drawItemTooltip: the stack's tooltip for the client player. */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        class_310 client = class_310.method_1551();
        method_51434(textRenderer, stack.method_7950(client == null ? null : client.field_1724, class_1836.class_1837.field_41070), x, y);
    }
}
