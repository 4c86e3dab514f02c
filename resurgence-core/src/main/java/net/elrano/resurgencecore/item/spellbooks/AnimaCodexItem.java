/*
 * Defines a spell book trinket item that adds two fixed description lines to its tooltip and, only
 * in the slot the code marks as the off hand, grants Anima Power and Spell Haste modifiers on top
 * of whatever the superclass supplies. Both overridden methods start from or end with the
 * superclass result, so the book's inherited behaviour is kept and only extended.
 */
package net.elrano.resurgencecore.item.spellbooks;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.elrano.resurgencecore.registry.AttributeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.spell_engine.api.item.trinket.SpellBookTrinketItem;
import net.spell_power.api.SpellPowerMechanics;

import org.jetbrains.annotations.Nullable;

public class AnimaCodexItem extends SpellBookTrinketItem {

    // Anima Power attribute
    private static final UUID ANIMA_POWER_UUID = UUID.fromString("e1c62b98-b187-4d27-9278-23e47572981b");

    // Spell Haste attribute  
    private static final UUID SPELL_HASTE_UUID = UUID.fromString("9fe70622-862c-43be-8d64-8fa8285a5f23");

    /**
     * The superclass constructor takes the pool id first, so the two parameters are passed in the
     * reverse of the order they arrive in.
     */
    public AnimaCodexItem(class_1792.class_1793 settings, class_2960 poolId) {
        super(poolId, settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // These lines and the blank one are added before the superclass call, so they sit above
        // anything the superclass puts in the tooltip.
        tooltip.add(class_2561.method_43470("The complete tome of Anima Magic.")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Contains spells for all situations.")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());

        super.method_7851(stack, world, tooltip, context);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // Copying into a fresh HashMultimap lets modifiers be added without writing into the map
        // the superclass returned.
        Multimap<class_1320, class_1322> modifiers = HashMultimap.create(
                super.getAttributeModifiers(stack, slot));

        // Only apply attributes when held in the off hand
        if (slot == class_1304.field_6171) {
            // Anima Power bonus
            modifiers.put(AttributeRegistry.ANIMA_POWER, new class_1322(
                    ANIMA_POWER_UUID, "anima_codex.anima_power",
                    12.0, class_1322.class_1323.field_6328));

            // Spell Haste benefit
            modifiers.put(SpellPowerMechanics.HASTE.attribute, new class_1322(
                    SPELL_HASTE_UUID, "anima_codex.spell_haste",
                    0.2, class_1322.class_1323.field_6330)); // 20% multiplier
        }

        // For any slot other than the off hand this holds only the superclass modifiers,
        // unchanged.
        return modifiers;
    }
}
