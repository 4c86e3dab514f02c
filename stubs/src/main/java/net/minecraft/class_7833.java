package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's rotation axes (RotationAxis): only what the mod uses, doing the plain thing its name says. */
@FunctionalInterface
public interface class_7833 {
    /** +X axis. */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    /** +Y axis. */
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    /** +Z axis. */
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);

    /** The rotation by the angle (radians) about this axis. */
    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
