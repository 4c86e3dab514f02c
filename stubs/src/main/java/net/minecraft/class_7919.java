package net.minecraft;

/** Stand-in for the game's widget tooltip (Tooltip): the text shown while the widget is hovered. */
public class class_7919 {
    public final class_2561 text;

    private class_7919(class_2561 text) {
        this.text = text;
    }

    /** of */
    public static class_7919 method_47407(class_2561 text) {
        return new class_7919(text);
    }
}
