package net.minecraft;

/** Stand-in for the game's clickable widget (ClickableWidget): position, size, message, active flag, focus and tooltip. */
public abstract class class_339 {
    private int x;
    private int y;
    private final int width;
    private final int height;
    protected class_2561 message;
    /** active: an inactive widget ignores clicks */
    public boolean field_22763 = true;
    private boolean focused;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void setTooltip(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /** isFocused */
    public boolean method_25370() {
        return focused;
    }

    /** setFocused */
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** isMouseOver */
    public boolean method_25405(double mouseX, double mouseY) {
        // The active flag is ignored here, unlike the game, where an inactive or hidden widget is
        // never under the mouse.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** render: records the widget's text, and its tooltip while hovered. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawnText.add(describe());
        if (tooltip != null && method_25405(mouseX, mouseY)) context.method_51434(null, java.util.List.of(tooltip.text), mouseX, mouseY);
    }

    /** One plain line for the launcher and the drawn-text record. */
    public abstract String describe();

    /** mouseClicked: a left click inside an active widget runs onClick. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // No click sound is played, unlike the game, which plays one before running onClick.
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
