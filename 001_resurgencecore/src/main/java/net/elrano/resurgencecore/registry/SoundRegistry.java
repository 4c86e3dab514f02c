/*
 * Registers three sound events under the resurgence-core namespace as the static fields
 * initialise; register() only logs, but calling it loads the class and so triggers those
 * registrations.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.ResurgenceCore;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SoundRegistry {

    public static final class_3414 LEVEL_UP_EASY  = reg("effect.level_up_easy");
    public static final class_3414 LEVEL_UP_HARD  = reg("effect.level_up_hard");
    public static final class_3414 LEVEL_UP_MAX   = reg("effect.level_up_max");

    /**
     * Uses the same name for both the registry key and the sound's own identifier, so the two
     * always match.
     */
    public static class_3414 reg(String name) {
        return class_2378.method_10230(class_7923.field_41172, new class_2960("resurgence-core", name), class_3414.method_47908(new class_2960("resurgence-core", name)));
    }

    public static void register() {
        ResurgenceCore.LOGGER.info("[{}] Registering Sound Events", "Resurgence Core");
    }
}
