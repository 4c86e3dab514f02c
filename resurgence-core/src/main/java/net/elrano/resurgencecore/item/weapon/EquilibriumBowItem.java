/*
 * Defines an item built on class_1753 whose only change is a fixed Anima Power bonus of 20 while
 * it sits in the main-hand slot, added to the superclass's attribute modifiers.
 */
package net.elrano.resurgencecore.item.weapon;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.elrano.resurgencecore.registry.AttributeRegistry;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class EquilibriumBowItem extends class_1753 {

    // Define UUIDs for attribute modifiers
    private static final UUID ANIMA_POWER_UUID = UUID.fromString("bacc866d-529c-4718-bdab-04820735c794");
    private static final UUID EQUILIBRIUM_SPELL_UUID = UUID.fromString("77c78ef9-c973-4d59-bf27-a1b50e02ebf9");

    public EquilibriumBowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // Start with the vanilla attribute map
        Multimap<class_1320, class_1322> modifiers = HashMultimap.create(
                super.getAttributeModifiers(stack, slot));

        // Every other slot gets the superclass map as copied; the fixed UUID keeps the bonus under
        // one identifier each time this map is rebuilt.
        if (slot == class_1304.field_6173) { // MAIN_HAND slot
            // Add Anima Power attribute
            modifiers.put(AttributeRegistry.ANIMA_POWER, new class_1322(
                    ANIMA_POWER_UUID, "weapon.anima_power",
                    20.0, class_1322.class_1323.field_6328));
        }

        return modifiers;
    }
}
