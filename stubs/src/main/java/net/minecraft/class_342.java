package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game's text field widget (TextFieldWidget): editable text with a length limit and a change listener. */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private boolean drawsBackground = true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength: a longer text is cut. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            changed();
        }
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** draws-background flag */
    public void method_1856(boolean value) {
        this.drawsBackground = value;
    }

    /** setText (cut to the max length); tells the change listener. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** tick (cursor blink; nothing to do) */
    public void method_1865() {
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25365(true);
    }

    /** charTyped: appends a printable char while focused. */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || !field_22763) return false;
        if (chr < ' ' || chr == 127 || chr == '\u00a7') return false;
        if (text.length() < maxLength) {
            text = text + chr;
            changed();
        }
        return true;
    }

    /** keyPressed: backspace removes the last char while focused. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || !field_22763) return false;
        if (keyCode == 259) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
                changed();
            }
            return true;
        }
        return false;
    }

    @Override
    public String describe() {
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        return "[text field] " + class_327.plain(shown) + (method_25370() ? " (focused)" : "");
    }
}
