package net.minecraft;

/** Stand-in for the game's vanilla damage type keys (DamageTypes): only what the mod uses, doing the plain thing its name says. */
public interface class_8111 {
    /** In fire (also used for burning). */
    class_5321<class_8110> field_42337 = of("in_fire");
    /** Fall. */
    class_5321<class_8110> field_42345 = of("fall");
    /** Magic. */
    class_5321<class_8110> field_42349 = of("magic");
    /** Dragon breath. */
    class_5321<class_8110> field_42351 = of("dragon_breath");
    class_5321<class_8110> GENERIC = of("generic");
    class_5321<class_8110> MOB_ATTACK = of("mob_attack");
    class_5321<class_8110> PLAYER_ATTACK = of("player_attack");
    class_5321<class_8110> SONIC_BOOM = of("sonic_boom");

    private static class_5321<class_8110> of(String path) {
        return class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", path));
    }
}
