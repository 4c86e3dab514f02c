package net.minecraft;

/** Stand-in for the game's vanilla status effects (StatusEffects): only what the mod uses, doing the plain thing its name says. */
public class class_1294 {
    public static final class_1291 field_5904 = register("speed", class_4081.field_18271, 0x33EBFF);
    public static final class_1291 field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_1291 field_5910 = register("strength", class_4081.field_18271, 0xFFC700);
    public static final class_1291 field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);
    public static final class_1291 field_5907 = register("resistance", class_4081.field_18271, 0x9146F0);
    public static final class_1291 field_5918 = register("fire_resistance", class_4081.field_18271, 0xFF9900);
    public static final class_1291 field_5923 = register("water_breathing", class_4081.field_18271, 0x98DAC0);
    public static final class_1291 field_5905 = register("invisibility", class_4081.field_18271, 0xF6F6F6);
    public static final class_1291 field_5911 = register("weakness", class_4081.field_18272, 0x484D48);
    public static final class_1291 field_5898 = register("absorption", class_4081.field_18271, 0x2552A5);
    public static final class_1291 field_5912 = register("glowing", class_4081.field_18273, 0x94A061);
    public static final class_1291 field_5906 = register("slow_falling", class_4081.field_18271, 0xF3CFB9);
    public static final class_1291 field_38092 = register("darkness", class_4081.field_18272, 0x292721);

    private static class_1291 register(String path, class_4081 category, int color) {
        // Plain effects with no attribute modifiers, unlike the game's, where speed, slowness,
        // strength and weakness change attributes.
        class_1291 effect = new class_1291(category, color);
        class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", path), effect);
        return effect;
    }
}
