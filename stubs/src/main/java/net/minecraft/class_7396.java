package net.minecraft;

/** Stand-in for the game's warden's sonic boom task (SonicBoomTask): only what the mod uses, doing the plain thing its name says. */
public class class_7396 {
    /** Damage of one boom. */
    public static final float DAMAGE = 10.0f;

    /** The boom: damages the target, then knocks it back away from the warden. */
    public static void method_43265(class_7260 warden, class_3218 world, class_1309 target) {
        target.method_5643(warden.method_48923().sonicBoom(warden), DAMAGE);
        double dx = target.method_23317() - warden.method_23317();
        double dz = target.method_23321() - warden.method_23321();
        double length = Math.max(1.0e-4, Math.sqrt(dx * dx + dz * dz));
        // Knockback resistance is ignored here, and the push is flat: always 0.5 up and 2.5 away
        // along the ground. The game aims the push from the warden's chest to the target's eyes
        // and scales both parts by one minus the target's knockback resistance.
        target.method_5762(dx / length * 2.5, 0.5, dz / length * 2.5);
    }
}
