package net.minecraft;

/** Stand-in for the game's text style (Style): only what the mod uses, doing the plain thing its name says. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);

    /** RGB colour or null; bold / italic / underlined are null when unset. */
    public final Integer color;
    public final Boolean bold;
    public final Boolean italic;
    public final Boolean underlined;
    public final class_2568 hoverEvent;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, class_2568 hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.hoverEvent = hoverEvent;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, bold, italic, underlined, hoverEvent);
    }

    /** Takes the colour of a colour formatting; a non-colour formatting leaves the colour unset. */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting == null ? null : formatting.color, bold, italic, underlined, hoverEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, hoverEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, hoverEvent);
    }

    /** Applies one formatting: a colour replaces the colour, a modifier switches itself on, reset clears the style. */
    public class_2583 withFormatting(class_124 f) {
        return switch (f) {
            case field_1067 -> method_10982(true);
            case field_1056 -> method_10978(true);
            case field_1073 -> new class_2583(color, bold, italic, true, hoverEvent);
            case field_1070 -> field_24360;
            default -> new class_2583(f.color, bold, italic, underlined, hoverEvent);
        };
    }

    public boolean isEmpty() {
        return this.equals(field_24360);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && java.util.Objects.equals(color, s.color) && java.util.Objects.equals(bold, s.bold)
                && java.util.Objects.equals(italic, s.italic) && java.util.Objects.equals(underlined, s.underlined)
                && java.util.Objects.equals(hoverEvent, s.hoverEvent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, bold, italic, underlined, hoverEvent);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? "null" : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", hoverEvent=" + hoverEvent + "}";
    }
}
