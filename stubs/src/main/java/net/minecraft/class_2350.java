package net.minecraft;

/** Stand-in for the game's direction (Direction): only what the mod uses, doing the plain thing its name says. */
public enum class_2350 implements class_3542 {
    /** down */ field_11033("down", 0, -1, 0),
    /** up */ field_11036("up", 0, 1, 0),
    /** north */ field_11043("north", 0, 0, -1),
    /** south */ field_11035("south", 0, 0, 1),
    /** west */ field_11039("west", -1, 0, 0),
    /** east */ field_11034("east", 1, 0, 0);

    public final String name;
    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    class_2350(String name, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** One of the six directions, picked at random. */
    public static class_2350 method_10162(class_5819 random) {
        return values()[random.method_43048(values().length)];
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The opposite direction. */
    public class_2350 method_10153() {
        for (class_2350 d : values()) {
            if (d.offsetX == -offsetX && d.offsetY == -offsetY && d.offsetZ == -offsetZ) return d;
        }
        return this;
    }
}
