package net.minecraft;

/** Stand-in for the game's ray-cast request (RaycastContext): only what the mod uses, doing the plain thing its name says. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    /** getStart */
    public class_243 method_17750() {
        return start;
    }

    /** getEnd */
    public class_243 method_17747() {
        return end;
    }

    public class_3960 shapeType() {
        return shapeType;
    }

    /** Fluid handling of a ray cast (RaycastContext.FluidHandling). */
    public enum class_242 {
        field_1348, // none
        /**
         * Only two of the game's fluid handling modes exist here.
         */
        ANY
    }

    /** Shape kind of a ray cast (RaycastContext.ShapeType). */
    public enum class_3960 {
        field_17558, // collider
        /**
         * The game has more shape kinds than these two.
         */
        OUTLINE
    }
}
