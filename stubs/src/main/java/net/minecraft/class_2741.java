package net.minecraft;

import java.util.List;

/** Stand-in for the game's vanilla block state properties (Properties): only what the mod uses, doing the plain thing its name says. */
public class class_2741 {
    /** FACING: any of the six directions. */
    public static final class_2753 field_12525 = new class_2753("facing", List.of(class_2350.values()));

    /** HORIZONTAL_FACING: north, south, west or east. */
    public static final class_2753 field_12481 = new class_2753("facing",
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
}
