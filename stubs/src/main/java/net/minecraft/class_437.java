package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen (Screen): a titled screen with widgets; input goes to the widgets, drawing is recorded. */
public abstract class class_437 {
    /** Launcher: whether shift is held (read by hasShiftDown). */
    public static boolean shiftDown;

    /** title */
    public final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width and height */
    protected int field_22789;
    protected int field_22790;
    /** text renderer */
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): sets the size, drops the old widgets and runs init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    /** init: where screens add their widgets */
    protected void method_25426() {
    }

    /** render: draws the widgets */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : new ArrayList<>(children)) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground (nothing to record) */
    public void method_25420(class_332 context) {
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** clearChildren (the focused widget keeps the focus, as in the game: typing goes on reaching it after a rebuild) */
    protected void method_37067() {
        children.clear();
    }

    /** children: the widgets in the order added (the launcher lists and presses these). */
    public List<class_339> method_25396() {
        return children;
    }

    /** close: back to no screen */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** removed: called when another screen replaces this one */
    public void method_25432() {
    }

    /** tick */
    public void method_25393() {
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** keyPressed: Escape closes (if allowed), other keys go to the focused widget. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    /** charTyped: goes to the focused widget. */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** mouseClicked: the first widget under the point that takes the click gets the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (children.contains(child)) method_25395(child);
                return true;
            }
        }
        return false;
    }

    /** setFocused: the widget that keys and typed chars go to */
    public void method_25395(class_339 child) {
        if (focused != null && focused != child) focused.method_25365(false);
        focused = child;
        if (child != null) child.method_25365(true);
    }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    /** hasShiftDown */
    public static boolean method_25442() {
        return shiftDown;
    }
}
