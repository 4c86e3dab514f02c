package net.minecraft;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;

/** Stand-in for the game's sword (SwordItem): only what the mod uses, doing the plain thing its name says. */
public class class_1829 extends class_1831 {
    private static final UUID ATTACK_DAMAGE_ID = UUID.fromString("cb3f55d3-645c-4f38-a497-9c13a33db5cf");
    private final float attackDamage;

    /** attackDamage is added to the material's bonus. */
    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(material, settings);
        this.attackDamage = attackDamage + material.attackDamage();
    }

    /** In the main hand the sword adds its damage to the attack-damage attribute. */
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // The attackSpeed argument is ignored and only damage is added, while the game's sword
        // also adds an attack-speed modifier.
        Multimap<class_1320, class_1322> map = HashMultimap.create();
        if (slot == class_1304.field_6173) {
            map.put(class_5134.field_23721, new class_1322(ATTACK_DAMAGE_ID, "Weapon modifier", attackDamage, class_1322.class_1323.field_6328));
        }
        return map;
    }
}
