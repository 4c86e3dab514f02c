package net.minecraft;

/** Stand-in for the game's damage source (DamageSource): only what the mod uses, doing the plain thing its name says. */
public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    /** A source with its damage type, the entity that dealt it directly and the one responsible (either may be null). */
    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_5321<class_8110> type) {
        this(type, null, null);
    }

    /** getAttacker: the entity responsible, or null. */
    public class_1297 method_5529() {
        return attacker;
    }

    /** isOf(damage type key) */
    public boolean method_49708(class_5321<class_8110> key) {
        return type.equals(key);
    }

    @Override
    public String toString() {
        return "DamageSource(" + type + (attacker != null ? ", by " + attacker : "") + ")";
    }
}
