/*
 * Declares a fixed set of sound entries as static constants, and reg builds and registers each one
 * while the class initializes. Registration therefore happens the first time the class is touched.
 * register() only logs a line, but calling it at startup is what forces that initialization, after
 * which every constant holds the object the registry call returned.
 */
package net.elrano.resurgencecore.registry;

import net.elrano.resurgencecore.ResurgenceCore;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class SoundRegistry {

    /**
     * Fields initialize top to bottom, so the entries enter the registry in declaration order, one
     * reg call per field.
     */
    public static final class_3414 LEVEL_UP_EASY =
            reg("effect.level_up_easy");
    public static final class_3414 LEVEL_UP_HARD =
            reg("effect.level_up_hard");
    public static final class_3414 LEVEL_UP_MAX =
            reg("effect.level_up_max");

    public static final class_3414 EDICT_PILLAR_RISE =
            reg("effect.edict_pillar_rise");
    public static final class_3414 ANOMALY_RIFT =
            reg("effect.anomaly_rift");
    public static final class_3414 ANOMALY_RIFT_CLOSE =
            reg("effect.anomaly_rift_close");
    public static final class_3414 ANIMA_CONDUIT_CHARGE =
            reg("effect.anima_conduit_charge");
    public static final class_3414 ANIMA_CONDUIT_REPAIR =
            reg("effect.anima_conduit_repair");
    public static final class_3414 ANIMA_CONDUIT_ACTIVATE =
            reg("effect.anima_conduit_activate");
    public static final class_3414 ANIMA_CONDUIT_DAMAGE =
            reg("effect.anima_conduit_damage");
    public static final class_3414 EDICT_ANCHOR_ATTUNE =
            reg("effect.edict_anchor_attune");
    public static final class_3414 EDICT_PILLAR_PING =
            reg("effect.edict_pillar_ping");
    public static final class_3414 EDICT_PILLAR_DEACTIVATE =
            reg("effect.edict_pillar_deactivate");
    public static final class_3414 FATE_NEXUS_ACTIVATE =
            reg("effect.fate_nexus_activate");
    public static final class_3414 FATE_NEXUS_INSIGHT =
            reg("effect.fate_nexus_insight");
    public static final class_3414 REALITY_ANCHOR_ACTIVATE =
            reg("effect.reality_anchor_activate");
    public static final class_3414 REALITY_ANCHOR_DEACTIVATE =
            reg("effect.reality_anchor_deactivate");
    public static final class_3414 ANIMA_DEPOSIT_RECHARGE =
            reg("effect.anima_deposit_recharge");
    public static final class_3414 ANIMA_DEPOSIT_CRUMBLE =
            reg("effect.anima_deposit_crumble");
    public static final class_3414 WILD_DEPOSIT_SUPPRESS =
            reg("effect.wild_deposit_suppress");

    /**
     * Builds the id in the resurgence-core namespace from name, so "effect.level_up_easy" becomes
     * resurgence-core:effect.level_up_easy. It creates the object from that id with
     * class_3414.method_47908, registers it under the same id in class_7923.field_41172, and
     * returns what the registry call returns.
     */
    public static class_3414 reg(String name) {
        class_2960 id = new class_2960("resurgence-core", name);
        class_3414 sound = class_3414.method_47908(id);
        return class_2378.method_10230(class_7923.field_41172, id, sound);
    }

    /**
     * Besides logging, invoking this runs the static field initializers above if they have not run
     * yet.
     */
    public static void register() {
        ResurgenceCore.LOGGER.info("[{}] Registering Sound Events", "Resurgence Core");
    }
}
