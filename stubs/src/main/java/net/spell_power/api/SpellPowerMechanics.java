package net.spell_power.api;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Stand-in for Spell Power's secondary mechanics: each has an attribute, registered as "spell_power:<name>". */
public final class SpellPowerMechanics {
    /**
     * Spell Power also has a critical damage mechanic, which this stub lacks.
     */
    public static final Mechanic CRITICAL_CHANCE = new Mechanic("critical_chance", 0.0, 0.0, 100.0);
    public static final Mechanic HASTE = new Mechanic("haste", 0.0, 0.0, 1000.0);

    private SpellPowerMechanics() {}

    static {
        for (Mechanic m : new Mechanic[]{CRITICAL_CHANCE, HASTE}) class_2378.method_10230(class_7923.field_41190, m.id, m.attribute);
    }

    public static final class Mechanic {
        public final class_2960 id;
        public final class_1320 attribute;

        Mechanic(String name, double base, double min, double max) {
            this.id = new class_2960("spell_power", name);
            this.attribute = new class_1329("attribute.name.spell_power." + name, base, min, max).method_26829(true);
        }
    }
}
