package net.minecraft;

/** Stand-in for the game's damage source factory (DamageSources): only what the mod uses, doing the plain thing its name says. */
public class class_8109 {
    /** The one factory (sources here do not depend on the world). */
    public static final class_8109 INSTANCE = new class_8109();

    /** Generic damage with no attacker. */
    public class_1282 method_48831() {
        return new class_1282(class_8111.GENERIC);
    }

    /** Melee hit by a mob. */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.MOB_ATTACK, attacker);
    }

    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282(class_8111.PLAYER_ATTACK, attacker);
    }

    public class_1282 sonicBoom(class_1297 attacker) {
        return new class_1282(class_8111.SONIC_BOOM, attacker);
    }

    public class_1282 inFire() {
        return new class_1282(class_8111.field_42337);
    }
}
