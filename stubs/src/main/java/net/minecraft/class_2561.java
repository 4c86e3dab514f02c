package net.minecraft;

import java.util.List;

/** Stand-in for the game's text component (Text): only what the mod uses, doing the plain thing its name says. */
public interface class_2561 {
    /** A literal text. */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    /** A translatable text; with no language files its string is the key itself. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /** An empty text. */
    static class_5250 method_43473() {
        return new class_5250("", false);
    }

    /** The plain text of this text followed by that of its siblings. */
    String getString();

    /** A mutable copy with the same content, style and siblings. */
    class_5250 method_27661();

    class_2583 getStyle();

    List<class_2561> getSiblings();

    /** The text ready to draw: one visit per code point, with the style in effect. */
    default class_5481 asOrderedText() {
        return visitor -> {
            int[] index = {0};
            return visitStyled(this, class_2583.field_24360, visitor, index);
        };
    }

    private static boolean visitStyled(class_2561 text, class_2583 parent, class_5224 visitor, int[] index) {
        class_2583 style = text instanceof class_5250 m ? merge(m.getStyle(), parent) : parent;
        String own = text instanceof class_5250 m ? m.content : text.getString();
        for (int i = 0; i < own.length(); ) {
            int cp = own.codePointAt(i);
            if (!visitor.accept(index[0]++, style, cp)) return false;
            i += Character.charCount(cp);
        }
        if (text instanceof class_5250) {
            for (class_2561 sibling : text.getSiblings()) {
                if (!visitStyled(sibling, style, visitor, index)) return false;
            }
        }
        return true;
    }

    /** The child's set values win; unset ones come from the parent. */
    private static class_2583 merge(class_2583 child, class_2583 parent) {
        class_2583 s = parent;
        if (child.color != null) s = s.method_36139(child.color);
        if (child.bold != null) s = s.method_10982(child.bold);
        if (child.italic != null) s = s.method_10978(child.italic);
        if (child.underlined != null && child.underlined) s = s.withFormatting(class_124.field_1073);
        if (child.hoverEvent != null) s = s.method_10949(child.hoverEvent);
        return s;
    }
}
