package net.minecraft;

/** Stand-in for the game's ray-cast request (RaycastContext): only what the mod uses, doing the plain thing its name says. */
public class class_3959 {
    /** Fluid handling of a ray cast (RaycastContext.FluidHandling). */
    public enum class_242 {
    }

    /** Shape kind of a ray cast (RaycastContext.ShapeType). */
    public enum class_3960 {
    }
}
