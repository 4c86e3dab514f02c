package net.minecraft;

/** Stand-in for the game's map colour (MapColor): only what the mod uses, doing the plain thing its name says. */
public class class_3620 {
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_16012 = new class_3620(35, 0x700200);
    public static final class_3620 field_16024 = new class_3620(18, 0xF7E9A3);
    public static final class_3620 field_33532 = new class_3620(59, 0x646464);

    public final int id;
    public final int color;

    public class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
