package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/** Stand-in for the game's client text renderer (TextRenderer): every char is 6 wide, lines are 9 high; drawing records text. */
public class class_327 {
    /**
     * Every char is 6 wide here. The game measures each glyph from its font, so widths and wrap
     * points differ from the game's.
     */
    public static final int CHAR_WIDTH = 6;

    /** The text without its formatting codes (a section sign and the char after it). */
    public static String plain(String s) {
        if (s == null) return "";
        return s.replaceAll("\u00a7.?", "");
    }

    /** getWidth of a string */
    public int method_1727(String text) {
        String p = plain(text);
        return CHAR_WIDTH * p.codePointCount(0, p.length());
    }

    /** getWidth of a text */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** trimToWidth: the longest start of the string that fits the width. */
    public String method_27523(String text, int maxWidth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String next = sb.toString() + new String(Character.toChars(cp));
            if (method_1727(next) > maxWidth) break;
            sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** wrapLines: breaks at newlines and between words so that each line fits the width (a longer word is cut). */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> out = new ArrayList<>();
        for (String line : wrap(text.getString(), width)) out.add(class_5481.styled(line, text.getStyle()));
        return out;
    }

    private List<String> wrap(String s, int width) {
        List<String> lines = new ArrayList<>();
        for (String para : s.split("\n", -1)) {
            StringBuilder cur = new StringBuilder();
            for (String word : para.split(" ", -1)) {
                String candidate = cur.length() == 0 ? word : cur + " " + word;
                if (method_1727(candidate) <= width) {
                    cur.setLength(0);
                    cur.append(candidate);
                    continue;
                }
                if (cur.length() > 0) lines.add(cur.toString());
                cur.setLength(0);
                String rest = word;
                while (method_1727(rest) > width && width >= CHAR_WIDTH) {
                    String head = method_27523(rest, width);
                    lines.add(head);
                    rest = rest.substring(head.length());
                }
                cur.append(rest);
            }
            lines.add(cur.toString());
        }
        return lines;
    }

    /** draw a text into a vertex consumer provider (world labels): recorded there; returns the x after the text. */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        // Only the text is recorded here. Color, shadow, background, matrix, layer type and light
        // are ignored.
        if (vertexConsumers instanceof class_4597.class_4598 immediate) immediate.drawnText.add(plain(text.getString()));
        return (int) x + method_27525(text);
    }

    /** Text layer type (TextRenderer.TextLayerType). */
    public enum class_6415 {
        /** normal */
        field_33993,
        /** seen through blocks */
        field_33994
    }
}
