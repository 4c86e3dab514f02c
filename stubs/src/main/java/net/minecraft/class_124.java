package net.minecraft;

/** Stand-in for the game's text formatting codes (Formatting): only what the mod uses, doing the plain thing its name says. */
public enum class_124 {
    /** dark green */ field_1077('2', 0x00AA00),
    /** dark aqua */ field_1062('3', 0x00AAAA),
    /** dark red */ field_1079('4', 0xAA0000),
    /** dark purple */ field_1064('5', 0xAA00AA),
    /** gold */ field_1065('6', 0xFFAA00),
    /** gray */ field_1080('7', 0xAAAAAA),
    /** dark gray */ field_1063('8', 0x555555),
    /** blue */ field_1078('9', 0x5555FF),
    /** green */ field_1060('a', 0x55FF55),
    /** aqua */ field_1075('b', 0x55FFFF),
    /** red */ field_1061('c', 0xFF5555),
    /** light purple */ field_1076('d', 0xFF55FF),
    /** yellow */ field_1054('e', 0xFFFF55),
    /** white */ field_1068('f', 0xFFFFFF),
    /** bold */ field_1067('l', null),
    /** underline */ field_1073('n', null),
    /** italic */ field_1056('o', null),
    /** reset */ field_1070('r', null);

    /** The code char that follows the section sign. */
    public final char code;
    /** The RGB colour, null for the non-colour modifiers. */
    public final Integer color;

    class_124(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
