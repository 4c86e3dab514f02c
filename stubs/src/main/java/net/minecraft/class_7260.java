package net.minecraft;

import java.util.List;

/** Stand-in for the game's warden (WardenEntity): only what the mod uses, doing the plain thing its name says. */
public class class_7260 extends class_1588 {
    /** Ticks between sonic booms. */
    public static final int SONIC_BOOM_COOLDOWN = 40;
    private int sonicBoomCooldown = SONIC_BOOM_COOLDOWN;

    public class_7260(class_1299<? extends class_7260> type, class_1937 world) {
        super(type, world);
    }

    /** tick: every 40 ticks the nearest non-creative player within 15 blocks is hit by a sonic boom. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (world instanceof class_3218 serverWorld && method_5805() && --sonicBoomCooldown <= 0) {
            sonicBoomCooldown = SONIC_BOOM_COOLDOWN;
            class_1657 target = null;
            for (class_1657 player : serverWorld.method_18456()) {
                // Any nearby living player who is not in creative mode can be picked here. The
                // game's warden only booms the attack target its brain has chosen from anger, and
                // it also needs that target in range and in sight.
                if (player.method_5805() && !player.method_7337() && player.method_5858(this) <= 15 * 15
                        && (target == null || player.method_5858(this) < target.method_5858(this))) {
                    target = player;
                }
            }
            if (target != null) {
                class_7396.method_43265(this, serverWorld, target);
            }
        }
    }
}
