package net.minecraft;

/** Stand-in for the game's vanilla registry keys (RegistryKeys): only what the mod uses, doing the plain thing its name says. */
public class class_7924 {
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.ofRegistry(new class_2960("mob_effect"));
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(new class_2960("worldgen/biome"));
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.ofRegistry(new class_2960("worldgen/placed_feature"));
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.ofRegistry(new class_2960("damage_type"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(new class_2960("creative_mode_tab"));
}
