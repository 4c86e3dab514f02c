package net.minecraft;

/** Stand-in for the game's vanilla sound events (SoundEvents): each registered at class init as "minecraft:sound_NNNNN". */
public class class_3417 {
    public static final class_3414 field_14574 = register("sound_14574");
    public static final class_3414 field_14581 = register("sound_14581");
    public static final class_3414 field_14627 = register("sound_14627");
    public static final class_3414 field_14703 = register("sound_14703");
    public static final class_3414 field_14709 = register("sound_14709");
    public static final class_3414 field_14713 = register("sound_14713");
    public static final class_3414 field_14756 = register("sound_14756");
    public static final class_3414 field_14785 = register("sound_14785");
    public static final class_3414 field_14800 = register("sound_14800");
    public static final class_3414 field_14813 = register("sound_14813");
    public static final class_3414 field_14879 = register("sound_14879");
    public static final class_3414 field_14883 = register("sound_14883");
    public static final class_3414 field_14887 = register("sound_14887");
    public static final class_3414 field_14891 = register("sound_14891");
    public static final class_3414 field_14970 = register("sound_14970");
    public static final class_3414 field_14981 = register("sound_14981");
    public static final class_3414 field_15013 = register("sound_15013");
    public static final class_3414 field_15045 = register("sound_15045");
    public static final class_3414 field_15119 = register("sound_15119");
    public static final class_3414 field_15165 = register("sound_15165");
    public static final class_3414 field_15195 = register("sound_15195");
    public static final class_3414 field_19344 = register("sound_19344");
    public static final class_3414 field_26942 = register("sound_26942");
    public static final class_3414 field_26980 = register("sound_26980");
    public static final class_3414 field_26982 = register("sound_26982");
    public static final class_3414 field_42559 = register("sound_42559");
    /** Held as a registry entry, as the game does for some sounds. */
    public static final class_6880<class_3414> field_22458 = class_6880.of(register("sound_22458"));

    private static class_3414 register(String path) {
        // Ids are built from the field numbers under the minecraft namespace, so they do not match
        // the game's own sound ids.
        class_2960 id = new class_2960("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
