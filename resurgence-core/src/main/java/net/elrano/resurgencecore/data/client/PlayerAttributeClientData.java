/*
 * Reads the local player's current attribute values for display, returning an empty Optional when
 * no player is loaded or the attribute cannot be resolved. Vanilla stats pass attribute constants
 * directly. Stats from other mods' namespaces are looked up by id through the attribute registry
 * on every call.
 */
package net.elrano.resurgencecore.data.client;

import java.util.Optional;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class PlayerAttributeClientData {
    /**
     * The client instance is captured once, when the class loads. Its player field is read on each
     * call, so results follow the player joining and leaving worlds.
     */
    private static class_310 INSTANCE = class_310.method_1551();

    private static Optional<Double> getAttributes(class_1320 attribute) {
        // A null player means no world is loaded, for example on the title screen, and callers get
        // an empty result.
        if (INSTANCE.field_1724 == null) {
            return Optional.empty();
        }
        class_1324 inst = INSTANCE.field_1724.method_5996(attribute);
        // A player without this attribute has no instance, which also yields an empty result.
        return inst != null ? Optional.of(inst.method_6194()) : Optional.empty();
    }

    /**
     * After the player check, the id is resolved first; an unregistered id yields an empty result
     * before the player's attributes are consulted.
     */
    private static Optional<Double> getAttributes(class_2960 id) {
        if (INSTANCE.field_1724 == null) {
            return Optional.empty();
        }
        class_1320 attr = class_7923.field_41190.method_10223(id);
        if (attr == null) {
            return Optional.empty();
        }
        class_1324 inst = INSTANCE.field_1724.method_5996(attr);
        return inst != null ? Optional.of(inst.method_6194()) : Optional.empty();
    }

    public static Optional<Double> getAttack() {
        // Vanilla attributes are passed as constants, so no registry lookup is needed.
        return getAttributes(class_5134.field_23721);
    }

    public static Optional<Double> getAtkSpeed() {
        return getAttributes(class_5134.field_23723);
    }

    public static Optional<Double> getHealth() {
        return getAttributes(class_5134.field_23716);
    }

    public static Optional<Double> getArmor() {
        return getAttributes(class_5134.field_23724);
    }

    public static Optional<Double> getRanged() {
        // The registry lookup result is passed as is to the attribute overload, so whether the
        // other mod is present is decided at call time.
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("ranged_weapon:damage")));
    }

    public static Optional<Double> getAqua() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:water")));
    }

    public static Optional<Double> getArcane() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:arcane")));
    }

    public static Optional<Double> getFire() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:fire")));
    }

    public static Optional<Double> getFrost() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:frost")));
    }

    public static Optional<Double> getHoly() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:holy")));
    }

    public static Optional<Double> getLightning() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:lightning")));
    }

    public static Optional<Double> getSoul() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:soul")));
    }

    public static Optional<Double> getTerra() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:earth")));
    }

    public static Optional<Double> getWind() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("spell_power:air")));
    }

    public static Optional<Double> getRage() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("more_rpg_classes:rage")));
    }

    public static Optional<Double> getLifesteal() {
        return getAttributes(class_7923.field_41190.method_10223(new class_2960("more_rpg_classes:lifesteal")));
    }
}
