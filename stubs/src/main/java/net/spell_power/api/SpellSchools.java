package net.spell_power.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Stand-in for Spell Power's school registry. At class init it registers the power attributes
 * "spell_power:<school>" that the mod looks up by id (arcane, fire, frost, healing, holy, lightning, soul, earth,
 * air, water), and SpellPowerMechanics' attributes.
 */
public final class SpellSchools {
    private static final Map<class_2960, SpellSchool> SCHOOLS = new LinkedHashMap<>();

    static {
        for (String name : new String[]{"arcane", "fire", "frost", "healing", "holy", "lightning", "soul", "earth", "air", "water"}) {
            class_2960 id = new class_2960("spell_power", name);
            register(createMagic(id, 0xFFFFFF, true,
                    new class_1329("attribute.name.spell_power." + name, 0.0, 0.0, 2048.0).method_26829(true), null));
        }
        SpellPowerMechanics.CRITICAL_CHANCE.getClass(); // registers the mechanics' attributes too
    }

    private SpellSchools() {}

    /**
     * A magic school. registerAttribute: when true the attribute is registered under the school's id here;
     * false when the caller registers it itself.
     */
    public static SpellSchool createMagic(class_2960 id, int color, boolean registerAttribute, class_1320 attribute, class_1291 boostEffect) {
        if (registerAttribute) class_2378.method_10230(class_7923.field_41190, id, attribute);
        return new SpellSchool(id, color, attribute, boostEffect);
    }

    public static SpellSchool register(SpellSchool school) {
        SCHOOLS.put(school.id, school);
        return school;
    }
}
