package net.minecraft;

/** Stand-in for the game's vanilla creative tabs (ItemGroups): only what the mod uses, doing the plain thing its name says. */
public class class_7706 {
    /** Tools and utilities. */
    public static final class_5321<class_1761> field_41060 = key("tools_and_utilities");
    /** Ingredients. */
    public static final class_5321<class_1761> field_41062 = key("ingredients");

    private static class_5321<class_1761> key(String path) {
        return class_5321.method_29179(class_7923.field_44687.method_30517(), new class_2960("minecraft", path));
    }
}
